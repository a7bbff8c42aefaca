/*
 * Binds a device row with two switches stacked at its end, each following its own RowSwitchModel
 * and behavior. Both follow calls add to the one binding list after a single clear.
 * applyDeviceProps then starts them together in one coroutine scope while the row is attached.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Switch
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import unnamed.OperatorBehavior
import unnamed.RowSwitchModel

/** A device row with two switches (e.g. a two-gang light switch), each driven by its own model. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceTwoLinesNavigationSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DeviceNavigationItem(context, attrs) {
    @set:ModelProp(ModelProp.Option.IgnoreRequireHashCode) var firstSwitchModel: RowSwitchModel? = null
    @set:ModelProp(ModelProp.Option.IgnoreRequireHashCode) var secondSwitchModel: RowSwitchModel? = null
    @set:ModelProp var firstOperatorBehaviorFoModel: OperatorBehavior? = null
    @set:ModelProp var secondOperatorBehaviorFoModel: OperatorBehavior? = null

    private val firstSwitch = Switch(context)
    private val secondSwitch = Switch(context)

    init {
        // The vertical layout goes into line, so both switches share the row's end.
        line.addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(firstSwitch)
            addView(secondSwitch)
        })
    }

    @AfterPropsSet
    fun applyProps() {
        // Cleared once, before both follow calls. Clearing between them would drop the first
        // switch's bindings.
        clearBindings()
        firstSwitch.follow(firstSwitchModel, firstOperatorBehaviorFoModel)
        // A null second model hides only the second switch; the first still binds.
        secondSwitch.follow(secondSwitchModel, secondOperatorBehaviorFoModel)
        applyDeviceProps()
    }
}
