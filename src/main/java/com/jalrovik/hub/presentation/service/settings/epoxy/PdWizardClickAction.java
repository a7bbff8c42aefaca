/*
 * Click handler for the compliance wizard row, sending the wizard menu item and the hub id to the
 * controller's onMenuClicked. Unlike the time zone click, it reads the hub id from the data
 * snapshot captured when the row was built, not from currentData.
 */
package com.jalrovik.hub.presentation.service.settings.epoxy;

import kotlin.jvm.functions.Function0;
import unnamed.HubServiceMenuItem;
import kotlin.jvm.internal.Lambda;
import unnamed.ServiceSettings;
import kotlin.Unit;

public final class PdWizardClickAction extends Lambda implements Function0 {
    public final ServiceSettings.Data data;
    public final HubServiceMenuItem item;
    public final ServiceController controller;

    public PdWizardClickAction(ServiceController serviceController, HubServiceMenuItem item, ServiceSettings.Data data) {
        super(0);
        this.controller = serviceController;
        this.item = item;
        this.data = data;
    }

    @Override
    public Object invoke() {
        handleClick();
        return Unit.INSTANCE;
    }

    public final void handleClick() {
        this.controller.onMenuClicked.invoke(this.item, this.data.getHubId());
    }
}
