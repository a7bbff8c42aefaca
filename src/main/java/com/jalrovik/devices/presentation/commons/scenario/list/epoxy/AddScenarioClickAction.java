/*
 * Adapts the add-scenario button click into a call to the controller's onAddScenarioClick
 * callback, which is read from the controller at click time and invoked with no arguments.
 */
package com.jalrovik.devices.presentation.commons.scenario.list.epoxy;

import unnamed.Function0;
import unnamed.Unit;
import unnamed.Lambda;

public final class AddScenarioClickAction  extends Lambda implements Function0<Unit> {
    private final ScenarioListEpoxyController controller;

    public AddScenarioClickAction(final ScenarioListEpoxyController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public Unit invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }

    public final void invokeInternal() {
        controller.getOnAddScenarioClick().invoke();
    }
}
