package com.jalrovik.athenadesign.epoxy.device.selection

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.TitledImageItem
import unnamed.SelectionLine

/**
 * A device row (image, title, room) followed by checkable lines, one per target of the device;
 * each line reports its own toggles.
 */
@ModelView
abstract class DeviceLinesSelectionMulti @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TitledImageItem(context, attrs) {
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var showBottomBorder: Boolean? = null

    /** A checkable line under the device. */
    protected inner class Line {
        private val title = TextView(context)
        private val checkBox = CheckBox(context)

        init {
            row(title, checkBox)
        }

        fun bind(line: SelectionLine?) {
            title.text = line?.title
            checkBox.bindChecked(line?.checked ?: false) { line?.onSelectionChanged?.invoke(it) }
            checkBox.isEnabled = line == null || line.operatorBehavior.isEnabled(line.enabled && (itemEnabled ?: true))
        }
    }
}

/** A device row with one checkable line. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceOneLineSelectionMulti @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DeviceLinesSelectionMulti(context, attrs) {
    private val first = Line()

    @set:ModelProp var firstSelection: SelectionLine? = null

    @AfterPropsSet
    fun applyProps() {
        applyImage()
        internalApplyProps()
        first.bind(firstSelection)
    }
}

/** A device row with two checkable lines (two targets of one device). */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceTwoLinesSelectionMulti @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DeviceLinesSelectionMulti(context, attrs) {
    private val first = Line()
    private val second = Line()

    @set:ModelProp var firstSelection: SelectionLine? = null
    @set:ModelProp var secondSelection: SelectionLine? = null

    @AfterPropsSet
    fun applyProps() {
        applyImage()
        internalApplyProps()
        first.bind(firstSelection)
        second.bind(secondSelection)
    }
}
