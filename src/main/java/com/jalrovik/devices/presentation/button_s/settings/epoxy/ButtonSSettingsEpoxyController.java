/*
 * Specialises the shared button settings controller for ButtonStates.Device without changing how
 * models are built. Every user action is a callback supplied by the screen and passed unchanged to
 * BaseButtonSettingsEpoxyController, which decides when each one fires. These actions are settings
 * changes, room, user guide, bypass, unpair, limit exceeded and scenarios.
 */
package com.jalrovik.devices.presentation.button_s.settings.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.devices.presentation.button.settings.epoxy.BaseButtonSettingsEpoxyController;

import unnamed.ButtonStates;
import unnamed.ConfirmationSource;
import unnamed.ConfirmationState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class ButtonSSettingsEpoxyController extends BaseButtonSettingsEpoxyController<ButtonStates.Device> {
    public static final int $stable = 0;

    /**
     * withConfirmation takes a ConfirmationSource, a Byte and a ConfirmationState, so the base
     * class can send actions through a confirmation step that the caller provides.
     */
    public ButtonSSettingsEpoxyController(Function1<? super ButtonStates.Device, Unit> onDeviceSettingsChanged, Function0<Unit> onRoomClick, Function1<? super ButtonStates.Device, Unit> onNavigateToUserGuide, Function1<? super ButtonStates.Device, Unit> onBypass, Function0<Unit> onUnpair, Function0<Unit> onLimitExceeded, Function0<Unit> onScenariosClick, Function3<? super ConfirmationSource, ? super Byte, ? super ConfirmationState, Unit> withConfirmation) {
        super(onDeviceSettingsChanged, onRoomClick, onNavigateToUserGuide, onBypass, onUnpair, onLimitExceeded, onScenariosClick, withConfirmation);
        // The checks run after super and in parameter order, so the first null argument in that
        // order is the one reported.
        Intrinsics.checkNotNullParameter(onDeviceSettingsChanged, "onDeviceSettingsChanged");
        Intrinsics.checkNotNullParameter(onRoomClick, "onRoomClick");
        Intrinsics.checkNotNullParameter(onNavigateToUserGuide, "onNavigateToUserGuide");
        Intrinsics.checkNotNullParameter(onBypass, "onBypass");
        Intrinsics.checkNotNullParameter(onUnpair, "onUnpair");
        Intrinsics.checkNotNullParameter(onLimitExceeded, "onLimitExceeded");
        Intrinsics.checkNotNullParameter(onScenariosClick, "onScenariosClick");
        Intrinsics.checkNotNullParameter(withConfirmation, "withConfirmation");
    }
}
