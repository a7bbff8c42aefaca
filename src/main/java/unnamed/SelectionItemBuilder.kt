/*
 * Collects one checkable line's settings through chained setters, each returning the same builder,
 * and build() copies the values set so far into a SelectionLine.
 */
package unnamed

/** Builds one checkable line of a device row (see DeviceOneLineSelectionExt, DeviceTwoLinesSelectionExt). */
class SelectionItemBuilder {
    private var title: CharSequence? = null
    /**
     * Unless set, a line starts unchecked, enabled, with INHERITED operator behavior and no change
     * listener.
     */
    private var checked = false
    private var enabled = true
    private var operatorBehavior = OperatorBehavior.INHERITED
    private var onSelectionChanged: ((Boolean) -> Unit)? = null

    fun title(title: CharSequence?) = apply { this.title = title }
    fun checked(checked: Boolean) = apply { this.checked = checked }
    fun enabled(enabled: Boolean) = apply { this.enabled = enabled }
    fun operatorBehavior(behavior: OperatorBehavior) = apply { operatorBehavior = behavior }
    fun onSelectionChanged(listener: ((Boolean) -> Unit)?) = apply { onSelectionChanged = listener }

    /**
     * Each call makes a new line from the current values, so the builder can keep being changed
     * and built again.
     */
    fun build() = SelectionLine(title, checked, enabled, operatorBehavior, onSelectionChanged)
}

/** A checkable line: its title, state and change listener. */
data class SelectionLine(
    val title: CharSequence?,
    val checked: Boolean,
    val enabled: Boolean,
    val operatorBehavior: OperatorBehavior,
    val onSelectionChanged: ((Boolean) -> Unit)?,
)
