/* The texts and automation ids of a curtain side's info rows. */
package unnamed

import com.jalrovik.pro.R

/**
 * Every function returns the left resource for Side.LEFT and the right one for any other side.
 */
object DualCurtainSensorResources {
    fun getHeaderTitle(side: Side) = if (side == Side.LEFT) R.string.left_side else R.string.right_side
    fun getHeaderAutomationId(side: Side) = if (side == Side.LEFT) R.id.dualCurtainLeftHeader else R.id.dualCurtainRightHeader
    fun isEnabledAutomationId(side: Side) = if (side == Side.LEFT) R.id.dualCurtainLeftEnabled else R.id.dualCurtainRightEnabled
    fun getEnabledText(side: Side) = if (side == Side.LEFT) R.string.left_side_enabled else R.string.right_side_enabled
    fun getSensitivityAutomationId(side: Side) = if (side == Side.LEFT) R.id.dualCurtainLeftSensitivity else R.id.dualCurtainRightSensitivity
    fun getAntimaskingAutomationId(side: Side) = if (side == Side.LEFT) R.id.dualCurtainLeftAntimasking else R.id.dualCurtainRightAntimasking
    fun getAntimaskingText(side: Side) = if (side == Side.LEFT) R.string.left_side_antimasking else R.string.right_side_antimasking
    fun getAlwaysActiveAutomationId(side: Side) = if (side == Side.LEFT) R.id.dualCurtainLeftAlwaysActive else R.id.dualCurtainRightAlwaysActive
    fun getAlwaysActiveText(side: Side) = if (side == Side.LEFT) R.string.left_side_always_active else R.string.right_side_always_active
}

/** The text of a detector's sensitivity level: 0 low, 1 normal, 2 high. */
object SensitivityText {
    /**
     * Any level other than 0 or 2 falls to normal, so 1, 5 or -1 all show the normal text.
     */
    fun getTextRes(sensitivity: Int) = when (sensitivity) {
        0 -> R.string.sensitivity_low
        2 -> R.string.sensitivity_high
        else -> R.string.sensitivity_normal
    }
}
