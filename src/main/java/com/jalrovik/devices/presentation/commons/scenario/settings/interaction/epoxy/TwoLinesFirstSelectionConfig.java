/*
 * Configures the first line of a two-line device row from the item's first target. It is the block
 * given to DeviceTwoLinesSelectionExt.firstSelection in buildModels and sets the checked and
 * enabled flags, the name as title, and a listener that reports changes to the controller.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.interaction.epoxy;

import kotlin.jvm.functions.Function1;
import unnamed.InteractionTargets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.OperatorBehavior;
import unnamed.SelectionItemBuilder;
import kotlin.Unit;

public final class TwoLinesFirstSelectionConfig extends Lambda implements Function1 {
    public final InteractionTargets.Item item;
    public final ScenarioInteractionTargetsEpoxyController controller;

    public TwoLinesFirstSelectionConfig(InteractionTargets.Item item, ScenarioInteractionTargetsEpoxyController controller) {
        super(1);
        this.item = item;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((SelectionItemBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(SelectionItemBuilder firstSelection) {
        // Fails fast if the builder passed in is null.
        Intrinsics.checkNotNullParameter(firstSelection, "$this$firstSelection");
        firstSelection.checked(((InteractionTargets.Item.TwoLines) this.item).getFirstTarget().isChecked());
        // The enabled flag drives both enabled and operator behavior, so a disabled target gets
        // ALWAYS_DISABLED; its checked state is still taken from the target unchanged.
        firstSelection.enabled(((InteractionTargets.Item.TwoLines) this.item).getFirstTarget().isEnabled());
        firstSelection.operatorBehavior(((InteractionTargets.Item.TwoLines) this.item).getFirstTarget().isEnabled() ? OperatorBehavior.ALWAYS_ENABLED : OperatorBehavior.ALWAYS_DISABLED);
        // The listener receives the same item and reads the first target again at click time.
        firstSelection.onSelectionChanged(new TwoLinesFirstSelectionChangeListener(this.controller, this.item));
        firstSelection.title(((InteractionTargets.Item.TwoLines) this.item).getFirstTarget().getName());
    }
}
