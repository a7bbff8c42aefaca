/*
 * Shows a single image from a SrcImage and clears it when none is set. Padding and spacing are
 * applied in applyProps.
 */
package com.jalrovik.athenadesign.epoxy.commons

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

/** A row showing one image. */
class ImageViewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    var spacing: Spacing? = null
    var padding: Spacing? = null
    private var src: SrcImage? = null
    private val image = ImageView(context).also { addView(it) }

    fun src(src: SrcImage?) {
        this.src = src
    }

    fun applyProps() {
        if (src == null) image.setImageDrawable(null) else src!!.into(image)
        val res = resources
        // Turns a dimension resource id into pixels; a null side becomes 0.
        fun px(id: Int?) = id?.let { res.getDimensionPixelOffset(it) } ?: 0
        // Without a padding prop, the padding from earlier stays as it was.
        padding?.let { setPaddingRelative(px(it.start), px(it.top), px(it.end), px(it.bottom)) }
        applySpacing(spacing)
    }
}
