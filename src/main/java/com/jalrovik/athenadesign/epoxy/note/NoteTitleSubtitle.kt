/*
 * Shows a note as a title over a smaller subtitle. Both texts are set as Epoxy passes them, while
 * spacing is only stored and applied together with the base props in applyProps once every prop is
 * set.
 */
package com.jalrovik.athenadesign.epoxy.note

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

/** A note: a title over an explaining text. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class NoteTitleSubtitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val titleView = textView()
    private val subtitleView = textView(14f)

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
        applySpacing(spacing)
        internalApplyProps()
    }
}
