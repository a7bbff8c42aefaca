/*
 * Holds one switch value and, when applied to a BeepParts.Builder, sets its beep-on-arm flag; it
 * is created on each toggle of the exit-delay switch shown when separate beep settings are
 * supported.
 */
package com.jalrovik.devices.presentation.commons.sirenbeeps.epoxy;

import unnamed.BeepParts;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BeepOnArmUpdate extends Lambda implements Function1 {
    public final boolean $enabled;

    public BeepOnArmUpdate(boolean enabled) {
        super(1);
        this.$enabled = enabled;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BeepParts.Builder) o);
        return Unit.INSTANCE;
    }

    /**
     * A null builder is rejected; only beepOnArm changes.
     */
    public final void invoke(BeepParts.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$changeBeepParts");
        builder.setBeepOnArm(this.$enabled);
    }
}
