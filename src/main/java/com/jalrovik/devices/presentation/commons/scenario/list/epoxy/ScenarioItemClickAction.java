/*
 * Handles a tap on an arming reaction row by reading the controller's current data when clicked
 * and taking the item at the stored position. It passes that item's object id to the controller's
 * scenario click callback. Nothing is reported when there is no data or list, or when the position
 * is out of range.
 */
package com.jalrovik.devices.presentation.commons.scenario.list.epoxy;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import unnamed.ScenarioItem;
import unnamed.ScenarioList;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ScenarioItemClickAction extends Lambda<Unit> implements Function0<Unit> {
    private final ScenarioListEpoxyController controller;

    private final int position;

    public ScenarioItemClickAction(final ScenarioListEpoxyController controller, int position) {
        super(0);
        this.controller = controller;
        this.position = position;
    }

    @Override
    public Unit invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }

    public final void invokeInternal() {
        final ScenarioList.Data data;
        final List<ScenarioItem> scenarioList;
        final ScenarioItem scenarioItem;
        // getOrNull turns an out-of-range position into null instead of throwing, so a list that
        // shrank since the build simply ignores the tap.
        if ((data = controller.getCurrentData()) != null &&
                (scenarioList = data.getScenarioList()) != null &&
                (scenarioItem = CollectionsKt.getOrNull(scenarioList, position)) != null) {
            controller.getOnScenarioClick().invoke(scenarioItem.getObjectId());
        }
    }
}
