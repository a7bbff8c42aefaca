/*
 * A settings row that both navigates and holds a switch. It has no Epoxy annotations: the caller
 * sets the plain properties and then calls applyProps to push them into the views, while the
 * enabled state arrives separately through onEnabledApplied. The switch, a spinner and a
 * transparent overlay share one FrameLayout cell. This lets the overlay catch taps over the switch
 * while the switch is disabled, and lets the spinner stand in for the switch while mode is
 * PROGRESS.
 */
package com.jalrovik.athenadesign.epoxy.settings.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitch
import com.jalrovik.pro.R
import unnamed.Icon
import unnamed.OperatorBehavior
import unnamed.Spacing
import unnamed.Status

/**
 * A row that opens a setting on tap and switches it on or off with its switch. While the switch
 * is disabled, a tap on it calls [onOverlayClicked] instead.
 */
class SettingsNavigationSwitchTitlePrimary @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var icon: Icon? = null
    var checked: Boolean = false
    var mode: SettingsSwitch.SwitchMode? = null
    var status: Status? = null
    var primarySubtitle: Boolean? = null
    var showTopBorder: Boolean? = null
    var showBottomBorder: Boolean? = null
    var spacing: Spacing? = null
    var operatorBehavior: OperatorBehavior? = null
    var onClicked: (() -> Unit)? = null
    var onOverlayClicked: (() -> Unit)? = null
    var onSwitchCheckedChanged: ((Boolean) -> Unit)? = null

    private val iconView = imageView()
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val switch = Switch(context)
    private val progress = ProgressBar(context)
    private val overlayView = View(context)
    private val control = FrameLayout(context)

    init {
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }
        control.addView(switch)
        control.addView(progress)
        // The overlay fills the cell and, added last, lies on top of the switch and spinner, so it
        // receives the taps in that area while it is visible.
        control.addView(overlayView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        row(iconView, texts, control)
        // Set after row(), width 0 with weight 1 lets the text column take the width the icon and
        // control leave.
        texts.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        setOnClickListener { onClicked?.invoke() }
        overlayView.setOnClickListener { onOverlayClicked?.invoke() }
    }

    fun applyProps() {
        iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
        icon?.into(iconView)
        titleView.text = title
        subtitleView.show(subtitle)
        // A status colour wins. Without one, primarySubtitle true picks the primary text colour,
        // and false or null picks the secondary.
        val color = status?.color ?: if (primarySubtitle == true) R.color.design_text_primary else R.color.design_text_secondary
        subtitleView.setTextColor(context.getColor(color))
        val busy = mode == SettingsSwitch.SwitchMode.PROGRESS
        // INVISIBLE rather than GONE keeps the switch's size in the cell, so the spinner takes its
        // place and the row does not shift.
        switch.visibility = if (busy) View.INVISIBLE else View.VISIBLE
        progress.visibility = if (busy) View.VISIBLE else View.GONE
        // The lambda reads onSwitchCheckedChanged at change time, so a later assignment is the one
        // called.
        switch.bindChecked(checked) { onSwitchCheckedChanged?.invoke(it) }
        applySpacing(spacing)
    }

    override fun onEnabledApplied(enabled: Boolean) {
        enableControl(switch, operatorBehavior, enabled)
        // This is decided from the switch's state after enableControl, so the overlay shows
        // whenever the switch ended up disabled, whether by the enabled flag or by the operator
        // behavior.
        overlayView.visibility = if (switch.isEnabled) View.GONE else View.VISIBLE
        // The overlay stays enabled even when the row is disabled, so a tap on a disabled switch
        // still reaches onOverlayClicked.
        overlayView.isEnabled = true
    }
}
