/*
 * Binds a device row with an optional text button taken from a RowButtonModel. The button is shown
 * only when buttonModel is set, and its taps go to that model. Its enabled state is set after
 * applyDeviceProps, from operatorBehavior together with the row's enabled flag and device
 * activity.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import unnamed.OperatorBehavior
import unnamed.RowButtonModel

/** A device row with a small button at its end, whose tap goes to the row's button model. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceNavigationButtonMini @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DeviceNavigationItem(context, attrs) {
    @set:ModelProp(ModelProp.Option.IgnoreRequireHashCode) var buttonModel: RowButtonModel? = null
    @set:ModelProp var operatorBehavior: OperatorBehavior? = null

    private val button = Button(context).also { line.addView(it) }

    @AfterPropsSet
    fun applyProps() {
        clearBindings()
        // Copied to a local so the click listener keeps this bind's model even if buttonModel
        // changes before the tap.
        val model = buttonModel
        button.visibility = if (model == null) View.GONE else View.VISIBLE
        model?.let { button.setText(it.buttonTitle) }
        button.setOnClickListener { model?.onButtonClicked() }
        applyDeviceProps()
        // A null behavior counts as INHERITED, a null itemEnabled as true, and a null deviceState
        // as active. For example, itemEnabled true with DeviceState(active = false) passes false.
        button.isEnabled = (operatorBehavior ?: OperatorBehavior.INHERITED).isEnabled((itemEnabled ?: true) && deviceState?.active != false)
    }
}
