/*
 * Binds an information row with a device image, name and room. The title and subtitle reach their
 * views as soon as they are set. The image URL waits until applyProps loads it.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.athenadesign.epoxy.ImageTitleItem

/** A device's image, name and room, shown as information. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InfoStatus @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageTitleItem(context, attrs) {
    /**
     * Read only in applyProps; null is passed on unchanged to loadImage.
     */
    @set:ModelProp var imageUrl: String? = null

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @TextProp
    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.show(subtitle)
    }

    @AfterPropsSet
    fun applyProps() {
        // Loaded before internalApplyProps, once all props are in.
        loadImage(imageUrl)
        internalApplyProps()
    }
}
