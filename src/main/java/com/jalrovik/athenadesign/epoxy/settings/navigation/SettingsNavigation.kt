/*
 * A single-title settings row that calls onClicked on tap. The listener is set once in init and
 * reads the callback at tap time, so rebinding swaps the callback without a new listener. Spacing
 * is stored and applied in applyProps after every prop is set.
 */
package com.jalrovik.athenadesign.epoxy.settings.navigation

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

/** A settings row that opens another screen on tap. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val titleView = textView()
    private var onClicked: (() -> Unit)? = null

    @set:ModelProp var spacing: Spacing? = null

    init {
        setOnClickListener { onClicked?.invoke() }
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @CallbackProp
    fun setOnClicked(listener: (() -> Unit)?) {
        onClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        applySpacing(spacing)
        internalApplyProps()
    }
}
