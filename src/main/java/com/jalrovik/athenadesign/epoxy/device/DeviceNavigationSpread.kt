/*
 * Binds a device row that adds a spread line and an optional text button. setSpreadTitle only
 * stores the title, and applyProps joins it with clueValue and wires the line's tap to
 * onSpreadClick. The button follows buttonModel, and its enabled state is set after
 * applyDeviceProps.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import unnamed.OperatorBehavior
import unnamed.RowButtonModel

/**
 * A device list row: image, name and room; a tap on the row calls onItemClick. A device with parts
 * of its own (inputs, outputs) spreads them out: their title and count, a tap calls onSpreadClick.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceNavigationSpread @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DeviceNavigationItem(context, attrs) {
    @set:ModelProp var clueValue: String? = null
    @set:ModelProp var operatorBehavior: OperatorBehavior? = null
    @set:ModelProp(ModelProp.Option.IgnoreRequireHashCode) var buttonModel: RowButtonModel? = null
    @set:CallbackProp var onSpreadClick: (() -> Unit)? = null

    /**
     * Added to the item itself, not to line, unlike the button.
     */
    private val spreadView = TextView(context).also { addView(it) }
    private val button = Button(context).also { line.addView(it) }

    @TextProp
    fun setSpreadTitle(title: CharSequence?) {
        spreadTitle = title
    }

    /**
     * Held until applyProps, which needs it together with clueValue.
     */
    private var spreadTitle: CharSequence? = null

    @AfterPropsSet
    fun applyProps() {
        clearBindings()
        val title = spreadTitle
        // Visibility depends on the title alone, so a clueValue without a title stays hidden.
        spreadView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Null parts are dropped before joining. For example, title "Inputs" and clue "3" give
        // "Inputs 3"; a null clue leaves just "Inputs".
        spreadView.text = listOfNotNull(title, clueValue).joinToString(" ")
        // A null onSpreadClick passes a null listener, which removes the previous bind's listener.
        spreadView.setOnClickListener(onSpreadClick?.let { click -> View.OnClickListener { click() } })
        val model = buttonModel
        button.visibility = if (model == null) View.GONE else View.VISIBLE
        model?.let { button.setText(it.buttonTitle) }
        button.setOnClickListener { model?.onButtonClicked() }
        applyDeviceProps()
        // A null behavior counts as INHERITED, a null itemEnabled as true, and a missing
        // deviceState as active.
        button.isEnabled = (operatorBehavior ?: OperatorBehavior.INHERITED).isEnabled((itemEnabled ?: true) && deviceState?.active != false)
    }
}
