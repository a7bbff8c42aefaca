/*
 * A multi-line field. On each bind it turns single-line mode off inside unreported, so the text
 * reset this causes is not passed to onFieldChanged, and then it applies spacing.
 */
package com.jalrovik.athenadesign.epoxy.input

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView

/** A text field of several lines. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InputMultiLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Input(context, attrs) {
    @AfterPropsSet
    fun applyProps() {
        unreported { field.isSingleLine = false }
        applySpacing(spacing)
        internalApplyProps()
    }
}
