/*
 * Binds a group row with image, group name, a device-count line and a settings button at its end.
 * Both click listeners are installed once in init and read the stored callbacks when tapped, so
 * the callback setters only store them. The image URL is likewise stored and loaded in applyProps.
 * A row tap calls onGroupClicked; a button tap calls onSettingsClicked.
 */
package com.jalrovik.athenadesign.epoxy.group

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import android.widget.ImageButton
import com.jalrovik.athenadesign.epoxy.ImageTitleItem
import com.jalrovik.pro.R

/** A group row: image, name and device count; a tap opens the group, the gear its settings. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class GroupNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageTitleItem(context, attrs) {
    /**
     * Added to line so the button sits beside the title.
     */
    private val settings = ImageButton(context).also { line.addView(it) }
    private var imageUrl: String? = null
    private var onGroupClicked: (() -> Unit)? = null
    private var onSettingsClicked: (() -> Unit)? = null

    @set:ModelProp var groupId: Int = 0
    @set:ModelProp var numDevicesBound: Int = 0

    init {
        settings.setImageResource(R.drawable.design_placeholder)
        // Gives the icon-only button a spoken label.
        settings.contentDescription = context.getString(R.string.design_settings)
        setOnClickListener { onGroupClicked?.invoke() }
        settings.setOnClickListener { onSettingsClicked?.invoke() }
    }

    @ModelProp
    fun setImage(url: String?) {
        imageUrl = url
    }

    @TextProp
    fun setGroupName(name: CharSequence?) {
        titleView.text = name
    }

    @TextProp
    fun setDevicesCount(count: CharSequence?) {
        // Takes already-formatted text rather than a number.
        subtitleView.show(count)
    }

    @CallbackProp
    fun setOnGroupClicked(listener: (() -> Unit)?) {
        onGroupClicked = listener
    }

    @CallbackProp
    fun setOnSettingsClicked(listener: (() -> Unit)?) {
        onSettingsClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        // Loaded after all props are in, before internalApplyProps.
        loadImage(imageUrl)
        internalApplyProps()
    }
}
