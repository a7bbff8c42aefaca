/*
 * Adds one ImageButton to InfoTitle's row and fills it from whichever button prop is set.
 * applyButton runs after the props are set and first resets the button to hidden with no listener.
 * Each present prop then shows and configures it; when both are given, the mini button, applied
 * second, decides the final look and click.
 */
package com.jalrovik.athenadesign.epoxy.info

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.showIcon
import com.jalrovik.pro.R
import unnamed.ButtonIcon
import unnamed.MiniButton
import unnamed.MiniButtonStyle

/**
 * An info row with a button at its end: an icon button ([buttonIcon]) or a small filled button
 * ([miniButton]); a tap on it calls its click handler.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InfoTitleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : InfoTitle(context, attrs) {
    /**
     * The cast takes the base item's first child to be a ViewGroup, and the button is appended
     * after the views that child already holds.
     */
    private val button = ImageButton(context).also { (getChildAt(0) as ViewGroup).addView(it) }

    @set:ModelProp var buttonIcon: ButtonIcon? = null
    @set:ModelProp var miniButton: MiniButton? = null

    @AfterPropsSet
    fun applyButton() {
        val enabled = itemEnabled ?: true
        button.setOnClickListener(null)
        button.visibility = View.GONE
        buttonIcon?.let { b ->
            button.visibility = View.VISIBLE
            button.showIcon(b.icon, shownTitle)
            // 0 is fully transparent, clearing a colour that a mini button may have left on a
            // recycled view.
            button.setBackgroundColor(0)
            button.isEnabled = b.behavior.isEnabled(enabled)
            button.setOnClickListener { b.onClick() }
        }
        miniButton?.let { b ->
            button.visibility = View.VISIBLE
            button.showIcon(b.icon, shownTitle)
            button.setBackgroundColor(context.getColor(if (b.style == MiniButtonStyle.ATTENTION) R.color.design_error else R.color.design_accent))
            // Unlike the icon button's, the mini button's enabled state follows only the item's
            // flag, with unset counting as enabled.
            button.isEnabled = enabled
            button.setOnClickListener { b.onClick() }
        }
    }
}
