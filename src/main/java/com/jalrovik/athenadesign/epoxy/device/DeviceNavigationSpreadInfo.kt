/*
 * Binds a device row that adds a strip of three equal-width reading cells. applyProps takes the
 * non-null temperature, humidity and CO2 readings in that order and fills cells from the first
 * one. Each filled cell shows an error mark, the value, or the model's missing-device text,
 * coloured by the reading's status.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import unnamed.LifeQualityModel
import unnamed.LifeQualityValue

/** A device row that spreads out an air monitor's readings: temperature, humidity and CO2, each tappable. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceNavigationSpreadInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DeviceNavigationItem(context, attrs) {
    @set:ModelProp var lifeQualityInfoModel: LifeQualityModel? = null

    /** Called with the reading the user taps. */
    @set:CallbackProp var onReadingClick: ((LifeQualityValue) -> Unit)? = null

    /**
     * Exactly three cells; applyProps fills them by position.
     */
    private val values = List(3) { TextView(context) }

    init {
        // Zero width with weight 1 splits the strip's width equally among the cells.
        addView(LinearLayout(context).apply { values.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) } })
    }

    @AfterPropsSet
    fun applyProps() {
        clearBindings()
        val model = lifeQualityInfoModel
        // The !! cannot fail, because listOfNotNull yields nothing when model is null. A null
        // humidity shifts the CO2 value into the second cell.
        listOfNotNull(model?.temperature, model?.humidity, model?.co2).forEachIndexed { i, value -> bind(values[i], value, model!!) }
        // A null model or a null enabled flag leaves the cells enabled.
        values.forEach { it.isEnabled = model?.enabled ?: true }
        applyDeviceProps()
    }

    private fun bind(view: TextView, value: LifeQualityValue, model: LifeQualityModel) {
        // A hardware error outranks data. With neither an error nor data, mainDeviceMissed is
        // shown.
        view.text = when {
            value.hasHWError -> "—"
            value.hasData -> value.value
            else -> model.mainDeviceMissed
        }
        view.setTextColor(context.getColor(value.infoStatus.color))
        val onClick = onReadingClick
        // Without a callback, the listener is removed and the cell is made non-clickable.
        view.setOnClickListener(if (onClick == null) null else View.OnClickListener { onClick(value) })
        view.isClickable = onClick != null
    }
}
