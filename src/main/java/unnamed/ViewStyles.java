/* Applies a style resource to a view that is already built: its background and padding. */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

public final class ViewStyles {
    private static final int[] ATTRS = {android.R.attr.background, android.R.attr.padding};

    private ViewStyles() {
    }

    public static void style(View view, int styleRes) {
        TypedArray a = view.getContext().obtainStyledAttributes(styleRes, ATTRS);
        try {
            if (a.hasValue(0)) {
                view.setBackground(a.getDrawable(0));
            }
            if (a.hasValue(1)) {
                int p = a.getDimensionPixelOffset(1, 0);
                view.setPadding(p, p, p, p);
            }
        } finally {
            a.recycle();
        }
    }
}
