/*
 * What the keypads, the sirens, the SpaceControl fob, the button, LineProtect Fibra and the
 * transmitter hold beside the common device fields, as Realm's AXDevice stores them, and the
 * options and labels their screens show.
 */
package unnamed

import android.content.Context
import androidx.annotation.StringRes
import com.jalrovik.App
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.realm.model.AXGroup
import org.json.JSONObject

/** The fields every device has, with the name of the group it belongs to. */
interface CommonParts : DeviceState {
    val groupName: String
}

data class DeviceCommon(
    override val deviceId: Int,
    override val hubId: Int,
    override val objectType: Int,
    override val name: String,
    override val roomName: String,
    override val groupName: String,
    override val isOnline: Boolean,
    override val tampered: Boolean,
    override val malfunction: Boolean,
    override val temperature: Int,
    override val signalLevel: Int,
    override val batteryCharge: Int,
    override val bypass: Int,
) : CommonParts {
    override val imageUri: String get() = ""

    companion object {
        fun of(ax: AXDevice) = DeviceCommon(
            ax.objectId, ax.hubIdBound, ax.objectType.toInt(), ax.deviceName.orEmpty(), ax.roomNameBound.orEmpty(),
            App.getRealm().where(AXGroup::class.java).equalTo("hubIdBound", ax.hubIdBound).equalTo("objectId", ax.groupIdBound)
                .findFirst()?.groupName.orEmpty(),
            ax.online == 1, ax.tampered == 1, ax.isMalfunction, ax.temperature, ax.signalLevel, ax.batteryCharge, ax.bypass,
        )
    }
}

/** A keypad's own settings. */
interface KeypadParts {
    val isStarButtonEnabled: Boolean
    val isArmingWithoutCode: Boolean
    val isAutoLock: Boolean
    val brightness: Int
    val buttonsVolume: Int
    val isAlarmWithSiren: Boolean
    val canMuteFireAlarms: Boolean
    val isNfcEnabled: Boolean
    val isBleEnabled: Boolean
    val isArmInversion: Boolean
    val isAttenuationTestAvailable: Boolean
}

data class KeypadProps(
    override val isStarButtonEnabled: Boolean,
    override val isArmingWithoutCode: Boolean,
    override val isAutoLock: Boolean,
    override val brightness: Int,
    override val buttonsVolume: Int,
    override val isAlarmWithSiren: Boolean,
    override val canMuteFireAlarms: Boolean,
    override val isNfcEnabled: Boolean,
    override val isBleEnabled: Boolean,
    override val isArmInversion: Boolean,
    override val isAttenuationTestAvailable: Boolean,
) : KeypadParts {
    fun toJson(objectId: Int): JSONObject = JSONObject().put("objectId", objectId)
        .put("starButtonEnabled", isStarButtonEnabled).put("armingWithoutCode", isArmingWithoutCode).put("autoLock", isAutoLock)
        .put("brightness", brightness).put("buttonsVolume", buttonsVolume).put("alarmWithSiren", isAlarmWithSiren)
        .put("canMuteFireAlarms", canMuteFireAlarms).put("nfcEnabled", isNfcEnabled).put("bleEnabled", isBleEnabled)
        .put("armInversion", isArmInversion)

    companion object {
        fun of(ax: AXDevice, attenuationTest: Boolean) = KeypadProps(
            ax.isStarButtonEnabled, ax.isArmingWithoutCode, ax.isAutoLock, ax.brightness, ax.buttonsVolume, ax.isAlarmWithSiren,
            ax.isCanMuteFireAlarms, ax.isNfcEnabled, ax.isBleEnabled, ax.isArmInversion, attenuationTest,
        )
    }
}

/** The keypad settings a changeKeypadBaseParts block may set. */
class KeypadBaseParts(parts: KeypadProps) {
    var canMuteFireAlarms = parts.canMuteFireAlarms
    var isNfcEnabled = parts.isNfcEnabled
    var isBleEnabled = parts.isBleEnabled
    var isStarButtonEnabled = parts.isStarButtonEnabled
    var isArmingWithoutCode = parts.isArmingWithoutCode
    var isAutoLock = parts.isAutoLock
    var brightness = parts.brightness
    var buttonsVolume = parts.buttonsVolume
    var isAlarmWithSiren = parts.isAlarmWithSiren

