/*
 * An air monitor's readings as Realm holds them: temperature, humidity and CO2, whether each is in
 * its comfort range, and the sensors that report a hardware error.
 */
package unnamed

import com.jalrovik.realm.model.AXDevice
import org.json.JSONObject

data class LifeQualityReadings(
    override val actualTemp: Int?,
    override val actualHumidity: Int?,
    override val actualCO2: Int?,
    override val tempStatus: ComfortStatus,
    override val humidityStatus: ComfortStatus,
    override val co2RecommendedStatus: ComfortStatus,
    override val hardwareErrors: List<HardwareError>,
) : AirReadings {
    constructor(ax: AXDevice) : this(
        ax.actualTemp.takeIf { it != AXDevice.NO_DATA }, ax.actualHumidity.takeIf { it != AXDevice.NO_DATA },
        ax.actualCO2.takeIf { it != AXDevice.NO_DATA }, status(ax.isTempInRange), status(ax.isHumidityInRange), status(ax.isCo2InRange),
        ax.hardwareErrors.orEmpty().split(',').filter { it.isNotBlank() }.map { HardwareError.valueOf(it.trim()) },
    )

    override val actualTempFormatted: FormattedTemperature get() = FormattedTemperature("${actualTemp ?: ""}°")

    /** The air monitor's readings are the hub's to report: only its object id goes back with settings. */
    fun toJson(deviceId: Int): JSONObject = JSONObject().put("objectId", deviceId)

    private companion object {
        fun status(inRange: Boolean) = if (inRange) ComfortStatus.IN_RANGE else ComfortStatus.OUT_OF_RANGE
    }
}
