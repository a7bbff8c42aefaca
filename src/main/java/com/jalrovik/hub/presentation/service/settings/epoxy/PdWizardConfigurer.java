/*
 * Configures the compliance wizard row for ServiceController.toMenuItem, which passes it to
 * settingsNavigationTitlePrimary for that one menu kind. Compared with other menu rows it adds a
 * subtitle and an icon, and its click goes through PdWizardClickAction with the whole data
 * snapshot rather than a hub id alone.
 */
package com.jalrovik.hub.presentation.service.settings.epoxy;

import com.jalrovik.pro.R;

import kotlin.jvm.functions.Function1;
import unnamed.HubServiceMenuItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ServiceSettings;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModelBuilder;
import kotlin.Unit;

public final class PdWizardConfigurer extends Lambda implements Function1 {
    public final ServiceSettings.Data data;
    public final HubServiceMenuItem item;
    public final int position;
    public final ServiceController controller;

    public PdWizardConfigurer(ServiceSettings.Data data, int position, ServiceController serviceController, HubServiceMenuItem item) {
        super(1);
        this.data = data;
        this.position = position;
        this.controller = serviceController;
        this.item = item;
    }

    @Override
    public Object invoke(Object o) {
        invoke((SettingsNavigationTitleModelBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(SettingsNavigationTitleModelBuilder settingsNavigationTitlePrimary) {
        Intrinsics.checkNotNullParameter(settingsNavigationTitlePrimary, "$this$settingsNavigationTitlePrimary");
        // The model id is R.id.servicePd's value frozen as a string literal, so it does not follow
        // the id if resources are renumbered, and a second wizard item would repeat it.
        settingsNavigationTitlePrimary.id("2131364587");
        settingsNavigationTitlePrimary.automationId(R.id.servicePd);
        settingsNavigationTitlePrimary.subtitle(R.string.PD_compliance_wizard_info);
        settingsNavigationTitlePrimary.title(R.string.PD_compliance_wizard);
        settingsNavigationTitlePrimary.iconResId(R.drawable.ic_wizard_settings_m);
        settingsNavigationTitlePrimary.itemEnabled(this.data.isHubOnline());
        // Top border only when the wizard is the first menu item, matching the rule toMenuItem
        // applies to the other rows.
        settingsNavigationTitlePrimary.showTopBorder(this.position == 0);
        settingsNavigationTitlePrimary.onClicked(new PdWizardClickAction(this.controller, this.item, this.data));
    }
}
