/*
 * Keeps an image URL, title and subtitle as Epoxy props on ImageTitleItem's row. The title and
 * subtitle go straight into their views, and an empty subtitle is hidden.
 */
package com.jalrovik.athenadesign.epoxy

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp

/** An [ImageTitleItem] whose image URL, title and subtitle are props. */
@ModelView
abstract class TitledImageItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageTitleItem(context, attrs) {
    /**
     * The URL is only stored here, and nothing loads until a subclass calls applyImage.
     */
    private var imageUrl: String? = null

    @ModelProp
    fun setImage(url: String?) {
        imageUrl = url
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @TextProp
    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.show(subtitle)
    }

    protected fun applyImage() = loadImage(imageUrl)
}
