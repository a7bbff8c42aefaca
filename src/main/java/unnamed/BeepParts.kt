/*
 * The beep settings of a siren or keypad, changed in a changeBeepParts block: the builder starts
 * from the device's current values and the block sets the ones the user changed.
 */
package unnamed

import com.jalrovik.realm.model.AXDevice
import org.json.JSONObject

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
    /** Whether the device beeps for anything at all. */
    val anyEnabled: Boolean
        get() = beepOnArm || beepOnAlarm || beepOnPerimeterArm || beepOnPerimeterAlarm || alarmDelayBeep ||
            actOnArmingDisarming || actOnPerimeterArmingDisarming || chimesEnabled

    /** Puts the fields the cloud takes into [json]; arming and disarming is the device's beepOnArming. */
    fun toJson(json: JSONObject): JSONObject = json.put("beepOnArm", beepOnArm).put("beepOnAlarm", beepOnAlarm)
        .put("beepOnPerimeterArm", beepOnPerimeterArm).put("beepOnPerimeterAlarm", beepOnPerimeterAlarm)
        .put("alarmDelayBeep", alarmDelayBeep).put("beepOnArming", actOnArmingDisarming)
        .put("beepOnPerimeterArming", actOnPerimeterArmingDisarming).put("chimesEnabled", chimesEnabled)
        .put("eventsVolume", eventsVolume.ordinal)

    companion object {
        fun of(ax: AXDevice) = BeepParts(
            ax.isBeepOnArm, ax.isBeepOnAlarm, ax.isBeepOnPerimeterArm, ax.isBeepOnPerimeterAlarm, ax.isAlarmDelayBeep,
            ax.isBeepOnArming, ax.isBeepOnPerimeterArming, ax.isChimesEnabled,
            EventsVolume.values().getOrElse(ax.eventsVolume) { EventsVolume.QUIET },
        )
    }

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
