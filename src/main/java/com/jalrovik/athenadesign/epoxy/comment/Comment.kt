/*
 * Shows one label whose colour and optional start icon come from a CommentStatus, defaulting to
 * Default when none is set. applyProps turns on link handling only when clickableSpan is true,
 * then applies spacing and the shared props.
 */
package com.jalrovik.athenadesign.epoxy.comment

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.Spacing

/** A small explaining text under or above settings rows. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class Comment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val labelView = textView(14f)

    @set:ModelProp var status: CommentStatus? = null
    @set:ModelProp var spacing: Spacing? = null
    @set:ModelProp var clickableSpan: Boolean? = null

    @TextProp
    fun setLabel(label: CharSequence?) {
        labelView.text = label
    }

    @AfterPropsSet
    fun applyProps() {
        val s = status ?: CommentStatus.Default()
        labelView.setTextColor(context.getColor(s.color))
        // An icon appears only when the status asks for one. An icon of 0 falls back to the
        // placeholder drawable, so Neutral(true, 0) shows the placeholder.
        labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(if (s.withIcon) (s.icon.takeIf { it != 0 } ?: R.drawable.design_placeholder) else 0, 0, 0, 0)
        labelView.movementMethod = if (clickableSpan == true) LinkMovementMethod.getInstance() else null
        applySpacing(spacing)
        internalApplyProps()
    }
}
