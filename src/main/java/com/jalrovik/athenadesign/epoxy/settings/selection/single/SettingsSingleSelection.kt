/*
 * Single-choice variant of the selection list: SettingsSelection builds the controls in SINGLE
 * mode, and only an option turning checked is reported.
 */
package com.jalrovik.athenadesign.epoxy.settings.selection.single

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.settings.selection.SettingsSelection
import unnamed.SelectionControl

/** Radio buttons over the options; checking one reports that option's value. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsSingleSelection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SettingsSelection(context, attrs, SelectionControl.Mode.SINGLE) {
    private var onSelected: ((Any) -> Unit)? = null

    @CallbackProp
    fun setOnSelected(listener: ((Any) -> Unit)?) {
        onSelected = listener
    }

    /**
     * An option turning unchecked is ignored; only a newly checked option's index, typed as Any,
     * reaches onSelected.
     */
    @AfterPropsSet
    fun applyProps() = bindOptions { option, checked -> if (checked) onSelected?.invoke(option.index) }
}
