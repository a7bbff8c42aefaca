/*
 * A hub's scenario as the privacy screens show it: an alarm scenario takes photos when its device
 * raises an alarm, under its perform condition.
 */
package unnamed

sealed class Scenario {
    abstract val name: String
    abstract val objectId: Int

    data class Alarm(
        override val name: String,
        override val objectId: Int,
        val deviceId: Int,
        val performCondition: PerformCondition?,
    ) : Scenario()
}
