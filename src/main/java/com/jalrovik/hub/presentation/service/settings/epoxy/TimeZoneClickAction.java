/*
 * Click handler for the time zone row; when invoked it reads the controller's latest data through
 * requireCurrentData and sends that time zone's id to onTimeZoneClicked, so it reflects the most
 * recent build.
 */
package com.jalrovik.hub.presentation.service.settings.epoxy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TimeZoneClickAction extends Lambda implements Function0 {
    public final ServiceController controller;

    public TimeZoneClickAction(ServiceController serviceController) {
        super(0);
        this.controller = serviceController;
    }

    @Override
    public Object invoke() {
        handleClick();
        return Unit.INSTANCE;
    }

    public final void handleClick() {
        this.controller.onTimeZoneClicked.invoke(this.controller.requireCurrentData().getTimeZone().getId());
    }
}
