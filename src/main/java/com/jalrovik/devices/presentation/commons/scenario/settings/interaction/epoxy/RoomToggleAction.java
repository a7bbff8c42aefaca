/*
 * Turns a click on a room header's button into one bulk callback on the controller. All available
 * targets of every item in the room are gathered and passed either to the removal or to the
 * addition callback, chosen by the room's checked flag.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.interaction.epoxy;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.InteractionTargets;
import kotlin.jvm.internal.Lambda;
import unnamed.ScenarioTarget;
import kotlin.Unit;

/**
 * Removes all available targets of a checked room, or adds them all to an unchecked one.
 */
public final class RoomToggleAction extends Lambda implements Function0 {
    public final InteractionTargets.Room room;
    public final ScenarioInteractionTargetsEpoxyController controller;

    public RoomToggleAction(InteractionTargets.Room room, ScenarioInteractionTargetsEpoxyController controller) {
        super(0);
        this.room = room;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        toggleRoom();
        return Unit.INSTANCE;
    }

    public final void toggleRoom() {
        Function1 action;
        List<ScenarioTarget> itemTargets;

        // The room flag is read when the click happens, from the room captured at build time; both
        // branches collect the same targets and differ only in the callback.
        if (this.room.isChecked()) {
            action = controller.getOnTargetsRemoved();
            Iterable<InteractionTargets.Item> items = this.room.getItems();
            // Pre-sized to the item count when items is a collection, and to 10 otherwise.
            List targetLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (InteractionTargets.Item item : items) {
                targetLists.add(item.getAvailableTargets());
            }
            // Flattening joins the per-item lists in item order, so items with two and one
            // available targets yield one list of three; an empty room yields an empty list that
            // is still passed on.
            itemTargets = CollectionsKt.flatten(targetLists);
        } else {
            action = controller.getOnTargetsAdded();
            Iterable<InteractionTargets.Item> items = this.room.getItems();
            List targetLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (InteractionTargets.Item item : items) {
                targetLists.add(item.getAvailableTargets());
            }
            itemTargets = CollectionsKt.flatten(targetLists);
        }

        action.invoke(itemTargets);
    }
}
