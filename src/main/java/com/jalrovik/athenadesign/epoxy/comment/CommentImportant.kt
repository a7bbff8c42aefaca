/*
 * Stacks a title with an optional start icon over a subtitle on a filled background, and each text
 * hides when empty. applyProps sets the icon, background and outline clipping, then spacing and
 * the shared props.
 */
package com.jalrovik.athenadesign.epoxy.comment

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.Spacing

/** A highlighted note: icon, title and text, e.g. a warning about a missing scenario. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class CommentImportant @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val titleView = textView(16f)
    private val subtitleView = textView(14f)

    @set:ModelProp var icon: Int? = null
    @set:ModelProp var rounded: Boolean? = null
    @set:ModelProp var spacing: Spacing? = null

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.show(title)
    }

    @TextProp
    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.show(subtitle)
    }

    @AfterPropsSet
    fun applyProps() {
        // A null icon passes 0, which clears any icon from a previous bind.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon ?: 0, 0, 0, 0)
        setBackgroundResource(R.color.design_divider)
        // Only true turns clipping on; null or false leaves it off.
        clipToOutline = rounded == true
        applySpacing(spacing)
        internalApplyProps()
    }
}
