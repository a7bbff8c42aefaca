/*
 * The alarms of a device that can start a camera's (video/photo) scenario. Not the transmitter's
 * custom alarm type of the same name (unnamed.AlarmType).
 */
package com.jalrovik.devices.presentation.commons.videoscenario

import androidx.annotation.StringRes
import com.jalrovik.pro.R

enum class AlarmType(
    /** The alarm as the hub names it in a scenario's devices (its alarm event, not the restore). */
    val normal: String,
    /** What the user reads of it. */
    @StringRes val textRes: Int,
) {
    /** No alarm: an empty place in a device's alarms. */
    NONE("none", R.string.no),
    INTRUSION("intrusion", R.string.alarm_intrusion),
    FIRE("fire", R.string.alarm_fire),
    TAMPER("tamper", R.string.alarm_tamper);

    companion object {
        fun of(normal: String): AlarmType = values().firstOrNull { it.normal == normal } ?: NONE
    }
}
