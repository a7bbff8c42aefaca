/*
 * Binds a device test screen's header. The title and subtitle reach their views when set, and
 * applyProps loads deviceIcon as the image before running internalApplyProps.
 */
package com.jalrovik.athenadesign.epoxy.headers

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import android.net.Uri
import com.jalrovik.athenadesign.epoxy.ImageTitleItem

/** The header of a device test screen: the device's image, name and type. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceTestHeaderItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageTitleItem(context, attrs) {
    @set:ModelProp var deviceIcon: Uri? = null

    @TextProp
    fun setTitleText(title: CharSequence?) {
        titleView.text = title
    }

    @TextProp
    fun setSubtitleText(subtitle: CharSequence?) {
        subtitleView.show(subtitle)
    }

    @AfterPropsSet
    fun applyProps() {
        // A null Uri passes null to loadImage; otherwise the Uri's string form is used.
        loadImage(deviceIcon?.toString())
        internalApplyProps()
    }
}
