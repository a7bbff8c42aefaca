/*
 * Holds one switch value and, when applied to a BeepParts.Builder, sets its
 * act-on-arming-disarming flag; it is created by the normal-mode arming/disarming switch shown
 * when separate beep settings are supported.
 */
package com.jalrovik.devices.presentation.commons.sirenbeeps.epoxy;

import unnamed.BeepParts;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ActOnArmingDisarmingUpdate extends Lambda implements Function1 {
    public final boolean $enabled;

    public ActOnArmingDisarmingUpdate(boolean enabled) {
        super(1);
        this.$enabled = enabled;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BeepParts.Builder) o);
        return Unit.INSTANCE;
    }

    /**
     * A null builder is rejected; only the normal-mode arming/disarming flag changes.
     */
    public final void invoke(BeepParts.Builder changeBeepParts) {
        Intrinsics.checkNotNullParameter(changeBeepParts, "$this$changeBeepParts");
        changeBeepParts.setActOnArmingDisarming(this.$enabled);
    }
}
