/*
 * One radio row of a single-choice list, driven by its props: selected sets both the row's and the
 * radio's state, the title goes on the radio, and the click listener is attached to the radio once
 * all props are set.
 */
package com.jalrovik.athenadesign.epoxy.settings.selection.single

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem

/** One option of a single choice: a radio button with its title; a tap calls the click listener. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsSelectionSingleItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val radio = RadioButton(context).also { addView(it) }

    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var showBottomBorder: Boolean? = null
    /**
     * Not hashed, so a new listener instance alone does not make Epoxy treat the model as changed.
     */
    @set:ModelProp(ModelProp.Option.DoNotHash) var clickListener: View.OnClickListener? = null

    @ModelProp
    override fun setSelected(selected: Boolean) {
        // Keeps View's own selected state in step with the radio's checked state.
        super.setSelected(selected)
        radio.isChecked = selected
    }

    @TextProp
    fun setTitleValue(title: CharSequence?) {
        radio.text = title
    }

    @AfterPropsSet
    fun applyProps() {
        // The listener sits on the radio itself, not the row, so only taps that reach the radio
        // call it.
        radio.setOnClickListener(clickListener)
        internalApplyProps()
    }
}
