@file:JvmName("ZoneTestTextResolver")

package unnamed

import com.jalrovik.pro.R

/** The zone test screen's status line for the state and the sensors under test. */
fun toReadableZoneTestTextRes(state: ZoneTestingState?, sensorType: SensorType?, device: DeviceInfo): Int = when (state) {
    ZoneTestingState.ZONE_TESTING -> when (sensorType) {
        SensorType.ANTIMASKING_OUTDOOR, SensorType.ANTIBMASKING_CURTAIN -> R.string.zone_test_antimasking_running
        else -> R.string.zone_test_running
    }
    ZoneTestingState.ZONE_STOPPING -> R.string.zone_test_stopping
    else -> if (device is OutdoorDevice) R.string.zone_test_ready_outdoor else R.string.zone_test_ready
}
