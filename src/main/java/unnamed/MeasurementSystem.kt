/*
 * The units the user reads distances and temperatures in.
 */
package unnamed

import java.text.DecimalFormat

enum class MeasurementSystem { METRIC, IMPERIAL }

/** A temperature given in °C as a number in the system's unit (°F for imperial), with no unit sign. */
fun getTemperatureDisplayStringRaw(system: MeasurementSystem, celsius: Double): String =
    DecimalFormat("0.#").format(if (system == MeasurementSystem.IMPERIAL) celsius * 9 / 5 + 32 else celsius)
