/*
 * Binds an Epoxy model's title, subtitle and long-press callback onto a footer row. The texts go
 * to their views as they are set, while the callback is only stored and read by the long-press
 * listener installed once in init.
 */
package com.jalrovik.athenadesign.epoxy.info

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem

/** The footer under an info screen (e.g. hub type and firmware); a long press calls onLongClick. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InfoFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val titleView = textView(14f)
    private val subtitleView = textView(12f)
    private var onLongClick: (() -> Unit)? = null

    init {
        // The listener returns true, consuming the press, only when a callback is set; with none,
        // the press is reported as unhandled.
        setOnLongClickListener { onLongClick?.invoke(); onLongClick != null }
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.show(title)
    }

    @TextProp
    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.show(subtitle)
    }

    @CallbackProp
    fun setOnLongClick(listener: (() -> Unit)?) {
        onLongClick = listener
    }

    @AfterPropsSet
    fun applyProps() = internalApplyProps()
}
