/*
 * Binds a compact device row on TitledImageItem. The icon prop, when set, is drawn into the image
 * view; otherwise applyImage fills it. A null click callback also makes the row non-clickable.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.TitledImageItem
import unnamed.Icon

/** A small device row: icon, name and a line below; a tap calls onClicked. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceNavigationSmall @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TitledImageItem(context, attrs) {
    @set:ModelProp var icon: Icon? = null
    @set:ModelProp var showBottomBorder: Boolean? = null

    @CallbackProp
    fun setOnClicked(listener: (() -> Unit)?) {
        if (listener == null) { setOnClickListener(null); isClickable = false } else setOnClickListener { listener() }
    }

    @AfterPropsSet
    fun applyProps() {
        // applyImage runs when icon is null, or when into yields null.
        icon?.into(image) ?: applyImage()
        internalApplyProps()
    }
}
