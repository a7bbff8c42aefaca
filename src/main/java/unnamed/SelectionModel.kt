package unnamed

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.annotation.StringRes
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * What a picker row (SettingsPickerTitleSecondary) shows as its value and does on a tap: choose one
 * of a list of options, open another screen, or pick a time of day.
 */
abstract class SelectionModel {

    /** The text the row shows as the current value. */
    abstract fun valueText(context: Context): CharSequence?

    /** A tap on the row whose title is [title]. */
    abstract fun onRowClicked(context: Context, title: CharSequence?)

    /**
     * A list of [options] shown in a single-choice dialog; the picked option is reported to
     * [onPicked]. The option whose label equals the shown value is the checked one.
     */
    abstract class Choice(
        val options: List<PickerOption>,
        private val selectedText: Any?,
        private val onPicked: (SelectionItem) -> Unit,
    ) : SelectionModel() {

        override fun valueText(context: Context): CharSequence? = text(context, selectedText)

        override fun onRowClicked(context: Context, title: CharSequence?) {
            val labels = options.map { it.label(context) }
            AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels.toTypedArray(), labels.indexOf(valueText(context)?.toString())) { dialog, which ->
                    dialog.dismiss()
                    choose(which)
                }
                .show()
        }

        /** Reports the [index]-th option as picked. */
        fun choose(index: Int) = onPicked(options[index].picked(index))
    }

    /** Picks from [items]; the value shows [selectedItem] (a text or string resource), else [selectedValue]. */
    class Single(
        val title: String? = null,
        items: List<PickerOption>,
        @StringRes selectedValue: Int = 0,
        selectedItem: Any? = null,
        onConfirm: (SelectionItem) -> Unit,
    ) : Choice(items, selectedItem ?: selectedValue, onConfirm) {
        /** Java's call shape (decompiled default-mask constructor); the defaults are null and 0, so the mask changes nothing. */
        constructor(
            title: Any?, items: List<PickerOption>, selectedValue: Int, selectedItem: Any?, onConfirm: Function1<SelectionItem, Unit>,
            mask: Int, marker: DefaultConstructorMarker?,
        ) : this(title as String?, items, selectedValue, selectedItem, onConfirm)
    }

    /** Picks from [items]; the value shows [text], else [textRes]. */
    class DropDown(
        val title: String? = null,
        items: List<PickerOption>,
        @StringRes textRes: Int = 0,
        text: String? = null,
        onSelect: (SelectionItem) -> Unit,
    ) : Choice(items, text ?: textRes, onSelect) {
        constructor(items: List<SelectionItem>, selectedTitle: String?, onSelect: (SelectionItem) -> Unit) :
            this(null, items.map { it.item }, 0, selectedTitle, onSelect)

        /** Java's call shape; its listener is raw and casts the report to the items' own kind. */
        constructor(
            title: Any?, items: List<PickerOption>, textRes: Int, text: Any?, onSelect: Function1<*, *>,
            mask: Int, marker: DefaultConstructorMarker?,
        ) : this(title as String?, items, textRes, text as String?, { onSelect.asReport()(it) })
    }

    /** Picks from [selectionItems]; the value shows [initSelectedId]. */
    class Options(
        selectionItems: List<SelectionItem>,
        initSelectedId: String?,
        onSelectionChanged: (SelectionItem) -> Unit,
    ) : Choice(selectionItems.map { it.item }, initSelectedId, onSelectionChanged)

    /** Picks from [list] or [values]; the value shows [selectedItemText], else the resource given. */
    class Picker(
        list: List<SelectionItem> = emptyList(),
        values: List<PickerOption> = list.map { it.item },
        selectedItemText: String? = null,
        @StringRes selectedItemResId: Int = 0,
        @StringRes selectedTextRes: Int = selectedItemResId,
        onSelectionChanged: (SelectionItem) -> Unit,
    ) : Choice(values, selectedItemText ?: selectedTextRes, onSelectionChanged)

    /** A row that only shows [name] and reports taps to [clickListener]. */
    open class Clickable(private val name: String?, private val clickListener: () -> Unit) : SelectionModel() {
        override fun valueText(context: Context): CharSequence? = name
        override fun onRowClicked(context: Context, title: CharSequence?) = clickListener()
    }

    internal companion object {
        /** A value shown as text: a string resource id (0 = none) or a text. */
        fun text(context: Context, value: Any?): CharSequence? = when (value) {
            is Int -> if (value != 0) context.getString(value) else null
            else -> value as CharSequence?
        }

        @Suppress("UNCHECKED_CAST")
        fun Function1<*, *>.asReport() = this as (SelectionItem) -> Any?
    }
}

