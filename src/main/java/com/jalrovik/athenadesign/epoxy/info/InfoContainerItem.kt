/*
 * Binds an info block of icon, title and text for list models. The text props reach their views as
 * soon as they are set. applyProps then sets icon visibility, the optional title style, gravity
 * and spacing, and runs internalApplyProps last.
 */
package com.jalrovik.athenadesign.epoxy.info

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Icon
import unnamed.InfoContainerGravity
import unnamed.Spacing

/** An info block (e.g. an empty list's message): an icon above a title and a text. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InfoContainerItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val icon = imageView().also { addView(it) }
    private val titleView = textView(18f)
    private val subtitleView = textView(14f)

    @set:ModelProp var iconValue: Icon? = null
    @set:ModelProp var hideIcon: Boolean? = null
    @set:ModelProp var textGravity: InfoContainerGravity? = null
    @set:ModelProp var titleStyleRes: Int? = null
    @set:ModelProp var spacing: Spacing? = null

    @TextProp
    fun setTitleValue(title: CharSequence?) {
        titleView.show(title)
    }

    @TextProp
    fun setSubtitleValue(subtitle: CharSequence?) {
        subtitleView.show(subtitle)
    }

    @AfterPropsSet
    fun applyProps() {
        // Hidden when hideIcon is true or iconValue is null. For example, hideIcon false with a
        // given icon shows it.
        icon.visibility = if (hideIcon == true || iconValue == null) View.GONE else View.VISIBLE
        iconValue?.into(icon)
        // A null titleStyleRes leaves the title's current appearance, including one from an
        // earlier bind.
        titleStyleRes?.let { titleView.setTextAppearance(it) }
        // A null textGravity falls back to START's gravity.
        gravity = (textGravity ?: InfoContainerGravity.START).gravity
        // Copies the container's gravity, so both texts align with the block.
        titleView.gravity = gravity
        subtitleView.gravity = gravity
        applySpacing(spacing)
        // Runs last, after all of this row's own props are applied.
        internalApplyProps()
    }
}
