/*
 * The alarms of a device that can start a camera's (video/photo) scenario. Not the transmitter's
 * custom alarm type of the same name (unnamed.AlarmType).
 */
package com.jalrovik.devices.presentation.commons.videoscenario

enum class AlarmType(
    /** The alarm as the hub names it in a scenario's devices (its alarm event, not the restore). */
    val normal: String,
) {
    /** No alarm: an empty place in a device's alarms. */
    NONE("none"),
    INTRUSION("intrusion"),
    FIRE("fire"),
    TAMPER("tamper");

    companion object {
        fun of(normal: String): AlarmType = values().firstOrNull { it.normal == normal } ?: NONE
    }
}
