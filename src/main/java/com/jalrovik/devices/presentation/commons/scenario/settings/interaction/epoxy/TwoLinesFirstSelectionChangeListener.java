/*
 * Forwards a change on the first line of a two-line row to the controller, adding the first target
 * when selected and removing it when cleared, always as a one-element list.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.interaction.epoxy;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import unnamed.InteractionTargets;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TwoLinesFirstSelectionChangeListener extends Lambda implements Function1 {
    public final ScenarioInteractionTargetsEpoxyController controller;
    public final InteractionTargets.Item item;

    public TwoLinesFirstSelectionChangeListener(ScenarioInteractionTargetsEpoxyController controller, InteractionTargets.Item item) {
        super(1);
        this.controller = controller;
        this.item = item;
    }

    @Override
    public Object invoke(Object obj) {
        // A null value from the row fails on unboxing.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isSelected) {
        Function1 action = isSelected ? controller.getOnTargetsAdded() : controller.getOnTargetsRemoved();
        // The cast to TwoLines holds because TwoLinesFirstSelectionConfig creates this listener
        // only for items from the TwoLines branch.
        action.invoke(CollectionsKt.listOf(((InteractionTargets.Item.TwoLines) item).getFirstTarget().getScenarioTarget()));
    }
}
