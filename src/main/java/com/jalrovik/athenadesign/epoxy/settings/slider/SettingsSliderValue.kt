package com.jalrovik.athenadesign.epoxy.settings.slider

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.SliderValueFormatter
import unnamed.Spacing

/**
 * A settings slider from [min] to [max] in steps of [step], with the current value shown by the
 * formatter (or as the number, with its unit where [valueFormat] gives one). Moving it calls
 * onChanged; letting go calls onEndChanged.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
open class SettingsSliderValue @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val titleView = TextView(context)
    private val valueView = TextView(context)
    private val seekBar = SeekBar(context)
    protected val minView = TextView(context)
    protected val maxView = TextView(context)
    private var onChanged: ((Int) -> Unit)? = null
    private var onEndChanged: ((Int) -> Unit)? = null

    @set:ModelProp var min: Int = 0
    @set:ModelProp var max: Int = 100
    @set:ModelProp var step: Int = 1
    @set:ModelProp var progress: Int = 0
    @set:ModelProp var tickCount: Int? = null
    @set:ModelProp(ModelProp.Option.DoNotHash) var formatter: SliderValueFormatter? = null
    /** A string resource that shows the value with its unit, such as "5 s" from time_seconds. */
    @set:ModelProp var valueFormat: Int? = null
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var spacing: Spacing? = null

    init {
        row(titleView, valueView)
        addView(seekBar)
        row(minView, maxView)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, position: Int, fromUser: Boolean) {
                val value = valueAt(position)
                valueView.text = text(value)
                if (fromUser) onChanged?.invoke(value)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                onEndChanged?.invoke(valueAt(bar.progress))
            }
        })
    }

    // A step left unset (0) counts as 1, as in applyProps.
    private fun valueAt(position: Int) = min + position * step.coerceAtLeast(1)

    private fun text(value: Int) = formatter?.format(value) ?: valueFormat?.let { context.getString(it, value) } ?: value.toString()

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @TextProp
    fun setMinText(text: CharSequence?) {
        minView.text = text
    }

    @TextProp
    fun setMaxText(text: CharSequence?) {
        maxView.text = text
    }

    @CallbackProp
    fun setOnChanged(listener: ((Int) -> Unit)?) {
        onChanged = listener
    }

    @CallbackProp
    fun setOnEndChanged(listener: ((Int) -> Unit)?) {
        onEndChanged = listener
    }

    @AfterPropsSet
    open fun applyProps() {
        seekBar.max = (max - min) / step.coerceAtLeast(1)
        seekBar.progress = (progress - min) / step.coerceAtLeast(1)
        valueView.text = text(progress)
        applySpacing(spacing)
        internalApplyProps()
    }

    // A greyed row's slider does not move either.
    override fun onEnabledApplied(enabled: Boolean) = enableControl(seekBar, null, enabled)
}
