package com.jalrovik.athenadesign.epoxy.input

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView

/** A one-line text field. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InputSingleLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Input(context, attrs) {
    @AfterPropsSet
    fun applyProps() {
        field.isSingleLine = true
        applySpacing(spacing)
        internalApplyProps()
    }
}
