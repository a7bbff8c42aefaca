/*
 * A settings row with a title, a switch, and a subtitle after them. The checked value and change
 * callback are bound together in applyProps through bindChecked, after every prop is set. Enabling
 * is handled in onEnabledApplied, which passes the switch and operatorBehavior to enableControl. A
 * ProgressBar is part of the row and starts hidden. SettingsNavigationSwitchTitlePrimary uses
 * SwitchMode.
 */
package com.jalrovik.athenadesign.epoxy.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.OperatorBehavior
import unnamed.Spacing

/** A settings row with a title, a subtitle and a switch. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {

    /** What the control shows: the switch, or a spinner while a change is on its way. */
    enum class SwitchMode { SWITCH, PROGRESS }

    private val titleView = TextView(context)
    private val switch = Switch(context)
    private val progress = ProgressBar(context)
    private val subtitleView = TextView(context)
    /**
     * This is kept here, not set on the switch. The lambda handed to bindChecked in applyProps
     * reads it when a change fires.
     */
    private var onChanged: CompoundButton.OnCheckedChangeListener? = null

    @set:ModelProp var checked: Boolean = false
    @set:ModelProp var spacing: Spacing? = null
    @set:ModelProp var operatorBehavior: OperatorBehavior? = null
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var showBottomBorder: Boolean? = null

    init {
        // The title, switch and progress share one row, and the subtitle is added as a separate
        // child after it.
        row(titleView, switch, progress)
        addView(subtitleView)
        progress.visibility = View.GONE
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @TextProp
    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.show(subtitle)
    }

    @CallbackProp
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        onChanged = listener
    }

    @AfterPropsSet
    fun applyProps() {
        // The lambda reads onChanged only when a change fires, so a callback replaced by a later
        // bind is the one called.
        switch.bindChecked(checked) { onChanged?.onCheckedChanged(switch, it) }
        applySpacing(spacing)
        internalApplyProps()
    }

    override fun onEnabledApplied(enabled: Boolean) = enableControl(switch, operatorBehavior, enabled)
}
