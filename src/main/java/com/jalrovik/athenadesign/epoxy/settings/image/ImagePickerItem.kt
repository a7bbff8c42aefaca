package com.jalrovik.athenadesign.epoxy.settings.image

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R

/** The picture of a group or room in its settings: the custom image, or the kind's placeholder; a tap picks another. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ImagePickerItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    enum class PlaceholderType(val drawable: Int) { GROUP(R.drawable.ic_no_groups) }

    private val image = imageView().also {
        val s = (96 * resources.displayMetrics.density).toInt()
        it.layoutParams = LayoutParams(s, s)
        addView(it)
    }
    private var onClick: (() -> Unit)? = null

    @set:ModelProp var placeholderType: PlaceholderType? = null
    @set:ModelProp var customImage: String? = null

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        image.setOnClickListener { onClick?.invoke() }
    }

    @CallbackProp
    fun setOnClick(listener: (() -> Unit)?) {
        onClick = listener
    }

    @AfterPropsSet
    fun applyProps() {
        val placeholder = placeholderType?.drawable ?: 0
        if (customImage.isNullOrEmpty()) image.setImageResource(placeholder) else Glide.with(image).load(customImage).placeholder(placeholder).into(image)
        internalApplyProps()
    }
}
