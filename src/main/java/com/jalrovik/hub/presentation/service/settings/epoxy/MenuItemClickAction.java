/*
 * Click handler for a standard menu row: it holds the controller, menu item and hub id fixed when
 * the row was built, and on invoke passes the item and hub id to the controller's onMenuClicked,
 * returning Unit.
 */
package com.jalrovik.hub.presentation.service.settings.epoxy;

import kotlin.jvm.functions.Function0;
import unnamed.HubServiceMenuItem;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MenuItemClickAction extends Lambda implements Function0 {
    public final int hubId;
    public final HubServiceMenuItem item;
    public final ServiceController controller;

    public MenuItemClickAction(ServiceController serviceController, HubServiceMenuItem item, int hubId) {
        super(0);
        this.controller = serviceController;
        this.item = item;
        this.hubId = hubId;
    }

    @Override
    public Object invoke() {
        handleClick();
        return Unit.INSTANCE;
    }

    public final void handleClick() {
        this.controller.onMenuClicked.invoke(this.item, this.hubId);
    }
}
