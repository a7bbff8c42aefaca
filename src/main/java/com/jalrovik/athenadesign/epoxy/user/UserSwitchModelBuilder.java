/*
 * Chainable setters for the user switch model: each one returns the builder, and all but
 * automationId match a property of UserSwitch.
 */
package com.jalrovik.athenadesign.epoxy.user;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.OperatorBehavior;
import unnamed.UserRole;

/** The chainable setters of UserSwitchModel_. */
public interface UserSwitchModelBuilder {
    UserSwitchModelBuilder automationId(Integer automationId);
    UserSwitchModelBuilder checked(boolean checked);
    UserSwitchModelBuilder imageUrl(String imageUrl);
    /**
     * Kotlin function types appear here as Function0 and Function1 returning Unit, so a Java
     * lambda must return Unit.INSTANCE.
     */
    UserSwitchModelBuilder onOverlayClicked(Function0<Unit> overlayClickListener);
    /**
     * With ? super Boolean, a listener that takes any supertype of Boolean, such as Object, can be
     * passed.
     */
    UserSwitchModelBuilder onSwitchCheckedChanged(Function1<? super Boolean, Unit> switchCheckedListener);
    UserSwitchModelBuilder operatorBehavior(OperatorBehavior operatorBehavior);
    UserSwitchModelBuilder subtitle(CharSequence subtitle);
    UserSwitchModelBuilder title(CharSequence title);
    UserSwitchModelBuilder userRole(UserRole userRole);
}
