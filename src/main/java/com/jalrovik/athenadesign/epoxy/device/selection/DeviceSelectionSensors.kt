/*
 * Binds a device row with a selection control at its end and a line of sensor checkboxes. Each
 * applyProps removes the old control and builds a new one from mode, MULTI when null. It then
 * rebuilds one checkbox per segment and wires each to that segment's onChanged with its index. The
 * setters only store callbacks, which are read when events fire. The row's enabled state reaches
 * the control through onEnabledApplied.
 */
package com.jalrovik.athenadesign.epoxy.device.selection

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.TitledImageItem
import unnamed.OnButtonClickListener
import unnamed.SelectionControl
import unnamed.SensorSegment

/**
 * A device row with a control for the whole device and one checkbox per sensor ([segments]); the
 * row control reports to onSelectionChanged, each segment to its own listener.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceSelectionSensors @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TitledImageItem(context, attrs) {
    private val segmentsView = LinearLayout(context).also { addView(it) }
    /**
     * Kept so that the next bind can remove it from line.
     */
    private var control: CompoundButton? = null
    private var onSelectionChanged: ((Boolean) -> Unit)? = null
    private var onItemClick: OnButtonClickListener? = null

    @set:ModelProp var checked: Boolean = false
    @set:ModelProp var mode: SelectionControl.Mode? = null
    @set:ModelProp var segments: List<SensorSegment>? = null

    init {
        // Set once in init; onItemClick is read at tap time, so its setter only stores it.
        setOnClickListener { onItemClick?.onClick() }
    }

    @CallbackProp
    fun setOnSelectionChanged(listener: ((Boolean) -> Unit)?) {
        onSelectionChanged = listener
    }

    @CallbackProp
    fun setOnItemClick(listener: OnButtonClickListener?) {
        onItemClick = listener
    }

    @AfterPropsSet
    fun applyProps() {
        applyImage()
        // Without this removal, each bind would add one more control to line.
        control?.let { line.removeView(it) }
        // Built anew on each bind so that a changed mode takes effect.
        val button = (mode ?: SelectionControl.Mode.MULTI).newControl(context).also { control = it }
        line.addView(button)
        button.bindChecked(checked) { onSelectionChanged?.invoke(it) }
        // Cleared first, so the checkboxes match the current segments exactly. A null list leaves
        // none.
        segmentsView.removeAllViews()
        segments.orEmpty().forEach { segment ->
            segmentsView.addView(CheckBox(context).apply {
                // The id is set only when automationId is non-null.
                segment.automationId?.let { id = it }
                setText(segment.textRes)
                // selected sets whether the box can be used, and checked sets its tick. A segment
                // with selected false is disabled even if checked.
                isEnabled = segment.selected
                bindChecked(segment.checked) { segment.onChanged(it, segment.segmentIndex) }
            })
        }
        internalApplyProps()
    }

    override fun onEnabledApplied(enabled: Boolean) {
        // Only the row control follows the row's enabled state; segment checkboxes keep their
        // selected flag.
        control?.isEnabled = enabled
    }
}
