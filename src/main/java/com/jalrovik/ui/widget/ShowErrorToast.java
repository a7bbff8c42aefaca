/*
 * Shows the error text for a failed security request as a long toast; SecurityCallback posts it to
 * the UI thread and supplies the context through its own field.
 */
package com.jalrovik.ui.widget;

import android.widget.Toast;

import com.jalrovik.utils.AndroidUtils;

import unnamed.RequestError;

public class ShowErrorToast implements Runnable {

    public final SecurityCallback securityCallback;
    public final RequestError error;

    public ShowErrorToast(SecurityCallback securityCallback, RequestError error) {
        this.securityCallback = securityCallback;
        this.error = error;
    }


    @Override
    public void run() {
        Toast.makeText(this.securityCallback.context, AndroidUtils.codeToMessage(this.error.getCode()), Toast.LENGTH_LONG).show();
    }

}
