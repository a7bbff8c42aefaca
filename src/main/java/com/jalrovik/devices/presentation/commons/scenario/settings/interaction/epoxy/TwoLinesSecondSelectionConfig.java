/*
 * Configures the second line of a two-line device row from the item's second target, in the same
 * way TwoLinesFirstSelectionConfig handles the first line: checked and enabled flags, title, and a
 * change listener that reports to the controller. buildModels applies it after the first-line
 * config on the same model.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.interaction.epoxy;

import kotlin.jvm.functions.Function1;
import unnamed.InteractionTargets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.OperatorBehavior;
import unnamed.SelectionItemBuilder;
import kotlin.Unit;

public final class TwoLinesSecondSelectionConfig extends Lambda implements Function1 {
    public final InteractionTargets.Item item;
    public final ScenarioInteractionTargetsEpoxyController controller;

    public TwoLinesSecondSelectionConfig(InteractionTargets.Item item, ScenarioInteractionTargetsEpoxyController controller) {
        super(1);
        this.item = item;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((SelectionItemBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(SelectionItemBuilder secondSelection) {
        // Fails fast if the builder passed in is null.
        Intrinsics.checkNotNullParameter(secondSelection, "$this$secondSelection");
        secondSelection.checked(((InteractionTargets.Item.TwoLines) this.item).getSecondTarget().isChecked());
        secondSelection.enabled(((InteractionTargets.Item.TwoLines) this.item).getSecondTarget().isEnabled());
        // An enabled target gets ALWAYS_ENABLED and a disabled one ALWAYS_DISABLED, both taken
        // from the same isEnabled value that sets enabled above.
        secondSelection.operatorBehavior(((InteractionTargets.Item.TwoLines) this.item).getSecondTarget().isEnabled() ? OperatorBehavior.ALWAYS_ENABLED : OperatorBehavior.ALWAYS_DISABLED);
        // Pairs with TwoLinesSecondSelectionChangeListener, so changes on this line affect only
        // the second target.
        secondSelection.onSelectionChanged(new TwoLinesSecondSelectionChangeListener(this.controller, this.item));
        secondSelection.title(((InteractionTargets.Item.TwoLines) this.item).getSecondTarget().getName());
    }
}
