/*
 * Centres a progress bar in a row. applyProps sets the automation id as the view id and applies
 * spacing, but does not call internalApplyProps.
 */
package com.jalrovik.athenadesign.epoxy.commons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

/** A row with a spinning progress indicator, shown while a list loads. */
class SpinnerItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    var spacing: Spacing? = null

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        addView(ProgressBar(context))
    }

    fun applyProps() {
        automationId?.let { id = it }
        applySpacing(spacing)
    }
}