/** The Java name under which DeviceBypassEpoxyController reaches [SelectionModel]'s kinds. */
abstract class SelectionModels private constructor() : SelectionModel()

/** Picker kinds as the hub and scenario screens name them. */
object PickerSelection {
    /** A row showing [text] that reports taps to [onClick]. */
    class Item(val icon: Int = 0, text: String?, onClick: () -> Unit) : SelectionModel.Clickable(text, onClick) {
        constructor(icon: Int, text: CharSequence?, onClick: Function0<*>, mask: Int, marker: DefaultConstructorMarker?) :
            this(icon, text?.toString(), { onClick.invoke(); Unit })
    }

    /**
     * A time of day as minutes since midnight ([selectedValue]), shown as [selectedValueText] and
     * picked in a time dialog; [onValueChanged] gets the new minutes.
     */
    class Time(
        @StringRes val saveTextRes: Int,
        @StringRes val cancelTextRes: Int,
        @StringRes val headerTextRes: Int,
        val selectedValue: Int,
        private val selectedValueText: String?,
        private val onValueChanged: (Any) -> Unit,
    ) : SelectionModel() {
        override fun valueText(context: Context): CharSequence? = selectedValueText

        override fun onRowClicked(context: Context, title: CharSequence?) {
            TimePickerDialog(context, { _, hour, minute -> choose(hour * 60 + minute) }, selectedValue / 60, selectedValue % 60, true).apply {
                setTitle(headerTextRes)
                setButton(TimePickerDialog.BUTTON_POSITIVE, context.getString(saveTextRes), this)
                setButton(TimePickerDialog.BUTTON_NEGATIVE, context.getString(cancelTextRes), this)
            }.show()
        }

        fun choose(minutes: Int) = onValueChanged(minutes)
    }

    /** Picks from [items]; the value shows [selectedDefaultText], else [selectedDefaultTextRes]. */
    class SelectionModelParams(
        items: List<PickerOption>,
        selectedDefaultText: String? = null,
        @StringRes selectedDefaultTextRes: Int = 0,
        onSelection: (SelectionItem) -> Unit,
    ) : SelectionModel.Choice(items, selectedDefaultText ?: selectedDefaultTextRes, onSelection)
}

/** Picker kinds as the Wi-Fi, monitoring and company-privacy screens name them. */
object SelectionPicker {
    class Selection(
        items: List<PickerOption>,
        selected: Any? = null,
        text: String? = null,
        @StringRes textRes: Int = 0,
        selectionListener: (SelectionItem) -> Unit,
    ) : SelectionModel.Choice(items, selected ?: text ?: textRes, selectionListener)

    class Options(items: List<SelectionItem>, selectedText: String?, onItemSelected: (SelectionItem) -> Unit) :
        SelectionModel.Choice(items.map { it.item }, selectedText, onItemSelected)
}

/** Picks a connection type from [connectionList]; the value shows [selected]. */
class SelectionModelBuilder(
    connectionList: List<PickerOption>,
    selected: Any?,
    onSelected: (SelectionItem) -> Unit,
) : SelectionModel.Choice(connectionList, selected, onSelected)
