/*
 * Long toast for a no-access failure of an arming request; SecurityCallback posts it to the UI
 * thread, and the context and text come from that callback and the error code.
 */
package com.jalrovik.ui.widget;

import android.widget.Toast;

import com.jalrovik.utils.AndroidUtils;

import unnamed.RequestError;

public class ShowNoAccessToast implements Runnable {

    public final SecurityCallback securityCallback;
    public final RequestError error;

    public ShowNoAccessToast(SecurityCallback securityCallback, RequestError error) {
        this.securityCallback = securityCallback;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(this.securityCallback.context, AndroidUtils.codeToMessage(this.error.getCode()), Toast.LENGTH_LONG).show();
    }
}
