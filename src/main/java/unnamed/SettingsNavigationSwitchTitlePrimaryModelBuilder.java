/*
 * Declares the chainable setters of a settings row's model: checked state, switch callback, icon,
 * click action, title, enabled flag and automation id. Each setter returns the builder so calls
 * chain, and Kotlin lambdas arrive as Function0 and Function1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The chainable setters of SettingsNavigationSwitchTitlePrimaryModel_. */
public interface SettingsNavigationSwitchTitlePrimaryModelBuilder {
    SettingsNavigationSwitchTitlePrimaryModelBuilder checked(boolean value);
    SettingsNavigationSwitchTitlePrimaryModelBuilder onSwitchCheckedChanged(Function1<? super Boolean, Unit> onSwitchCheckedChanged);
    SettingsNavigationSwitchTitlePrimaryModelBuilder icon(Icon icon);
    SettingsNavigationSwitchTitlePrimaryModelBuilder onClicked(Function0<Unit> onClicked);
    SettingsNavigationSwitchTitlePrimaryModelBuilder title(CharSequence title);
    SettingsNavigationSwitchTitlePrimaryModelBuilder itemEnabled(Boolean itemEnabled);
    SettingsNavigationSwitchTitlePrimaryModelBuilder automationId(Integer automationId);
}
