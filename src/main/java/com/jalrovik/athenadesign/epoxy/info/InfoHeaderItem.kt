/*
 * Builds an info screen's header from Epoxy props: a square picture and, at the top end corner of
 * the same frame, an optional settings button. The four props are only stored by their setters.
 * applyProps runs after all of them are set, and in one pass it loads the picture, sets its
 * opacity from the online flag, and then fills in or hides the button.
 */
package com.jalrovik.athenadesign.epoxy.info

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.athenadesign.epoxy.showIcon
import com.jalrovik.pro.R
import unnamed.ButtonIcon

/**
 * The head of an info screen: the object's large picture, faded while it is offline, with a
 * settings button in its corner when the user may edit it.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InfoHeaderItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val image = ImageView(context)
    private val settings = ImageButton(context).apply { contentDescription = resources.getString(R.string.settings) }

    @set:ModelProp var largeImage: String? = null
    @set:ModelProp var online: Boolean = false
    @set:ModelProp var animation: Boolean = false
    @set:ModelProp var settingsButton: ButtonIcon? = null

    init {
        // 160 dp in pixels; at a density of 2.0 the picture is 320 by 320 px.
        val size = (160 * resources.displayMetrics.density).toInt()
        addView(FrameLayout(context).apply {
            addView(image, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            addView(settings, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        })
    }

    @AfterPropsSet
    fun applyProps() {
        image.showImage(largeImage)
        // An offline picture is drawn at half opacity. With animation set, a ViewPropertyAnimator
        // fades from the current alpha to the new one; otherwise the value is set at once.
        val alpha = if (online) 1f else 0.5f
        if (animation) image.animate().alpha(alpha) else image.alpha = alpha
        // Copied to a local so the null check and the use below see the same value of the mutable
        // property.
        val button = settingsButton
        settings.visibility = if (button == null) View.GONE else View.VISIBLE
        button?.let { b ->
            settings.showIcon(b.icon)
            // An unset item enabled flag counts as enabled, and the button's behavior decides the
            // final state from that.
            settings.isEnabled = b.behavior.isEnabled(itemEnabled ?: true)
            // The listener is replaced on each bind, so a recycled view calls the onClick of the
            // button bound now.
            settings.setOnClickListener { b.onClick() }
        }
        internalApplyProps()
    }
}
