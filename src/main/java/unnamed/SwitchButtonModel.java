/*
 * What a device row's switch button shows: the button's name, whether it is on, the toggle
 * callback, an optional icon with a description under it, and how the switch follows the row's
 * enabled state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SwitchButtonModel {
    private String actionName;
    private boolean checked;
    private Function1<? super Boolean, Unit> onSwitchCheckedChanged;
    private Icon actionDescriptionIcon;
    private ActionDescription actionDescription;
    private OperatorBehavior operatorBehavior = OperatorBehavior.INHERITED;

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setOnSwitchCheckedChanged(Function1<? super Boolean, Unit> onSwitchCheckedChanged) {
        this.onSwitchCheckedChanged = onSwitchCheckedChanged;
    }

    public void setActionDescriptionIcon(Icon actionDescriptionIcon) {
        this.actionDescriptionIcon = actionDescriptionIcon;
    }

    public void setActionDescription(ActionDescription actionDescription) {
        this.actionDescription = actionDescription;
    }

    public void setOperatorBehavior(OperatorBehavior operatorBehavior) {
        this.operatorBehavior = operatorBehavior;
    }
}
