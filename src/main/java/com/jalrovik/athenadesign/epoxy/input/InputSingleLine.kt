package com.jalrovik.athenadesign.epoxy.input

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView

/** A one-line text field. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InputSingleLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Input(context, attrs) {
    // Set once, while the field is empty: setSingleLine sets the text again, which a bound field would report as typed.
    init {
        field.isSingleLine = true
    }

    @AfterPropsSet
    fun applyProps() {
        applySpacing(spacing)
        internalApplyProps()
    }
}
