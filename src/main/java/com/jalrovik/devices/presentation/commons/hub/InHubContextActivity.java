/*
 * Base of the screens that work inside one hub: the hub id comes from the intent's "hubId" extra,
 * and the screen binds HubContextService, which keeps that hub's view model alive while it is bound.
 */
package com.jalrovik.devices.presentation.commons.hub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.jalrovik.hub.framework.HubContextService;
import com.jalrovik.ui.activity.BaseActivity;

public abstract class InHubContextActivity extends BaseActivity {

    protected int hubId;

    /** The bound service's binder, null until the service is connected. */
    protected HubContextService.HubBinder hubContextService;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            hubContextService = (HubContextService.HubBinder) service;
            bindHubContextService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            hubContextService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hubId = getIntent().getIntExtra("hubId", 0);
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, HubContextService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public int getDeviceHubId() {
        return hubId;
    }

    /** Points the hub context service at this screen's hub. */
    public void bindHubContextService() {
        if (hubContextService != null) {
            hubContextService.bindHub(hubId);
        }
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }
}
