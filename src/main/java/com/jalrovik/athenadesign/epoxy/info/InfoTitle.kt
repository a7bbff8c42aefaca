/*
 * An open Epoxy row of state icon, title and value that subclasses build on. The state can arrive
 * as an ItemState or as an InfoState, which is converted on the way in; both overloads write the
 * same field, so the later call wins. applyProps, run after all props are set, sizes the title,
 * picks the icon from the state or the icon prop, and tints it with the error colour for alerts.
 */
package com.jalrovik.athenadesign.epoxy.info

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.InfoState
import unnamed.ItemState
import unnamed.Spacing

/** An info row: state icon, title and value; [primary] draws the title large. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
open class InfoTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val iconView = imageView()
    private val titleView = TextView(context)

    /** The row's title as shown. */
    protected val shownTitle: CharSequence get() = titleView.text
    private val valueView = TextView(context)

    @set:ModelProp var primary: Boolean = false
    @set:ModelProp var icon: Int? = null
    private var state: ItemState? = null
    @set:ModelProp var spacing: Spacing? = null

    init {
        row(iconView, titleView, valueView)
        // Width 0 with weight 1 makes the title take all the width the icon and value leave,
        // pushing the value to the row's end.
        titleView.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    @ModelProp
    fun setState(state: ItemState?) {
        this.state = state
    }

    /** A screen's [InfoState] as the row's state. */
    @ModelProp
    fun setState(state: InfoState?) {
        this.state = state?.toItemState()
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @TextProp
    fun setValue(value: CharSequence?) {
        valueView.show(value)
    }

    @AfterPropsSet
    fun applyProps() {
        titleView.textSize = if (primary) 18f else 16f
        // The state's icon wins over the icon prop, which shows only when there is no state or the
        // state has no icon.
        val res = state?.icon ?: icon
        iconView.visibility = if (res == null) View.GONE else View.VISIBLE
        res?.let { iconView.setImageResource(it) }
        // The filter is cleared for every other state, because a recycled view may still carry an
        // earlier alert's tint.
        if (state is ItemState.Alert) iconView.setColorFilter(context.getColor(R.color.design_error)) else iconView.clearColorFilter()
        applySpacing(spacing)
        internalApplyProps()
    }
}
