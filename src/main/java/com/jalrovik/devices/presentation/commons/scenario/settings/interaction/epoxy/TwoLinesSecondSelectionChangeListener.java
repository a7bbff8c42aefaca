/*
 * Forwards a change on the second line of a two-line row to the controller as a one-element list
 * holding the second target, added when selected and removed when cleared.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.interaction.epoxy;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import unnamed.InteractionTargets;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TwoLinesSecondSelectionChangeListener extends Lambda implements Function1 {
    public final ScenarioInteractionTargetsEpoxyController controller;
    public final InteractionTargets.Item item;

    public TwoLinesSecondSelectionChangeListener(ScenarioInteractionTargetsEpoxyController controller, InteractionTargets.Item item) {
        super(1);
        this.controller = controller;
        this.item = item;
    }

    @Override
    public Object invoke(Object obj) {
        // Throws on unboxing if the row reports null.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isSelected) {
        Function1 action = isSelected ? controller.getOnTargetsAdded() : controller.getOnTargetsRemoved();
        // Only the second target is sent; the first line has its own listener, so this class never
        // changes the first target.
        action.invoke(CollectionsKt.listOf(((InteractionTargets.Item.TwoLines) item).getSecondTarget().getScenarioTarget()));
    }
}
