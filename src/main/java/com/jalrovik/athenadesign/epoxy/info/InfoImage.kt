/*
 * Shows an image above a title for an info block. The title is set as soon as it arrives, while
 * the icon and spacing are stored and applied together in applyProps after Epoxy has set every
 * prop.
 */
package com.jalrovik.athenadesign.epoxy.info

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.IconSource
import unnamed.Spacing

/** An info block's header: an image over its title. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InfoImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val iconView = imageView().also { addView(it) }
    private val titleView = TextView(context).also { it.textSize = 16f; addView(it) }

    @set:ModelProp var icon: IconSource? = null
    @set:ModelProp var spacing: Spacing? = null

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @AfterPropsSet
    fun applyProps() {
        // A null icon clears the drawable, so a recycled view keeps no earlier picture. A local
        // resource icon is set by its id.
        when (val source = icon) {
            is IconSource.Local.Resource -> iconView.setImageResource(source.res)
            null -> iconView.setImageDrawable(null)
        }
        applySpacing(spacing)
        internalApplyProps()
    }
}
