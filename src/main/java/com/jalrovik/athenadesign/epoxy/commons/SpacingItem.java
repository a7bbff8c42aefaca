/*
 * A blank View that reserves space in a list. Its model supplies a SpacingSize of optional height
 * and width dimension resources and an optional style. afterPropsSet styles the view, resizes its
 * layout params and requests a layout, and it needs size set first, since it reads size whenever
 * layout params exist.
 */
package com.jalrovik.athenadesign.epoxy.commons;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SpacingSize;
import unnamed.ViewStyles;

@StabilityInferred(parameters = 0)
public final class SpacingItem extends View {
    public SpacingSize size;
    public Integer styleRes;

    public SpacingItem(Context context) {
        this(context, null, 0, 6, null);
    }

    public SpacingItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SpacingItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits set in mask replace the matching arguments with their defaults
    public SpacingItem(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Uses the same default mask as SeparatorItem: mask 6 drops both the attribute set and the
        // int, and mask 4 drops only the int.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final SpacingSize getSize() {
        // An unset size is reported through Intrinsics instead of being handed back as null, so
        // setSize must come first.
        SpacingSize size = this.size;
        if (size != null) {
            return size;
        }

        Intrinsics.throwUninitializedPropertyAccessException("size");
        return null;
    }

    public final Integer getStyleRes() {
        return this.styleRes;
    }

    public final void setSize(SpacingSize param) {
        this.size = param;
    }

    public final void setStyleRes(Integer value) {
        this.styleRes = value;
    }

    public final void afterPropsSet() {
        Integer currentStyle = this.styleRes;
        if (currentStyle != null) {
            ViewStyles.style(this, currentStyle.intValue());
        }

        Resources resources = this.getContext().getResources();
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        // Without layout params, for example before the view has a parent, only the style is
        // applied and the sizes are not touched.
        if (lp != null) {
            // Sizes are dimension resources; a missing one means match parent
            lp.height = this.getSize().getHeight() != null ? resources.getDimensionPixelOffset(this.getSize().getHeight().intValue()) : ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = this.getSize().getWidth() != null ? resources.getDimensionPixelOffset(this.getSize().getWidth().intValue()) : ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // The params are changed in place, so a layout request is needed for the new size to take
        // effect.
        this.requestLayout();
    }
}
