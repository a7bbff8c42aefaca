/*
 * Multi-choice variant of the selection list: SettingsSelection builds one control per option in
 * MULTI mode, and every toggle, on or off, is reported.
 */
package com.jalrovik.athenadesign.epoxy.settings.selection.multi

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.settings.selection.SettingsSelection
import unnamed.SelectionControl

/** Checkboxes over the options; each toggle reports its new state and the option's value. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsMultiSelection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SettingsSelection(context, attrs, SelectionControl.Mode.MULTI) {
    private var onSelected: ((Boolean, Any) -> Unit)? = null

    @CallbackProp
    fun setOnSelected(listener: ((Boolean, Any) -> Unit)?) {
        onSelected = listener
    }

    /**
     * The listener gets the new checked state first, then option.index typed as Any; with no
     * listener set, toggles are ignored.
     */
    @AfterPropsSet
    fun applyProps() = bindOptions { option, checked -> onSelected?.invoke(checked, option.index) }
}
