/*
 * Hosts the hub service screen inside the hub context base activity, only setting activity_service
 * as its content after the base creation has run.
 */
package com.jalrovik.hub.presentation.service.root;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity;
import com.jalrovik.pro.R;

@StabilityInferred(parameters = 0)
public final class ServiceActivity extends InHubContextActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
    }
}
