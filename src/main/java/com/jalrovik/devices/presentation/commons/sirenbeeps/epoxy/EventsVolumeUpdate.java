/*
 * Holds the drop-down value chosen in the events-volume picker and, when applied to a
 * BeepParts.Builder, sets the builder's events volume from it.
 */
package com.jalrovik.devices.presentation.commons.sirenbeeps.epoxy;

import unnamed.BeepParts;
import unnamed.DropDownValue;
import unnamed.EventsVolume;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EventsVolumeUpdate extends Lambda implements Function1 {
    public final DropDownValue $volume;

    public EventsVolumeUpdate(DropDownValue volume) {
        super(1);
        this.$volume = volume;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BeepParts.Builder) o);
        return Unit.INSTANCE;
    }

    /**
     * The value's id is turned back into an EventsVolume with EventsVolume.valueOf, so drop-down
     * ids must be ones that valueOf accepts; a null builder is rejected first.
     */
    public final void invoke(BeepParts.Builder changeBeepParts) {
        Intrinsics.checkNotNullParameter(changeBeepParts, "$this$changeBeepParts");
        changeBeepParts.setEventsVolume(EventsVolume.valueOf(this.$volume.getId()));
    }
}
