/*
 * Configures the single selection of a one-line device row when passed as the builder block to
 * firstSelection: it sets the checked state, the title and the listener that reports changes to
 * the controller.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.interaction.epoxy;

import kotlin.jvm.functions.Function1;
import unnamed.InteractionTargets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.OperatorBehavior;
import unnamed.SelectionItemBuilder;
import kotlin.Unit;

public final class OneLineSelectionConfig extends Lambda implements Function1 {
    public final InteractionTargets.Item item;
    public final ScenarioInteractionTargetsEpoxyController controller;

    public OneLineSelectionConfig(InteractionTargets.Item item, ScenarioInteractionTargetsEpoxyController controller) {
        super(1);
        this.item = item;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((SelectionItemBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(SelectionItemBuilder firstSelection) {
        Intrinsics.checkNotNullParameter(firstSelection, "$this$firstSelection");
        // Checked state comes from the item as a whole, while the title comes from its first
        // target; the two-line rows read both values from each target instead.
        firstSelection.checked(this.item.isChecked());
        // This selection is always enabled, unlike the two-line rows, which follow each target's
        // enabled flag.
        firstSelection.operatorBehavior(OperatorBehavior.ALWAYS_ENABLED);
        // A new listener is made on every build, holding the same item and controller.
        firstSelection.onSelectionChanged(new OneLineSelectionChangeListener(this.controller, this.item));
        firstSelection.title(((InteractionTargets.Item.OneLine) this.item).getFirstTarget().getName());
    }
}
