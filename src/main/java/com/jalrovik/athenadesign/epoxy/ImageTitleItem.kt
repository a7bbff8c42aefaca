package com.jalrovik.athenadesign.epoxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row with an image (loaded from a URL) before a title and a subtitle; the base of list rows. */
abstract class ImageTitleItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    protected val image = imageView()
    protected val titleView = TextView(context)
    protected val subtitleView = TextView(context)
    protected val texts = LinearLayout(context).apply {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
    }
    protected val line = row(image, texts)

    init {
        texts.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    protected fun loadImage(url: String?) = image.showImage(url)
}
