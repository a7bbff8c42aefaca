/*
 * A tappable settings row with an icon beside a column of title and subtitle. The text props and
 * the click callback take effect when set, and the listener from init reads the callback at tap
 * time. The primary flag, icon and spacing are stored and applied together in applyProps.
 * SettingsNavigationTitles sets primary through its two builder functions.
 */
package com.jalrovik.athenadesign.epoxy.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.Spacing

/**
 * A settings row with an icon, a title and a subtitle that opens another screen on tap; [primary]
 * draws the title large (settingsNavigationTitlePrimary) or small (settingsNavigationTitleSecondary).
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsNavigationTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val icon = imageView()
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private var onClicked: (() -> Unit)? = null

    @set:ModelProp var primary: Boolean = false
    @set:ModelProp var iconResId: Int? = null
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var showBottomBorder: Boolean? = null
    @set:ModelProp var spacing: Spacing? = null

    init {
        // The vertical LinearLayout stacks the title over the subtitle, so the pair sits as one
        // cell next to the icon.
        row(icon, LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        })
        setOnClickListener { onClicked?.invoke() }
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
    fun setOnClicked(listener: (() -> Unit)?) {
        onClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        // 18 sp for primary rows and 16 sp otherwise, set on every bind because a recycled view
        // may hold the other size.
        titleView.textSize = if (primary) 18f else 16f
        // Without a resource id the icon is hidden; with one it is shown and loaded, so a recycled
        // row never keeps a stale icon visible.
        icon.visibility = if (iconResId == null) View.GONE else View.VISIBLE
        iconResId?.let { icon.setImageResource(it) }
        applySpacing(spacing)
        internalApplyProps()
    }
}
