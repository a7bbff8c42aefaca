/*
 * Tells the user that the hub refused the widget's command because it is scanning its bus.
 */
package com.jalrovik.ui.widget;

import android.widget.Toast;

import com.jalrovik.pro.R;

public class BusScanningRunnable implements Runnable {

    public final SecurityCallback securityCallback;

    public BusScanningRunnable(SecurityCallback securityCallback) {
        this.securityCallback = securityCallback;
    }

    @Override
    public void run() {
        Toast.makeText(this.securityCallback.context, R.string.Security_bus_scanning0, Toast.LENGTH_LONG).show();
    }
}
