/*
 * Centred text row whose look is chosen by the heading prop when props are applied: a heading is
 * 18 sp in the primary text colour, and other text is 14 sp in the secondary colour.
 */
package com.jalrovik.athenadesign.epoxy.text

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.Spacing

/** A centred text: a small heading or a secondary body text (see the collectors in Texts.kt). */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TextItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val text = textView()

    @set:ModelProp var heading: Boolean = false
    @set:ModelProp var spacing: Spacing? = null

    @TextProp
    fun setLabel(label: CharSequence?) {
        text.text = label
    }

    @AfterPropsSet
    fun applyProps() {
        // Gravity, size and colour are set again on each bind, so a recycled view always shows the
        // current model's heading choice.
        text.gravity = Gravity.CENTER_HORIZONTAL
        text.textSize = if (heading) 18f else 14f
        text.setTextColor(context.getColor(if (heading) R.color.design_text_primary else R.color.design_text_secondary))
        applySpacing(spacing)
        internalApplyProps()
    }
}
