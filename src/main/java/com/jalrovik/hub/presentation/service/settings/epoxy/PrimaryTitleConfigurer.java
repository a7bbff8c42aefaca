/*
 * Applies the values chosen by ServiceController.toMenuItem to a primary navigation title row. It
 * is passed to settingsNavigationTitlePrimary, which calls invoke with the row builder; the typed
 * invoke then sets id, automation id, title, enabled state and top border, and attaches a
 * MenuItemClickAction built from the stored controller, item and hub id.
 */
package com.jalrovik.hub.presentation.service.settings.epoxy;

import kotlin.jvm.functions.Function1;
import unnamed.HubServiceMenuItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModelBuilder;
import kotlin.Unit;

public final class PrimaryTitleConfigurer extends Lambda implements Function1 {
    public final ServiceController controller;
    public final HubServiceMenuItem menuItem;
    public final int hubId;
    public final boolean itemEnabled;
    public final boolean showTopBorder;
    public final int titleRes;
    public final int viewId;

    public PrimaryTitleConfigurer(int viewId, int titleRes, boolean itemEnabled, boolean showTopBorder, ServiceController serviceController, HubServiceMenuItem menuItem, int hubId) {
        super(1);
        this.viewId = viewId;
        this.titleRes = titleRes;
        this.itemEnabled = itemEnabled;
        this.showTopBorder = showTopBorder;
        this.controller = serviceController;
        this.menuItem = menuItem;
        this.hubId = hubId;
    }

    /**
     * Untyped entry point used through Function1; it casts its argument to the builder, so any
     * other argument type throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        invoke((SettingsNavigationTitleModelBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(SettingsNavigationTitleModelBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$settingsNavigationTitlePrimary");
        // The model id is the view id as text, so rows of different menu kinds keep distinct ids
        // that stay stable across builds.
        builder.id(String.valueOf(this.viewId));
        builder.automationId(this.viewId);
        builder.title(this.titleRes);
        builder.itemEnabled(this.itemEnabled);
        builder.showTopBorder(this.showTopBorder);
        builder.onClicked(new MenuItemClickAction(this.controller, this.menuItem, this.hubId));
    }
}
