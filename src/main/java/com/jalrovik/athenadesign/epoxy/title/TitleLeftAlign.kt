/*
 * Section header: one text view made by textView(18f) holds the header prop, and applyProps
 * applies spacing and then the shared prop handling.
 */
package com.jalrovik.athenadesign.epoxy.title

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

/** A section header. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TitleLeftAlign @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val header = textView(18f)

    @set:ModelProp var spacing: Spacing? = null

    @TextProp
    fun setHeaderText(text: CharSequence?) {
        header.text = text
    }

    @AfterPropsSet
    fun applyProps() {
        // Spacing is applied before internalApplyProps, the same order as the other items here.
        applySpacing(spacing)
        internalApplyProps()
    }
}
