/*
 * Forwards a change of a one-line row's selection to the controller, adding or removing that
 * item's first target as a one-element list.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.interaction.epoxy;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import unnamed.InteractionTargets;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OneLineSelectionChangeListener extends Lambda implements Function1 {
    public final ScenarioInteractionTargetsEpoxyController controller;
    public final InteractionTargets.Item item;

    public OneLineSelectionChangeListener(ScenarioInteractionTargetsEpoxyController controller, InteractionTargets.Item item) {
        super(1);
        this.controller = controller;
        this.item = item;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing throws if the row reports a null value.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isSelected) {
        Function1 action = isSelected ? controller.getOnTargetsAdded() : controller.getOnTargetsRemoved();
        // The cast to OneLine holds because OneLineSelectionConfig, the only creator shown, is
        // built in the OneLine branch of buildModels.
        action.invoke(CollectionsKt.listOf(((InteractionTargets.Item.OneLine) item).getFirstTarget().getScenarioTarget()));
    }
}
