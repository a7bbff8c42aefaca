/*
 * Forwards a tap on the companies navigation row to the controller's onCompaniesClicked callback,
 * reading that field at tap time. The generic invoke returns Unit.INSTANCE, as Function0 requires.
 */
package com.jalrovik.hub.presentation.privacy.settings.epoxy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CompaniesClickListener extends Lambda implements Function0 {
    public final PrivacyController controller;

    public CompaniesClickListener(PrivacyController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        this.onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        controller.onCompaniesClicked.invoke();
    }
}