    fun applyTo(parts: KeypadProps) = parts.copy(
        canMuteFireAlarms = canMuteFireAlarms, isNfcEnabled = isNfcEnabled, isBleEnabled = isBleEnabled,
        isStarButtonEnabled = isStarButtonEnabled, isArmingWithoutCode = isArmingWithoutCode, isAutoLock = isAutoLock,
        brightness = brightness, buttonsVolume = buttonsVolume, isAlarmWithSiren = isAlarmWithSiren,
    )
}

/** A device with a siren: how long it sounds (seconds) and how loud. */
interface SirenDevice : DeviceState {
    val timeToAct: Int
    val sirenVolume: SirenVolume
    val isBeepOnArming: Boolean
    val isAlarmWithSiren: Boolean
}

enum class SirenVolume { QUIET, LOUD, VERY_LOUD, NOT_APPLICABLE;
    companion object {
        fun of(code: Int) = values().getOrElse(code) { NOT_APPLICABLE }
    }
}

val SirenVolume.textRes: Int
    @StringRes get() = when (this) {
        SirenVolume.QUIET -> R.string.volume_quiet
        SirenVolume.LOUD -> R.string.volume_loud
        SirenVolume.VERY_LOUD -> R.string.volume_very_loud
        SirenVolume.NOT_APPLICABLE -> R.string.no_data_full
    }

/** Seconds as "m min s sec", or "s sec" under a minute. */
fun Int.formatTime(context: Context): String =
    if (this >= 60) context.getString(R.string.minutes_seconds_value, this / 60, this % 60)
    else context.getString(R.string.seconds_value, this)

/** A Fibra device on a protected line. */
interface LineProtectDevice : DeviceState {
    val isFuseBroken: Boolean

    fun isHardwareError(): Boolean = malfunction

    fun isFuseBreak(): Boolean = isFuseBroken
}

/** The SpaceControl fob's and the button's settings a changeCommonButtonParts block may set. */
class CommonButtonParts(var associatedUserId: Int, var falsePress: FalsePressMode, var isAlarmWithSiren: Boolean)

/** The fob's control settings a changeCommonControlParts block may set. */
class CommonControlParts(var panic: Boolean)

enum class FalsePressMode { OFF, LONG_PRESS, DOUBLE_PRESS }

@StringRes
fun getTextRes(mode: FalsePressMode): Int = when (mode) {
    FalsePressMode.OFF -> R.string.off
    FalsePressMode.LONG_PRESS -> R.string.long_press
    FalsePressMode.DOUBLE_PRESS -> R.string.double_press
}

fun getFalsePressListItems(): List<SelectionItem> =
    FalsePressMode.values().map { SelectionItem(it.name, StringProvider.getString(getTextRes(it))) }

/** Where a change to confirm comes from, and what it was before. */
enum class ConfirmationSource { FALSE_PRESS }

data class ConfirmationState(val previous: FalsePressMode)

/** The transmitter's contact, detector, tamper and power supply settings. */
enum class ExtPowerSupplyMode { ALWAYS_ENABLED, ALWAYS_DISABLED, DISABLED_IF_DISARMED, NOT_APPLICABLE }

enum class ExternalDetectorType { BISTABLE, PULSE, NOT_APPLICABLE }

enum class TamperStateMode { NORMALLY_OPEN, NORMALLY_CLOSED, NOT_APPLICABLE }

enum class ExternalContactStateMode { NORMALLY_OPEN, NORMALLY_CLOSED, NOT_APPLICABLE }

/** The alarm a transmitter's external detector raises. */
enum class AlarmType { INTRUSION_ALARM, FIRE_ALARM, MEDICAL_ALARM, PANIC_ALARM, GAS_ALARM, NOT_APPLICABLE }

enum class ContactSensorState { OK, ALERT, NOT_APPLICABLE }

/** The value of an enum by its hub code (its position), NOT_APPLICABLE for any other code. */
inline fun <reified E : Enum<E>> hubCode(code: Int): E = enumValues<E>().getOrElse(code) { enumValueOf("NOT_APPLICABLE") }

