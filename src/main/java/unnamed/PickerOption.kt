package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * One option of a picker row: its [id] (what a screen parses back), its label as [text] or
 * [textRes], and an optional [payload] the screen reads back when the option is picked.
 */
open class PickerOption(
    val id: String,
    val text: String? = null,
    @DrawableRes val icon: Int = 0,
    @StringRes val textRes: Int = 0,
    val payload: Any? = null,
    val subtitle: String? = null,
) {
    /** Java's call shape (decompiled default-mask constructor); every default is the zero value. */
    constructor(
        id: String, text: String?, icon: Int, textRes: Int, payload: Any?, subtitle: CharSequence?,
        mask: Int, marker: DefaultConstructorMarker?,
    ) : this(id, text, icon, textRes, payload, subtitle?.toString())

    fun label(context: Context): String = text ?: if (textRes != 0) context.getString(textRes) else id

    /** What the picker reports when this option is picked as the [index]-th. */
    open fun picked(index: Int): SelectionItem = SelectionItem(this, index)
}

/** An option as a picker holds and reports it: the [item] and its [index] in the list. */
open class SelectionItem(open val item: PickerOption, val index: Int = 0) {
    constructor(id: String, name: String?, payload: Any? = null) : this(PickerOption(id, name, payload = payload))
    constructor(value: String, title: CharSequence?, payload: Any? = null) :
        this(PickerOption(value, title?.toString(), payload = payload))

    val id get() = item.id
    val text get() = item.text
    val payload get() = item.payload

    open operator fun component1(): PickerOption = item
    operator fun component2(): Int = index
}

/** A drop-down option (id and label). */
class DropDownItem(id: String, text: String?) : PickerOption(id, text) {
    override fun picked(index: Int) = DropDownSelection(this, index)
}

/** What a drop-down of [DropDownItem]s reports. */
class DropDownSelection(override val item: DropDownItem, index: Int) : SelectionItem(item, index) {
    override fun component1(): DropDownItem = item
}

/** A drop-down option labelled by a string resource. */
class DropDownValue(id: String, @StringRes textRes: Int) : PickerOption(id, textRes = textRes) {
    override fun picked(index: Int) = DropDownEntry(this, index)
}

/** What a drop-down of [DropDownValue]s reports. */
class DropDownEntry(override val item: DropDownValue, index: Int) : SelectionItem(item, index) {
    override fun component1(): DropDownValue = item
}
