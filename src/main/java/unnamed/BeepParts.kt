/*
 * The beep settings of a siren or keypad, changed in a changeBeepParts block: the builder starts
 * from the device's current values and the block sets the ones the user changed.
 */
package unnamed

data class BeepParts(
    val beepOnArm: Boolean,
    val beepOnAlarm: Boolean,
    val beepOnPerimeterArm: Boolean,
    val beepOnPerimeterAlarm: Boolean,
    val alarmDelayBeep: Boolean,
    val actOnArmingDisarming: Boolean,
    val actOnPerimeterArmingDisarming: Boolean,
    val chimesEnabled: Boolean,
    val eventsVolume: EventsVolume,
) {
    class Builder(parts: BeepParts) {
        var beepOnArm = parts.beepOnArm
        var beepOnAlarm = parts.beepOnAlarm
        var beepOnPerimeterArm = parts.beepOnPerimeterArm
        var beepOnPerimeterAlarm = parts.beepOnPerimeterAlarm
        var alarmDelayBeep = parts.alarmDelayBeep
        var actOnArmingDisarming = parts.actOnArmingDisarming
        var actOnPerimeterArmingDisarming = parts.actOnPerimeterArmingDisarming
        var chimesEnabled = parts.chimesEnabled
        var eventsVolume = parts.eventsVolume

        fun build() = BeepParts(beepOnArm, beepOnAlarm, beepOnPerimeterArm, beepOnPerimeterAlarm, alarmDelayBeep,
            actOnArmingDisarming, actOnPerimeterArmingDisarming, chimesEnabled, eventsVolume)
    }
}
