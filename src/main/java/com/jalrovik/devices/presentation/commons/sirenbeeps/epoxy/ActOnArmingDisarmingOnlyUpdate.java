/*
 * Holds one switch value and sets the builder's act-on-arming-disarming flag, the same field that
 * ActOnArmingDisarmingUpdate sets; it is created by the single arming/disarming switch shown when
 * separate beep settings are not supported.
 */
package com.jalrovik.devices.presentation.commons.sirenbeeps.epoxy;

import unnamed.BeepParts;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ActOnArmingDisarmingOnlyUpdate extends Lambda implements Function1 {
    public final boolean $enabled;

    public ActOnArmingDisarmingOnlyUpdate(boolean enabled) {
        super(1);
        this.$enabled = enabled;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BeepParts.Builder) o);
        return Unit.INSTANCE;
    }

    /**
     * A null builder is rejected; only that one flag changes, and the night-mode flag is left as
     * it was.
     */
    public final void invoke(BeepParts.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$changeBeepParts");
        builder.setActOnArmingDisarming(this.$enabled);
    }
}
