/*
 * Binds a device row that adds an optional icon button at the end of the shared row. After the
 * props are set, applyProps drops the previous bind's switch bindings, shows the button only when
 * an icon is given, and sends its taps to onButtonClicked.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.showIcon
import unnamed.OnButtonClickListener

/** A device row (e.g. a video camera, its snapshot as image) with an icon button at its end. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceNavigationButtonIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DeviceNavigationItem(context, attrs) {
    @set:ModelProp var cameraSnapshot: String? = null
    @set:ModelProp var icon: Int? = null
    @set:CallbackProp var onButtonClicked: OnButtonClickListener? = null

    private val button = ImageButton(context).also { line.addView(it) }

    @AfterPropsSet
    fun applyProps() {
        clearBindings()
        button.visibility = if (icon == null) View.GONE else View.VISIBLE
        icon?.let { button.showIcon(it) }
        // The callback is read when the tap happens. A null callback makes the tap do nothing.
        button.setOnClickListener { onButtonClicked?.onClick() }
        // A non-null cameraSnapshot takes the place of image, because applyDeviceProps shows
        // customImage ?: image.
        applyDeviceProps(cameraSnapshot)
    }
}
