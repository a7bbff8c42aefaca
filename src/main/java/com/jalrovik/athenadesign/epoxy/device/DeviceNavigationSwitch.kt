/*
 * Binds a device row with a switch at its end. applyProps must clear the previous bind's bindings
 * before follow adds new ones. applyDeviceProps then restarts them while the row is attached.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import unnamed.OperatorBehavior
import unnamed.RowSwitchModel

/** A device row with a switch at its end, driven by the row's switch model. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceNavigationSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DeviceNavigationItem(context, attrs) {
    @set:ModelProp(ModelProp.Option.IgnoreRequireHashCode) var switchModel: RowSwitchModel? = null
    @set:ModelProp var operatorBehaviorFoModel: OperatorBehavior? = null

    private val switch = Switch(context).also { line.addView(it) }

    @AfterPropsSet
    fun applyProps() {
        clearBindings()
        // A null switchModel hides the switch and adds no bindings.
        switch.follow(switchModel, operatorBehaviorFoModel)
        applyDeviceProps()
    }
}
