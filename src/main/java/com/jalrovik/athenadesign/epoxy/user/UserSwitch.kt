/*
 * User row with a switch, set up through plain properties, whose Java setters
 * UserSwitchModelBuilder lists. Once the properties are set, afterPropSet fills the texts and
 * photo, and doAfterPropsSet binds the switch's checked state and its callback. A view laid over
 * the switch shows only while the switch is disabled and sends its taps to onOverlayClicked.
 */
package com.jalrovik.athenadesign.epoxy.user

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.OperatorBehavior
import unnamed.UserRole

/** A user row (photo, name, e-mail, role) with a switch; a tap on a disabled switch calls [onOverlayClicked]. */
class UserSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var imageUrl: String? = null
    var userRole: UserRole? = null
    var checked: Boolean = false
    var operatorBehavior: OperatorBehavior? = null
    var onSwitchCheckedChanged: ((Boolean) -> Unit)? = null
    var onOverlayClicked: (() -> Unit)? = null

    private val image = imageView()
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val roleView = TextView(context)
    private val switch = Switch(context)
    private val overlayView = View(context)

    init {
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
            addView(roleView)
        }
        val control = FrameLayout(context).apply {
            addView(switch)
            // Added after the switch and matching the frame's size, so it lies on top of the
            // switch and receives the touches.
            addView(overlayView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        row(image, texts, control)
        overlayView.setOnClickListener { onOverlayClicked?.invoke() }
    }

    fun afterPropSet() {
        titleView.text = title
        subtitleView.show(subtitle)
        roleView.show(userRole?.let { resources.getString(it.label) })
        image.showImage(imageUrl)
    }

    fun doAfterPropsSet() {
        // The callback given to bindChecked reads onSwitchCheckedChanged when it fires, so a null
        // listener ignores the change.
        switch.bindChecked(checked) { onSwitchCheckedChanged?.invoke(it) }
    }

    override fun onEnabledApplied(enabled: Boolean) {
        enableControl(switch, operatorBehavior, enabled)
        // The switch is read back after enableControl, so the overlay follows the state the switch
        // ended in, not just the enabled argument.
        overlayView.visibility = if (switch.isEnabled) View.GONE else View.VISIBLE
        // The overlay is kept enabled whatever enabled is, so when visible it still takes taps.
        overlayView.isEnabled = true
    }
}
