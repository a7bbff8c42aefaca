/*
 * Data of a camera (video/photo) scenario's device list: the devices whose alarms may start the
 * scenario, each with its alarms, which of them the device can raise and which start the scenario.
 */
package unnamed

import com.jalrovik.devices.presentation.commons.videoscenario.AlarmType
import com.jalrovik.pro.R

/** The kinds of scenario a device can start; NONE stands for all of them. */
enum class ScenarioType { NONE }

data class ScenarioDevice(
    val deviceId: Int,
    val name: String,
    val imageUri: String,
    val roomName: String,
    /** A room's entry in the list rather than a device. */
    val isRoom: Boolean,
    val scenarioType: ScenarioType,
    val alarms: ArrayList<Alarm>,
) {
    /** One alarm of the device: [enabled] when the device can raise it, [checked] when it starts the scenario. */
    data class Alarm(val alarm: AlarmType, val enabled: Boolean, val checked: Boolean)
}

interface DeviceListContract {
    /** The devices in room order, and the kind of scenario they are shown for. */
    data class State(val devices: List<ScenarioDevice>, val category: ScenarioType)
}

object AutomationIds {
    /** The view id of an alarm's checkbox in a device row. */
    fun automationId(alarm: ScenarioDevice.Alarm): Int? = when (alarm.alarm) {
        AlarmType.NONE -> null
        AlarmType.INTRUSION -> R.id.scenarioDeviceIntrusion
        AlarmType.FIRE -> R.id.scenarioDeviceFire
        AlarmType.TAMPER -> R.id.scenarioDeviceTamper
    }
}
