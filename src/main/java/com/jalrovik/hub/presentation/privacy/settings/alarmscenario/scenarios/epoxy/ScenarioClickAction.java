/*
 * Handles a tap on one scenario row by passing that scenario's object id to the list controller's
 * onScenarioClick callback.
 */
package com.jalrovik.hub.presentation.privacy.settings.alarmscenario.scenarios.epoxy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Scenario;
import kotlin.Unit;

public final class ScenarioClickAction extends Lambda implements Function0 {
    public final PrivacyScenarioListEpoxyController controller;
    public final Scenario scenario;

    public ScenarioClickAction(PrivacyScenarioListEpoxyController controller, Scenario scenario) {
        super(0);
        this.controller = controller;
        this.scenario = scenario;
    }

    @Override
    public Object invoke() {
        this.invokeClick();
        return Unit.INSTANCE;
    }

    /**
     * The callback is read from the controller when the tap happens.
     */
    public final void invokeClick() {
        this.controller.getOnScenarioClick().invoke(this.scenario.getObjectId());
    }
}
