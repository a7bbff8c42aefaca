package unnamed

/** Whether a row's control follows the row's enabled state or is always enabled or disabled. */
enum class OperatorBehavior {
    INHERITED,
    ALWAYS_ENABLED,
    ALWAYS_DISABLED;

    fun isEnabled(itemEnabled: Boolean) = when (this) {
        INHERITED -> itemEnabled
        ALWAYS_ENABLED -> true
        ALWAYS_DISABLED -> false
    }
}
