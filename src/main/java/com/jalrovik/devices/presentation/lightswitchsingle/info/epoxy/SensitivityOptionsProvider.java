/*
 * Builds the map from sensitivity option to display label for light switches, using the captured
 * context. It serves as the initializer of the controller's lazy delegate, so invoke runs only
 * when the map is first read.
 */
package com.jalrovik.devices.presentation.lightswitchsingle.info.epoxy;

import android.content.Context;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.TouchSensitivity;
import unnamed.SensitivityOptions;

public final class SensitivityOptionsProvider extends Lambda<Map<TouchSensitivity, ? extends String>>
        implements Function0<Map<TouchSensitivity, ? extends String>> {
    public final Context $context;

    public SensitivityOptionsProvider(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final Map<TouchSensitivity, String> invoke() {
        return SensitivityOptions.lightSwitchSensitivityOptions(this.$context);
    }
}
