/*
 * The button at the bottom of a screen that moves on to the next step.
 */
package com.jalrovik.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class AjaxBottomButton extends FrameLayout {
    private final Button button;

    public AjaxBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(int textRes) {
        button.setText(textRes);
    }

    public void setOnNextClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
