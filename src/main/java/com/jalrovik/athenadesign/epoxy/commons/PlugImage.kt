/*
 * Shows a 96dp square image centred in a full-width row, filled from an ImageSource and optionally
 * clipped to a circle. applyProps sets the image, its outline and clipping, and whether it takes
 * taps, then applies spacing and the shared props. The click listener is registered once and calls
 * the current callback, so setOnClicked controls the behaviour without re-registering.
 */
package com.jalrovik.athenadesign.epoxy.commons

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.ImageSource
import unnamed.Spacing

/** A centred picture, square or clipped to a [circle]; with a click handler it works as a button. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PlugImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val image = ImageView(context)
    private var onClicked: (() -> Unit)? = null

    @set:ModelProp var circle: Boolean = false
    @set:ModelProp var srcImage: ImageSource? = null
    @set:ModelProp var spacing: Spacing? = null

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        val size = (96 * resources.displayMetrics.density).toInt()
        addView(image, LayoutParams(size, size))
        image.setOnClickListener { onClicked?.invoke() }
    }

    @CallbackProp
    fun setOnClicked(listener: (() -> Unit)?) {
        onClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        // With no source the image is cleared, so a reused view does not keep an earlier picture.
        srcImage?.into(image) ?: image.setImageDrawable(null)
        image.clipToOutline = circle
        image.outlineProvider = if (circle) CIRCLE else ViewOutlineProvider.BACKGROUND
        image.isClickable = onClicked != null
        // The picture gets a description only when it can be tapped.
        image.contentDescription = if (onClicked != null) resources.getString(R.string.design_photo) else null
        applySpacing(spacing)
        internalApplyProps()
    }

    private companion object {
        val CIRCLE = object : ViewOutlineProvider() {
            // The oval spans the view's full width and height, so the square view becomes a
            // circle.
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        }
    }
}
