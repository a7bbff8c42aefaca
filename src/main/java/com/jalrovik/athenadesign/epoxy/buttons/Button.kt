/*
 * Wraps a platform button in a BaseItem row whose text, start icon, colours and spacing come from
 * Epoxy props. Props are stored as they arrive and applied together in applyProps. applyProps
 * calls internalApplyProps last, so the shared enabled state, id and padding are set after the
 * style. A tap reaches the listener from setOnClicked, which is read at click time, so rebinding
 * swaps it without touching the view's own listener.
 */
package com.jalrovik.athenadesign.epoxy.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.OnButtonClickListener
import unnamed.Spacing

/** A screen button in one of the three [Style]s the collectors in ButtonModels add. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    enum class Style { CONTAINED, OUTLINED, TEXT }

    private val button = android.widget.Button(context).also { addView(it) }
    private var onClicked: OnButtonClickListener? = null

    @set:ModelProp var style: Style = Style.CONTAINED
    @set:ModelProp var buttonTextRes: Int = 0
    @set:ModelProp var startDrawableResProp: Int? = null
    @set:ModelProp var spacing: Spacing? = null

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        button.setOnClickListener { onClicked?.onClick() }
    }

    @CallbackProp
    fun setOnClicked(listener: OnButtonClickListener?) {
        onClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        // A value of 0 means no text, so the label is cleared rather than keeping the one from an
        // earlier bind.
        if (buttonTextRes != 0) button.setText(buttonTextRes) else button.text = null
        // A null start icon passes 0, which removes any icon left from a previous bind.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawableResProp ?: 0, 0, 0, 0)
        when (style) {
            Style.CONTAINED -> {
                button.setBackgroundResource(R.color.design_accent)
                button.setTextColor(context.getColor(android.R.color.white))
            }
            Style.OUTLINED -> {
                button.setBackgroundResource(R.color.design_divider)
                button.setTextColor(context.getColor(R.color.design_accent))
            }
            Style.TEXT -> {
                button.background = null
                button.setTextColor(context.getColor(R.color.design_accent))
            }
        }
        applySpacing(spacing)
        internalApplyProps()
    }
}
