/*
 * The app's loading spinner.
 */
package com.jalrovik.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class AjaxLoader extends ProgressBar {
    public AjaxLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the spinner at once. */
    public void stopForce() {
        setVisibility(View.GONE);
    }
}
