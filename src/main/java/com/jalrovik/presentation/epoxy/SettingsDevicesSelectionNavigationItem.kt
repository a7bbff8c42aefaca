package com.jalrovik.presentation.epoxy

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

/** A settings row that opens the device selection; its text says how many devices are chosen. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsDevicesSelectionNavigationItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val text = textView()
    private var onClick: (() -> Unit)? = null

    @set:ModelProp var spacing: Spacing? = null
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var showBottomBorder: Boolean? = null

    init {
        setOnClickListener { onClick?.invoke() }
    }

    @TextProp
    fun setText(value: CharSequence?) {
        text.text = value
    }

    @CallbackProp
    fun setOnClick(listener: (() -> Unit)?) {
        onClick = listener
    }

    @AfterPropsSet
    fun applyProps() {
        applySpacing(spacing)
        internalApplyProps()
    }
}
