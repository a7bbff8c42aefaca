/*
 * The geofence radius slider's range, edge texts and rounding for each measurement system. The
 * radius is kept in metres; imperial users move it in steps of about 100 ft.
 */
package unnamed

import kotlin.math.roundToInt

object GeofenceUtils {
    private const val METRIC_STEP = 50
    private const val IMPERIAL_STEP = 30
    private const val METRES_PER_FOOT = 0.3048

    @JvmStatic
    fun getGeofenceMinRadius(system: MeasurementSystem): Int = if (system == MeasurementSystem.METRIC) 100 else 90

    @JvmStatic
    fun getGeofenceMaxRadius(system: MeasurementSystem): Int = if (system == MeasurementSystem.METRIC) 5000 else 4830

    @JvmStatic
    fun getGeofenceMinText(system: MeasurementSystem): String = if (system == MeasurementSystem.METRIC) "100 m" else "300 ft"

    @JvmStatic
    fun getGeofenceMaxText(system: MeasurementSystem): String = if (system == MeasurementSystem.METRIC) "5 km" else "3 mi"

    /** The radius, kept in metres, as the system reads it: 750 shows as "750 m", or "2461 ft". */
    @JvmStatic
    fun getRadiusText(system: MeasurementSystem, radius: Int): String =
        if (system == MeasurementSystem.METRIC) "$radius m" else "${(radius / METRES_PER_FOOT).roundToInt()} ft"

    /** The radius on the system's step. */
    @JvmStatic
    fun roundValue(system: MeasurementSystem, radius: Int): Int {
        val step = if (system == MeasurementSystem.METRIC) METRIC_STEP else IMPERIAL_STEP
        return (radius.toDouble() / step).roundToInt() * step
    }
}
