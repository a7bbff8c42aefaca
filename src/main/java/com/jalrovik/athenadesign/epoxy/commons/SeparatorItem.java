/*
 * A plain View used as a list separator whose look comes only from an optional style resource: the
 * model stores styleRes, and afterPropsSet applies it once the props are in.
 */
package com.jalrovik.athenadesign.epoxy.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ViewStyles;

@StabilityInferred(parameters = 0)
public final class SeparatorItem extends View {
    public Integer styleRes;

    public SeparatorItem(Context context) {
        this(context, null, 0, 6, null);
    }

    public SeparatorItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SeparatorItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits set in mask replace the matching arguments with their defaults
    public SeparatorItem(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets bits 2 and 4, so the attribute set becomes null and the int
        // becomes 0. Mask 4 keeps the given attribute set and zeroes only the int.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Integer getStyleRes() {
        return this.styleRes;
    }

    public final void setStyleRes(Integer value) {
        this.styleRes = value;
    }

    public final void afterPropsSet() {
        Integer currentStyle = this.styleRes;
        // A null style leaves the view's current appearance unchanged.
        if (currentStyle != null) {
            ViewStyles.style(this, currentStyle);
        }

    }
}
