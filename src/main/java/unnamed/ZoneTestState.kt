/*
 * The detection zone test of one device: the hub runs it on the sensors asked for, and the device's
 * state says whether a test runs. The zone test screen reads the device and the sensors under test.
 */
package unnamed

/** The zone test screen's data: the device, the sensors under test, and whether that is one sensor only. */
sealed class ZoneTestState {
    data class Data(
        val device: Device?,
        val currentSensorsType: SensorType?,
        val notAllTheSensorsRun: Boolean,
    ) : ZoneTestState()
}

/** The sensors a zone test runs on. */
enum class SensorType {
    FULL, COMMON, UPPER, LOWER, ANTIMASKING_OUTDOOR, ANTIBMASKING_CURTAIN;

    companion object {
        fun of(name: String?): SensorType? = values().firstOrNull { it.name == name }
    }
}

/** Where a device's zone test stands, as the hub reports it: 0 stopped, 1 testing, 2 stopping. */
enum class ZoneTestingState {
    STOP, ZONE_TESTING, ZONE_STOPPING;

    companion object {
        fun of(code: Int): ZoneTestingState = values().getOrElse(code) { STOP }
    }
}

/** What the zone test screen's header and buttons, and the scenario target rows, read of a device. */
interface DeviceInfo {
    val deviceId: Int
    val roomName: String
    val imageUri: String
    val name: String
    val typeText: String
    val testingState: ZoneTestingState?

    /** What the DoorProtect Plus Fibra info screen reads: the device, whether its door is open, its bus line. */
    interface DoorProtectPlusFibra : DeviceInfo, DeviceState, FibraDevice {
        val isDoorOpen: Boolean
    }
}

/** A detector with upper and lower sensors outdoors, each tested on its own. */
interface OutdoorDevice
