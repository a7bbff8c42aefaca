/*
 * Fills one scenario row through the settingsNavigationTitleSecondary builder, which supplies the
 * builder it acts on. It sets the row's id, enabled state, title, subtitle, icon and click
 * handler.
 */
package com.jalrovik.hub.presentation.privacy.settings.alarmscenario.scenarios.epoxy;

import com.jalrovik.pro.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PerformConditionTexts;
import unnamed.Scenario;
import unnamed.ScenarioListScreen;
import com.jalrovik.athenadesign.epoxy.settings.SettingsNavigationTitleModelBuilder;
import unnamed.StringProvider;
import kotlin.Unit;

public final class ScenarioRowConfigurer extends Lambda implements Function1 {
    public final int position;
    public final ScenarioListScreen.Data data;
    public final Scenario scenario;
    public final PrivacyScenarioListEpoxyController controller;

    public ScenarioRowConfigurer(int position, ScenarioListScreen.Data data, Scenario scenario, PrivacyScenarioListEpoxyController controller) {
        super(1);
        this.position = position;
        this.data = data;
        this.scenario = scenario;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object builder) {
        // The generic entry point casts the builder and delegates to the typed overload.
        this.invoke((SettingsNavigationTitleModelBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(SettingsNavigationTitleModelBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$settingsNavigationTitleSecondary");
        // position counts all scenarios in the list, skipped ones included, so ids follow list
        // position.
        builder.id("scenario" + this.position);
        // Every row shares one enabled flag taken from the screen data.
        builder.itemEnabled(this.data.isSettingsEnabled());
        builder.title(this.scenario.getName());
        // The cast and the text lookup hold because the list controller creates this configurer
        // only for Scenario.Alarm with a non-null perform condition; the subtitle is that
        // condition's text.
        builder.subtitle(StringProvider.getString(PerformConditionTexts.getTextRes(((Scenario.Alarm) this.scenario).getPerformCondition())));
        builder.iconResId(R.drawable.ic_scenarioarlarm_m);
        builder.onClicked(new ScenarioClickAction(this.controller, this.scenario));
    }
}
