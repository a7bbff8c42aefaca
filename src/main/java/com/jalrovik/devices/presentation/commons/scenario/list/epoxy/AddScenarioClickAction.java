/*
 * Adapts the add-scenario button click into a call to the controller's onAddScenarioClick
 * callback, which is read from the controller at click time and invoked with no arguments.
 */
package com.jalrovik.devices.presentation.commons.scenario.list.epoxy;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class AddScenarioClickAction  extends Lambda<Unit> implements Function0<Unit> {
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
