/*
 * Shows a title in a full-width row, and the row itself is the click target for the callback from
 * setOnClick. applyProps colours the text by ButtonType, defaulting to NORMAL, places it by
 * textGravity, then applies spacing and the shared props.
 */
package com.jalrovik.athenadesign.epoxy.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

/** A full-width text button row, e.g. "Delete". */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val text = textView()
    private var onClick: (() -> Unit)? = null

    @set:ModelProp var itemType: ButtonType? = null
    @set:ModelProp var textGravity: Int? = null
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var showBottomBorder: Boolean? = null
    @set:ModelProp var spacing: Spacing? = null

    init {
        // The listener is registered once and reads onClick at tap time, so a rebound callback, or
        // null, takes effect without resetting it.
        setOnClickListener { onClick?.invoke() }
    }

    @TextProp
    fun setTextTitle(title: CharSequence?) {
        text.text = title
    }

    @CallbackProp
    fun setOnClick(listener: (() -> Unit)?) {
        onClick = listener
    }

    @AfterPropsSet
    fun applyProps() {
        text.setTextColor(context.getColor((itemType ?: ButtonType.NORMAL).color))
        // Without a gravity prop the text sits at the start, centred vertically.
        text.gravity = textGravity ?: (Gravity.START or Gravity.CENTER_VERTICAL)
        applySpacing(spacing)
        internalApplyProps()
    }
}
