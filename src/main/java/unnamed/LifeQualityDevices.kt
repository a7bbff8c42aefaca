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
    val comfort: ComfortRanges,
) : AirReadings {
    constructor(ax: AXDevice) : this(
        ax.actualTemp.takeIf { it != AXDevice.NO_DATA }, ax.actualHumidity.takeIf { it != AXDevice.NO_DATA },
        ax.actualCO2.takeIf { it != AXDevice.NO_DATA }, status(ax.isTempInRange), status(ax.isHumidityInRange), status(ax.isCo2InRange),
        ax.hardwareErrors.orEmpty().split(',').filter { it.isNotBlank() }.mapNotNull { name -> HardwareError.values().firstOrNull { it.name == name.trim() } },
        ComfortRanges(ax.tempComfortMin..ax.tempComfortMax, ax.humidityComfortMin..ax.humidityComfortMax, 0..ax.co2ComfortMax, ax.isChartsSupported),
    )

    override val actualTempFormatted: FormattedTemperature
        get() = FormattedTemperature("${actualTemp?.let { getTemperatureDisplayStringRaw(GetMeasurementSystem()(), it.toDouble()) } ?: ""}°")

    /** The fields the cloud takes for an air monitor's settings (its readings are the hub's to report). */
    fun toJson(deviceId: Int): JSONObject = JSONObject().put("objectId", deviceId)
        .put("tempComfortMin", comfort.temp.first).put("tempComfortMax", comfort.temp.last)
        .put("humidityComfortMin", comfort.humidity.first).put("humidityComfortMax", comfort.humidity.last)
        .put("co2ComfortMax", comfort.co2.last)

    private companion object {
        fun status(inRange: Boolean) = if (inRange) ComfortStatus.IN_RANGE else ComfortStatus.OUT_OF_RANGE
    }
}

/** An air monitor's comfort ranges, and whether it keeps chart history. */
data class ComfortRanges(val temp: IntRange, val humidity: IntRange, val co2: IntRange, val chartsSupported: Boolean)
