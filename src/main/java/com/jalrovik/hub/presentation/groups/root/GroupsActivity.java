/*
 * Opens the hub groups screen inside the hub context: dependencies are injected before
 * super.onCreate so they are in place while the base activity sets itself up, then the
 * activity_hub_groups layout is inflated.
 */
package com.jalrovik.hub.presentation.groups.root;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity;
import com.jalrovik.pro.R;

import unnamed.Injector;

@StabilityInferred(parameters = 0)
public final class GroupsActivity extends InHubContextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_groups);
    }
}
