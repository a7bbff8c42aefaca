/*
 * Adds an icon button at the end of DeviceItem's image-and-texts line, shown only when an icon is
 * set. bindDevice shows the icon with its spoken description and dims the device image when the
 * device is known to be offline. The button's enabled state follows the row's through
 * operatorBehavior.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import com.jalrovik.athenadesign.epoxy.showIcon
import unnamed.DeviceStatus
import unnamed.OnButtonClickListener
import unnamed.OperatorBehavior

/** A device row with an icon button at its end (e.g. a camera's settings). */
class DeviceButtonIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DeviceItem(context, attrs) {
    var online: Boolean? = null
    var statuses: Set<@JvmWildcard DeviceStatus>? = null
    var icon: Int? = null
    var onButtonClicked: OnButtonClickListener? = null
    var operatorBehavior: OperatorBehavior? = null
    var fadeOut: (() -> Unit)? = null

    private val button = ImageButton(context).also {
        line.addView(it)
        it.setOnClickListener { onButtonClicked?.onClick() }
    }

    override fun bindDevice() {
        button.visibility = if (icon == null) View.GONE else View.VISIBLE
        icon?.let { button.showIcon(it) }
        // Only false dims the image, to half opacity; a null online leaves it fully opaque.
        imageView.alpha = if (online == false) 0.5f else 1f
    }

    override fun onEnabledApplied(enabled: Boolean) = enableControl(button, operatorBehavior, enabled)
}
