@file:JvmName("PerformConditionTexts")
/*
 * When a scenario is performed, as the hub's security mode allows it, and the text of each.
 */
package unnamed

import androidx.annotation.StringRes
import com.jalrovik.pro.R

enum class PerformCondition { ALWAYS, WHEN_ARMED, WHEN_DISARMED }

@StringRes
fun PerformCondition.getTextRes(): Int = when (this) {
    PerformCondition.ALWAYS -> R.string.perform_condition_always
    PerformCondition.WHEN_ARMED -> R.string.perform_condition_when_armed
    PerformCondition.WHEN_DISARMED -> R.string.perform_condition_when_disarmed
}
