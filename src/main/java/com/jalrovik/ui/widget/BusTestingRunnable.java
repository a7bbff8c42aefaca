/*
 * Tells the user that the hub refused the widget's command because it is testing its bus.
 */
package com.jalrovik.ui.widget;

import android.widget.Toast;

import com.jalrovik.pro.R;

public class BusTestingRunnable implements Runnable {

    public final SecurityCallback securityCallback;

    public BusTestingRunnable(SecurityCallback securityCallback) {
        this.securityCallback = securityCallback;
    }

    @Override
    public void run() {
        Toast.makeText(this.securityCallback.context, R.string.Security_bus_testing0, Toast.LENGTH_LONG).show();
    }
}
