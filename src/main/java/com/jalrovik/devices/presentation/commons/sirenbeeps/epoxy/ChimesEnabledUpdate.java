/*
 * Holds one switch value and, when applied to a BeepParts.Builder, sets its chimes-enabled flag;
 * SirenBeepEpoxyController creates one on each toggle of the chimes switch.
 */
package com.jalrovik.devices.presentation.commons.sirenbeeps.epoxy;

import unnamed.BeepParts;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ChimesEnabledUpdate extends Lambda implements Function1 {
    public final boolean $enabled;

    public ChimesEnabledUpdate(boolean enabled) {
        super(1);
        this.$enabled = enabled;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BeepParts.Builder) o);
        return Unit.INSTANCE;
    }

    /**
     * Fails on a null builder and changes no other field of the builder.
     */
    public final void invoke(BeepParts.Builder changeBeepParts) {
        Intrinsics.checkNotNullParameter(changeBeepParts, "$this$changeBeepParts");
        changeBeepParts.setChimesEnabled(this.$enabled);
    }
}
