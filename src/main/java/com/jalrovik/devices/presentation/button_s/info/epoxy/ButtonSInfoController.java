/*
 * Binds the generic button info controller to ButtonStates.Device and adds no behaviour of its
 * own. The context and the settings-click callback go unchanged to BaseButtonInfoController, which
 * builds the info screen.
 */
package com.jalrovik.devices.presentation.button_s.info.epoxy;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.devices.presentation.button.info.epoxy.BaseButtonInfoController;

import unnamed.ButtonStates;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class ButtonSInfoController extends BaseButtonInfoController<ButtonStates.Device> {
    public static final int $stable = 0;

    public ButtonSInfoController(Context context, Function0<Unit> onSettingsClicked) {
        super(context, onSettingsClicked);
        // Both arguments reach the base constructor before these null checks run, so a null
        // argument gets to the base class first.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSettingsClicked, "onSettingsClicked");
    }
}
