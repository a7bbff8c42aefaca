/*
 * Shows an object's picture centred in a 96 dp square and reports taps on it. applyProps picks the
 * source once the props are set. With no URL, it cancels any Glide load and shows the placeholder.
 * Otherwise Glide loads the URL and shows the placeholder while loading and on failure.
 */
package com.jalrovik.athenadesign.epoxy.settings.image

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R

/** An object's picture (its [customImage] URL, else the placeholder of its type); a tap picks a new one. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ImagePickerItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    /** Which placeholder shows while the object has no picture of its own. */
    enum class PlaceholderType(val drawable: Int) { GROUP(R.drawable.design_placeholder) }

    private val image = ImageView(context)
    private var onClick: (() -> Unit)? = null

    @set:ModelProp var customImage: String? = null
    @set:ModelProp var placeholderType: PlaceholderType? = null

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        // 96 dp in pixels; at density 3 the square is 288 px on each side.
        val size = (96 * resources.displayMetrics.density).toInt()
        addView(image, LayoutParams(size, size))
        image.contentDescription = resources.getString(R.string.design_photo)
        image.setOnClickListener { onClick?.invoke() }
    }

    @CallbackProp
    fun setOnClick(listener: (() -> Unit)?) {
        onClick = listener
    }

    @AfterPropsSet
    fun applyProps() {
        // A null placeholderType falls back to GROUP, the only type defined.
        val placeholder = (placeholderType ?: PlaceholderType.GROUP).drawable
        // An empty string is treated as no picture, the same as null.
        if (customImage.isNullOrEmpty()) {
            // Clearing first stops a load started for an earlier URL on this recycled view from
            // finishing later and covering the placeholder.
            Glide.with(image).clear(image)
            image.setImageResource(placeholder)
        }
        else Glide.with(image).load(customImage).placeholder(placeholder).error(placeholder).into(image)
        internalApplyProps()
    }
}
