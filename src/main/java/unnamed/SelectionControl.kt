package unnamed

import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton

/** The control a selectable row shows. */
object SelectionControl {
    enum class Mode {
        /** A radio button: one of several. */
        SINGLE,
        /** A checkbox: any number of several. */
        MULTI;

        fun newControl(context: Context): CompoundButton = if (this == SINGLE) RadioButton(context) else CheckBox(context)
    }
}
