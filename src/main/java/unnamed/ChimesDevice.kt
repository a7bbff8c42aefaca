/*
 * Chimes: a siren or keypad plays a sound when a detector that opens (a door, a window, an
 * external contact) triggers while the system is disarmed. A chimes device is such a detector;
 * its settings name the sound and the endpoints that play it.
 */
package unnamed

import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import org.json.JSONArray
import org.json.JSONObject

/**
 * A detector's chime settings: the sound it plays, the groups in which it plays it (their ids), and
 * the contacts whose opening triggers it, each with whether it does.
 */
interface ChimesSettings {
    val chimesSound: ChimesSoundCodes.Sound
    val chimesGroups: List<Int>
    val chimesTriggers: Map<ChimesTrigger, Boolean>
}

/** A detector that can trigger chimes. */
interface ChimesDevice : DeviceState, ChimesSettings {
    /** A copy of the device with the chime settings the block sets. */
    fun copyWithChimesProps(block: ChimesProps.Builder.() -> Unit): ChimesDevice
}

/** A contact whose opening can play the chime, and the cloud's field of it. */
enum class ChimesTrigger(val titleRes: Int, val key: String) {
    REED(R.string.chimes_detector_opens, "chimesReed"), EXT_CONTACT(R.string.chimes_external_detector_opens, "chimesExtContact")
}

data class ChimesProps(
    override val chimesSound: ChimesSoundCodes.Sound,
    override val chimesGroups: List<Int>,
    override val chimesTriggers: Map<ChimesTrigger, Boolean>,
) : ChimesSettings {
    /** These settings with the changes [block] makes. */
    fun changed(block: Builder.() -> Unit): ChimesProps = Builder(this).apply(block).build()

    /** The chime fields the cloud takes, added to the device's settings. */
    fun toJson(json: JSONObject): JSONObject = json.put("chimesSound", chimesSound.value).put("chimesGroups", JSONArray(chimesGroups))
        .apply { chimesTriggers.forEach { (trigger, on) -> put(trigger.key, on) } }

    class Builder(private val props: ChimesProps) {
        private var sound = props.chimesSound
        private var groups = props.chimesGroups
        private val triggers = props.chimesTriggers.toMutableMap()

        fun setChimesSound(sound: ChimesSoundCodes.Sound) = apply { this.sound = sound }
        fun setChimesGroups(groups: List<Int>) = apply { this.groups = groups }
        fun setChimesTrigger(trigger: ChimesTrigger, on: Boolean) = apply { triggers[trigger] = on }

        fun build() = props.copy(chimesSound = sound, chimesGroups = groups, chimesTriggers = triggers.toMap())
    }

    companion object {
        /** The device's chime settings as Realm stores them, with the triggers it has. */
        fun of(ax: AXDevice, triggers: List<ChimesTrigger>) = ChimesProps(
            ChimesSoundCodes.Sound.fromValue(ax.chimesSound),
            JSONArray(ax.chimesGroups ?: "[]").let { ids -> List(ids.length()) { ids.getInt(it) } },
            triggers.associateWith { if (it == ChimesTrigger.REED) ax.isChimesReed else ax.isChimesExtContact },
        )
    }
}

/**
 * A chimes device whose screens run on the device MVI: what the chimes trigger settings screen
 * shows, and what its processor changes (a Device and a ChimesDevice both).
 */
sealed class ChimesTriggersSettingsState : Device.DeviceType(), ChimesDevice {
    /** Whether the device is always active, so that it plays no chime. */
    open val isAlwaysActive: Boolean get() = false
}

/** The chimes trigger settings screen's own intents, beside the device intents of every device screen. */
interface ChimesTriggersSettingsMviModel {
    interface Intent {
        /** Sets the chime sound by its hub code. */
        data class SetSound(val sound: Int) : MviModel.Intent<Nothing>
    }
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
