/*
 * Stand-in for the circular-reveal container library (io.codetail), which no reachable registry
 * serves: a plain FrameLayout, as the group tiles use it (a clickable container, no reveal).
 */
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
