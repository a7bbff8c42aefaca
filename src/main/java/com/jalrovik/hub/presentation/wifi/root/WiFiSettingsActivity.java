/*
 * Shows the hub Wi-Fi settings screen inside the hub-context base activity. After the base
 * onCreate runs, it inflates WiFiSettingsBinding with the activity's layout inflater, keeps it in
 * binding, and sets the binding's root as the content view.
 */
package com.jalrovik.hub.presentation.wifi.root;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity;

import kotlin.jvm.internal.Intrinsics;
import unnamed.WiFiSettingsBinding;

@StabilityInferred(parameters = 0)
public final class WiFiSettingsActivity extends InHubContextActivity {
    public WiFiSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WiFiSettingsBinding newBinding = WiFiSettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(newBinding, "inflate(layoutInflater)");
        this.binding = newBinding;
        if (newBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            newBinding = null;
        }
        setContentView(newBinding.getRoot());
    }
}