@StringRes
fun getTextRes(mode: ExternalContactStateMode): Int = when (mode) {
    ExternalContactStateMode.NORMALLY_OPEN -> R.string.normally_open
    ExternalContactStateMode.NORMALLY_CLOSED -> R.string.normally_closed
    ExternalContactStateMode.NOT_APPLICABLE -> R.string.no_data_full
}

@StringRes
fun getTextRes(type: AlarmType): Int = when (type) {
    AlarmType.INTRUSION_ALARM -> R.string.burglary_alarm
    AlarmType.FIRE_ALARM -> R.string.fire_alarm
    AlarmType.MEDICAL_ALARM -> R.string.medical_alarm
    AlarmType.PANIC_ALARM -> R.string.panic_alarm
    AlarmType.GAS_ALARM -> R.string.gas_alarm
    AlarmType.NOT_APPLICABLE -> R.string.no_data_full
}

fun getExternalContactStateModeValues(): List<PickerOption> = ExternalContactStateMode.values()
    .filter { it != ExternalContactStateMode.NOT_APPLICABLE }.map { PickerOption(it.name, textRes = getTextRes(it)) }

/** The alarm types the transmitter offers: a pulse detector cannot raise a fire or gas alarm. */
fun getAvailableAlarmTypesOptions(device: Device.Transmitter): List<PickerOption> = AlarmType.values()
    .filter { it != AlarmType.NOT_APPLICABLE }
    .filter { device.externalDetectorType != ExternalDetectorType.PULSE || (it != AlarmType.FIRE_ALARM && it != AlarmType.GAS_ALARM) }
    .map { PickerOption(it.name, textRes = getTextRes(it)) }

/** The transmitter settings a changeTransmitterParts block may set. */
class TransmitterParts(device: Device.Transmitter) {
    var isExternalContactSiren = device.isExternalContactSiren
    var isAccelSiren = device.isAccelSiren
    var extPowerSupply = device.extPowerSupply
    var externalContactStatemMode = device.externalContactStatemMode
    var externalDetectorType = device.externalDetectorType
    var customAlarmType = device.customAlarmType
    var tamperStateMode = device.tamperStateMode
    var isAccelAware = device.isAccelAware
    var isExternalContactAlwaysActive = device.isExternalContactAlwaysActive
    var chimesSound = device.chimesSound
    var isChimesOnExtContact = device.isChimesOnExtContact

    fun applyTo(device: Device.Transmitter) = device.copy(
        isExternalContactSiren = isExternalContactSiren, isAccelSiren = isAccelSiren, extPowerSupply = extPowerSupply,
        externalContactStatemMode = externalContactStatemMode, externalDetectorType = externalDetectorType,
        customAlarmType = customAlarmType, tamperStateMode = tamperStateMode, isAccelAware = isAccelAware,
        isExternalContactAlwaysActive = isExternalContactAlwaysActive, chimesSound = chimesSound,
        isChimesOnExtContact = isChimesOnExtContact,
    )
}

/** The button's state types. */
object ButtonStates {
    /** A panic button: its user, false-press filter and siren. */
    data class Device(
        val common: DeviceCommon,
        val associatedUserId: Int,
        val falsePress: FalsePressMode,
        val isAlarmWithSiren: Boolean,
    ) : unnamed.Device(), CommonParts by common {
        override fun toSettingsJson(): JSONObject = JSONObject().put("objectId", deviceId)
            .put("associatedUserId", associatedUserId).put("falsePress", falsePress.ordinal).put("alarmWithSiren", isAlarmWithSiren)

        companion object {
            const val OBJECT_TYPE = 12
        }
    }
}

/** The info screens' models, by the state they render. */
typealias DeviceInfoMviModel = MviModel<DeviceInfoContract.Intent, DeviceInfoContract.Event, Device.Transmitter>

typealias LineProtectFibraInfoMviModel = MviModel<DeviceInfoWish, DeviceInfoContract.Event, Device.LineProtectFibra>

/** Builds the URI strings of device images; the transmitter info screen is handed one. */
class UriStringProvider
