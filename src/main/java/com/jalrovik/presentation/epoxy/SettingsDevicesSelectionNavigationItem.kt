/*
 * A settings row that opens a selection of devices and shows how many are chosen.
 */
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

/**
 * The annotation generates an Epoxy model with one setter per annotated property or function.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsDevicesSelectionNavigationItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val textView = textView()

    /**
     * The nullable props let a model leave borders and spacing unset.
     */
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var showBottomBorder: Boolean? = null
    @set:ModelProp var spacing: Spacing? = null

    @TextProp
    fun setText(text: CharSequence?) {
        textView.text = text
    }

    @CallbackProp
    fun setOnClick(listener: (() -> Unit)?) {
        // A null listener clears the click handler; otherwise the lambda is wrapped in a
        // View.OnClickListener.
        setOnClickListener(listener?.let { l -> OnClickListener { l() } })
    }

    @AfterPropsSet
    fun applyProps() {
        applySpacing(spacing)
        internalApplyProps()
    }
}
