/*
 * Holders the two supplier singletons read: the app's feature flags (FlagRegistry), the numeric
 * value set for them (FlagSource), and the no-op value with its list (NoOp, ValueListHolder).
 */
package unnamed

object FlagRegistry {
    @JvmField
    val entries: List<FeatureFlag> = FeatureFlag.values().toList()
}

object FlagSource {
    @JvmStatic
    var value: Long = 0L

    @JvmStatic
    fun longValue(): Long = value
}

object NoOp {
    @JvmStatic
    fun get(): Any = Unit
}

object ValueListHolder {
    @JvmField
    val values: List<Any> = listOf(NoOp.get())
}
