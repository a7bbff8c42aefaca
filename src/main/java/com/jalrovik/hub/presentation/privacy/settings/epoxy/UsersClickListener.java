/*
 * Forwards a tap on the users navigation row to the controller's onUsersClicked callback, reading
 * that field at tap time. The generic invoke returns Unit.INSTANCE, as Function0 requires.
 */
package com.jalrovik.hub.presentation.privacy.settings.epoxy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UsersClickListener extends Lambda implements Function0 {
    public final PrivacyController controller;

    public UsersClickListener(PrivacyController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        this.onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        controller.onUsersClicked.invoke();
    }
}
