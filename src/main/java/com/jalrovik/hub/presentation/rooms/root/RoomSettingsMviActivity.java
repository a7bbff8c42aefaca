/*
 * Creates the room settings screen by injecting dependencies, inflating a RoomSettingsBinding and
 * showing its root view; the binding is kept in a public field for later use.
 */
package com.jalrovik.hub.presentation.rooms.root;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity;

import unnamed.Injector;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RoomSettingsBinding;

@StabilityInferred(parameters = 0)
public final class RoomSettingsMviActivity extends InHubContextActivity {
    public RoomSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected members are already set when the base
        // activity's own creation logic runs.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        
        RoomSettingsBinding newBinding = RoomSettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(newBinding, "inflate(layoutInflater)");
        binding = newBinding;
        if (newBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            newBinding = null;
        }
        setContentView(newBinding.getRoot());
    }
}
