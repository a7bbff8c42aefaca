package com.jalrovik.athenadesign.epoxy.settings.selection

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.OperatorBehavior
import unnamed.SelectionControl
import unnamed.SelectionOption

/** A list of [options], each a control of [mode] with its title, checked as the option says. */
@ModelView
abstract class SettingsSelection(context: Context, attrs: AttributeSet?, private val mode: SelectionControl.Mode) : BaseItem(context, attrs) {
    private val controls = mutableListOf<CompoundButton>()

    @set:ModelProp var options: List<SelectionOption>? = null
    @set:ModelProp var operatorBehavior: OperatorBehavior? = null

    /** Shows the options; a change of an option's control goes to [onChanged]. */
    protected fun bindOptions(onChanged: (option: SelectionOption, checked: Boolean) -> Unit) {
        controls.forEach { removeView(it) }
        controls.clear()
        options.orEmpty().forEach { option ->
            val control = mode.newControl(context)
            control.text = option.title.text(context)
            option.customId?.let { control.id = it }
            control.bindChecked(option.isChecked) { onChanged(option, it) }
            controls += control
            addView(control)
        }
        internalApplyProps()
    }

    override fun onEnabledApplied(enabled: Boolean) = controls.forEach { enableControl(it, operatorBehavior, enabled) }
}
