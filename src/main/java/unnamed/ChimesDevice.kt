/*
 * Chimes: a siren or keypad plays a sound when a detector that opens (a door, a window, an
 * external contact) triggers while the system is disarmed. A chimes device is such a detector;
 * its settings name the sound and the endpoints that play it.
 */
package unnamed

import com.jalrovik.pro.R

/** A detector that can trigger chimes, with the sound it plays. */
interface ChimesDevice : DeviceState {
    val chimesSound: ChimesSoundCodes.Sound
}

/** A detector with an extra sensor input, alarming on a pulse (impulsive) or a level (bistable). */
interface ExtraSensorDevice {
    val extraSensorAlarmMode: ExtraSensorAlarmMode
}

enum class ExtraSensorAlarmMode { BISTABLE, IMPULSIVE }

/** A detector wired to an external detector, whose signal is a pulse or a level. */
interface ExternalDetectorDevice {
    val externalDetectorType: ExternalDetectorType
}

/** The sounds the hub can play as a chime, by the hub's code. */
object ChimesSoundCodes {
    enum class Sound(val value: Int, val nameRes: Int) {
        DING_DONG(1, R.string.chime_ding_dong), BELL(2, R.string.chime_bell), BIRDS(3, R.string.chime_birds);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): Sound = values().firstOrNull { it.value == value } ?: DING_DONG
        }
    }
}

/** A chime sound as the settings list it: the sound and its name. */
object ChimeSounds {
    data class Sound(val sound: ChimesSoundCodes.Sound, val name: String)
}

object ChimeSoundLists {
    /** Every sound the hub plays, with its name. */
    @JvmStatic
    fun generateChimesSoundList(): List<ChimeSounds.Sound> =
        ChimesSoundCodes.Sound.values().map { ChimeSounds.Sound(it, StringProvider.getString(it.nameRes)) }
}
