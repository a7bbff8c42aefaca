/*
 * throttleFirst: lets a value through, then drops the values that follow it within the period.
 * Time is the device's elapsed realtime.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> = flow {
    var lastEmitted = Long.MIN_VALUE
    collect { value ->
        val now = SystemClock.elapsedRealtime()
        if (lastEmitted == Long.MIN_VALUE || now - lastEmitted >= periodMillis) {
            lastEmitted = now
            emit(value)
        }
    }
}
