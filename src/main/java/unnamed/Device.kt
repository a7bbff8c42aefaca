/*
 * The app's device model, mapped from the Realm AXDevice the cloud answers with. DeviceState is
 * what every device screen reads; Device holds the concrete kinds, which settings screens copy
 * with a changed part and hand back to be saved.
 */
package unnamed

import com.jalrovik.realm.model.AXDevice
import org.json.JSONObject

/** What the info and settings screens read of any device. */
interface DeviceState {
    val deviceId: Int
    val hubId: Int
    val objectType: Int
    val name: String
    val roomName: String
    val imageUri: String
    val isOnline: Boolean
    val tampered: Boolean
    val malfunction: Boolean
    val temperature: Int
    val signalLevel: Int
    val batteryCharge: Int
    val bypass: Int

    /** A dual-curtain outdoor detector: two curtain sensors, one a side. */
    interface DualCurtainOutdoor : DeviceState {
        val leftSensor: DualCurtainSensor
        val rightSensor: DualCurtainSensor
    }
}

sealed class Device : DeviceState {

    data class DualCurtainOutdoor(
        override val deviceId: Int,
        override val hubId: Int,
        override val name: String,
        override val roomName: String,
        override val isOnline: Boolean,
        override val tampered: Boolean,
        override val malfunction: Boolean,
        override val temperature: Int,
        override val signalLevel: Int,
        override val batteryCharge: Int,
        override val bypass: Int,
        override val leftSensor: DualCurtainSensor,
        override val rightSensor: DualCurtainSensor,
    ) : Device(), DeviceState.DualCurtainOutdoor {
        override val objectType: Int get() = OBJECT_TYPE
        override val imageUri: String get() = ""

        /** The fields the cloud takes for this device's settings. */
        override fun toSettingsJson(): JSONObject = JSONObject().put("objectId", deviceId)
            .put("leftAlarmIfMotionDetected", leftSensor.alarmIfMotionDetected)
            .put("leftAlarmIfAntimasking", leftSensor.alarmIfAntimasking)
            .put("rightAlarmIfMotionDetected", rightSensor.alarmIfMotionDetected)
            .put("rightAlarmIfAntimasking", rightSensor.alarmIfAntimasking)

        companion object {
            const val OBJECT_TYPE = 45
        }
    }

    abstract fun toSettingsJson(): JSONObject

    /** The device's id as lists show it; deviceType is its objectType. */
    val hexDeviceId: String get() = HexUtils.intToHexString(deviceId)
    val deviceType: Int get() = objectType

    companion object {
        /** The device of the Realm record, or null for a kind that has no screens yet. */
        @JvmStatic
        fun from(ax: AXDevice): Device? = when (ax.objectType.toInt()) {
            DualCurtainOutdoor.OBJECT_TYPE -> DualCurtainOutdoor(
                ax.objectId, ax.hubIdBound, ax.deviceName.orEmpty(), ax.roomNameBound.orEmpty(), ax.online == 1,
                ax.tampered == 1, ax.isMalfunction, ax.temperature, ax.signalLevel, ax.batteryCharge, ax.bypass,
                DualCurtainSensor(Side.LEFT, ax.isLeftEnabled, ax.leftSensitivity, MaskedStatus.of(ax.leftMasked), ax.isLeftAntimasking,
                    ax.isLeftAlwaysActive, ax.isLeftAlarmIfMotionDetected, ax.isLeftAlarmIfAntimasking),
                DualCurtainSensor(Side.RIGHT, ax.isRightEnabled, ax.rightSensitivity, MaskedStatus.of(ax.rightMasked), ax.isRightAntimasking,
                    ax.isRightAlwaysActive, ax.isRightAlarmIfMotionDetected, ax.isRightAlarmIfAntimasking),
            )
            else -> null
        }
    }
}

/** One curtain of a dual-curtain detector. */
data class DualCurtainSensor(
    val side: Side,
    val isEnabled: Boolean,
    val sensitivity: Int,
    val masked: MaskedStatus,
    val isAntimasking: Boolean,
    val isAlwaysActive: Boolean,
    val alarmIfMotionDetected: Boolean,
    val alarmIfAntimasking: Boolean,
)

enum class Side { LEFT, RIGHT }

enum class DualCurtainSide { LEFT, RIGHT }

enum class MaskedStatus {
    ON, ALARM, NOT_APPLICABLE;

    companion object {
        /** The hub's code: 0 on, 1 masking alarm, anything else not applicable. */
        fun of(code: Int) = when (code) {
            0 -> ON
            1 -> ALARM
            else -> NOT_APPLICABLE
        }
    }
}

/** A device screen's data: the device as last read, and whether it is online. */
sealed class DeviceDataState<T> {
    data class CurrentState<T>(val device: T, val isOnline: Boolean) : DeviceDataState<T>()
}

/** A settings screen's state: the device, and whether its settings can be changed now. */
sealed class StateDelegate<T> {
    data class Content<T>(val isSettingsEnabled: Boolean, val device: T) : StateDelegate<T>()
}

/** The siren flags of both curtains, set in a changeDualCurtainParts block. */
class DualCurtainParts(device: Device.DualCurtainOutdoor) {
    var leftAlarmIfMotionDetected = device.leftSensor.alarmIfMotionDetected
    var leftAlarmIfAntimasking = device.leftSensor.alarmIfAntimasking
    var rightAlarmIfMotionDetected = device.rightSensor.alarmIfMotionDetected
    var rightAlarmIfAntimasking = device.rightSensor.alarmIfAntimasking

    fun applyTo(device: Device.DualCurtainOutdoor) = device.copy(
        leftSensor = device.leftSensor.copy(alarmIfMotionDetected = leftAlarmIfMotionDetected, alarmIfAntimasking = leftAlarmIfAntimasking),
        rightSensor = device.rightSensor.copy(alarmIfMotionDetected = rightAlarmIfMotionDetected, alarmIfAntimasking = rightAlarmIfAntimasking),
    )
}
