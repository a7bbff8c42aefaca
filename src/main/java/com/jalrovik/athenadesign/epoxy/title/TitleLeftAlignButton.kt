/*
 * Header row of a title and a button: the title takes the free width, and button taps go through a
 * callback stored from the model. The text props fill the two views directly, and applyProps only
 * adds spacing and the shared prop handling.
 */
package com.jalrovik.athenadesign.epoxy.title

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

/** A section header with a text button at its end (e.g. "Check all"). */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TitleLeftAlignButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    /**
     * Text size 18, matching the header size in TitleLeftAlign.
     */
    private val titleView = TextView(context).apply { textSize = 18f }
    private val button = Button(context)
    private var onButtonClick: (() -> Unit)? = null

    @set:ModelProp var spacing: Spacing? = null
    @set:ModelProp var showBottomBorder: Boolean? = null

    init {
        row(titleView, button)
        // Zero width with weight 1 pushes the button to the row's end, however long the title is.
        titleView.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        // The callback is read when the button is tapped, so a null one makes the button do
        // nothing.
        button.setOnClickListener { onButtonClick?.invoke() }
    }

    @TextProp
    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    @TextProp
    fun setButtonText(text: CharSequence?) {
        button.text = text
    }

    @CallbackProp
    fun setButtonOnClick(listener: (() -> Unit)?) {
        onButtonClick = listener
    }

    @AfterPropsSet
    fun applyProps() {
        applySpacing(spacing)
        internalApplyProps()
    }
}
