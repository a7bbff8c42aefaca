/*
 * Opens the widget's confirmation dialog after a failed arming request whose error listed troubled
 * devices. SecurityCallback builds it with the hub's arm prevention mode and per-device text, then
 * posts it to the UI thread.
 */
package com.jalrovik.ui.widget;

import com.jalrovik.App;
import com.jalrovik.pro.R;
import com.jalrovik.ui.activity.dialog.WidgetDialogActivity;
import com.jalrovik.utils.AndroidUtils;

import unnamed.ArmingController;

public class DialogRunnable implements Runnable {

    public final SecurityCallback securityCallback;

    /**
     * Read from the hub in SecurityCallback; the value 2 changes both the dialog text and the two
     * flags passed with it.
     */
    public final byte armPreventionMode;
    public final String message;

    public DialogRunnable(SecurityCallback securityCallback, byte armPreventionMode, String message) {
        this.securityCallback = securityCallback;
        this.armPreventionMode = armPreventionMode;
        this.message = message;
    }

    @Override
    public void run() {
        boolean notPerimetral = this.securityCallback.armMode != ArmingController.ArmMode.PERIMETRAL_ARM;
        byte mode = this.armPreventionMode;
        WidgetDialogActivity.launchedFromWidget = true;
        // Example: mode 2 keeps the message unchanged and passes true then false as the next two
        // flags; any other mode, such as 0, appends the arm-anyway question after a blank line and
        // passes false then true.
        String dialogMessage = mode == 2 ? this.message : this.message + "\n\n" + App.getContext().getString(R.string.do_you_want_come_back_and_close_it_or_arm_anyway);
        AndroidUtils.startActivityClearStack(this.securityCallback.hubId, notPerimetral, dialogMessage, mode == 2, mode != 2, false, false, WidgetDialogActivity.class);
    }
}
