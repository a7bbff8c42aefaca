@file:JvmName("TimeFormatter")

/* Durations as the settings and info rows show them. */
package unnamed

import android.content.Context
import com.jalrovik.pro.R

/** A number of seconds as hours, minutes and seconds, leaving out the parts that are zero. */
fun getTimeFromSeconds(context: Context, seconds: Int): String {
    val parts = listOf(seconds / 3600 to R.string.time_hours, seconds % 3600 / 60 to R.string.time_minutes, seconds % 60 to R.string.time_seconds)
        .filter { it.first > 0 }
    return if (parts.isEmpty()) context.getString(R.string.time_seconds, 0)
    else parts.joinToString(" ") { (value, res) -> context.getString(res, value) }
}
