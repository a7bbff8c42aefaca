/*
 * Pending-user row on ImageTitleItem with a remove button appended to the inherited line
 * container. Only the title comes from a prop. On each bind applyProps passes null for the
 * subtitle and the image, and a button tap calls the stored OnButtonClickListener.
 */
package com.jalrovik.athenadesign.epoxy.user

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import android.widget.ImageButton
import com.jalrovik.athenadesign.epoxy.ImageTitleItem
import com.jalrovik.pro.R
import unnamed.OnButtonClickListener

/** A pending user's name with a button that removes the user. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class UserRemove @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageTitleItem(context, attrs) {
    /**
     * Appended as the last child of the inherited line container.
     */
    private val remove = ImageButton(context).also { line.addView(it) }
    private var onButtonClicked: OnButtonClickListener? = null

    init {
        remove.setImageResource(R.drawable.design_placeholder)
        // Gives the icon-only button a spoken label for accessibility services.
        remove.contentDescription = context.getString(R.string.design_remove)
        // Looked up at tap time, so with no listener set the tap does nothing.
        remove.setOnClickListener { onButtonClicked?.onClick() }
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @CallbackProp
    fun setOnButtonClicked(listener: OnButtonClickListener?) {
        onButtonClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        // The subtitle and image both get null on every bind, because this row has no props for
        // them.
        subtitleView.show(null)
        loadImage(null)
        internalApplyProps()
    }
}
