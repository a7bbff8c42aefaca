/*
 * Binds a selectable device row with a checkbox at its end. The setters only store the image URL
 * and select callback. applyProps loads the image, sets the checkbox from checked and routes
 * toggles to the stored callback. The checkbox's enabled state comes from onEnabledApplied through
 * enableControl.
 */
package com.jalrovik.athenadesign.epoxy.device.selection

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.ImageTitleItem
import unnamed.OperatorBehavior

/** A device row with a checkbox for choosing several devices. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceSelectionMulti @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageTitleItem(context, attrs) {
    private val checkBox = CheckBox(context).also { line.addView(it) }
    private var onSelectClicked: ((Boolean) -> Unit)? = null
    /**
     * Held until applyProps, so loading waits until all props are in.
     */
    private var imageUrl: String? = null

    @set:ModelProp var checked: Boolean? = null
    @set:ModelProp var operatorBehavior: OperatorBehavior? = null
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var showBottomBorder: Boolean? = null

    @ModelProp
    fun setImage(url: String?) {
        imageUrl = url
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
    fun setOnSelectClicked(listener: ((Boolean) -> Unit)?) {
        onSelectClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        loadImage(imageUrl)
        // A null checked counts as unchecked. The lambda reads onSelectClicked when a toggle
        // happens, so the latest stored callback is used.
        checkBox.bindChecked(checked ?: false) { onSelectClicked?.invoke(it) }
        internalApplyProps()
    }

    /**
     * Passes the current operatorBehavior, which may be null, with the row's enabled flag.
     */
    override fun onEnabledApplied(enabled: Boolean) = enableControl(checkBox, operatorBehavior, enabled)
}
