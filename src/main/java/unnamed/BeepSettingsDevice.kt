/*
 * A device that beeps (a siren or a keypad): when arming and disarming, during delays, as a
 * chime when a door opens while disarmed, at a chosen volume. The siren-beep screen reads these
 * and saves a copy with the changed BeepParts.
 */
package unnamed

import com.jalrovik.pro.R

interface BeepSettingsDevice : DeviceState {
    val areSeparateBeepSettingsSupported: Boolean
    val isDelayBeepFeatureSupported: Boolean
    val isChimesAvailable: Boolean
    val isKeypad: Boolean
    val areBeepsEnabled: Boolean
    val beepsVolumeSupported: Boolean
    val beepParts: BeepParts

    val beepOnArm: Boolean get() = beepParts.beepOnArm
    val beepOnAlarm: Boolean get() = beepParts.beepOnAlarm
    val beepOnPerimeterArm: Boolean get() = beepParts.beepOnPerimeterArm
    val beepOnPerimeterAlarm: Boolean get() = beepParts.beepOnPerimeterAlarm
    val isAlarmDelayBeep: Boolean get() = beepParts.alarmDelayBeep
    val isActOnArmingDisarming: Boolean get() = beepParts.actOnArmingDisarming
    val isActOnPerimeterArmingDisarming: Boolean get() = beepParts.actOnPerimeterArmingDisarming
    val isChimesEnabled: Boolean get() = beepParts.chimesEnabled
    val eventsVolume: EventsVolume get() = beepParts.eventsVolume

    /** A copy of the device with the given beep settings. */
    fun copyWithBeepParts(parts: BeepParts): BeepSettingsDevice
}

/** How loud the device beeps for events. */
enum class EventsVolume { QUIET, LOUD, VERY_LOUD }

object EventsVolumeTexts {
    @JvmStatic
    fun getTextRes(volume: EventsVolume): Int = when (volume) {
        EventsVolume.QUIET -> R.string.volume_quiet
        EventsVolume.LOUD -> R.string.volume_loud
        EventsVolume.VERY_LOUD -> R.string.volume_very_loud
    }
}

object DropDownItemsFactory {
    /** The events volumes as drop-down values, their ids the volumes' names. */
    @JvmStatic
    fun getEventsVolumeDropDownItems(): List<DropDownValue> =
        EventsVolume.values().map { DropDownValue(it.name, EventsVolumeTexts.getTextRes(it)) }
}
