/*
 * A password field. Each bind sets the password transformation inside unreported, so the text
 * reset this causes is not sent to onFieldChanged as typed text, and then it applies spacing and
 * the base props.
 */
package com.jalrovik.athenadesign.epoxy.input

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView

/** A password field. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InputPassword @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Input(context, attrs) {
    @AfterPropsSet
    fun applyProps() {
        unreported { field.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance() }
        applySpacing(spacing)
        internalApplyProps()
    }
}
