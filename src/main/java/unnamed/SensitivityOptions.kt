@file:JvmName("SensitivityOptions")

/* The option lists of a light switch's settings, with the texts the rows show. */
package unnamed

import android.content.Context
import com.jalrovik.pro.R

/** Each touch sensitivity with its name. */
fun lightSwitchSensitivityOptions(context: Context): Map<TouchSensitivity, String> {
    val names = context.resources.getStringArray(R.array.light_switch_sensitivities)
    return TouchSensitivity.entries.associateWith { names[it.ordinal] }
}

/** The shutoff periods a button's timer offers, in seconds, with their texts. */
fun lightSwitchShutoffOptions(context: Context): List<Pair<Int, String>> =
    listOf(30, 60, 5 * 60, 10 * 60, 30 * 60, 60 * 60, 2 * 60 * 60).map { it to getTimeFromSeconds(context, it) }
