/*
 * An air monitor's comfort range as its level control sets it: the control's configuration for a
 * kind of range, the range chosen, and the CO2 levels that tell the bands of air quality apart.
 */
package unnamed

import com.jalrovik.devices.presentation.lifequality.comfort_range.LifeQualityComfortRangeType

/**
 * range: the values the range may take; scaleRange and scaleStep: the scale drawn and its step;
 * visibleDivision: the scale shows the numbers of its multiples; dispersion: the least width of a
 * range with two ends.
 */
data class ComfortRangeControlConfig(
    val visibleDivision: Int,
    val lifeQualityComfortRangeType: LifeQualityComfortRangeType,
    val range: IntRange,
    val scaleRange: IntRange,
    val scaleStep: Int,
    val dispersion: Int,
)

data class ComfortRangeModel(
    val lifeQualityComfortRangeType: LifeQualityComfortRangeType,
    val measurementSystem: MeasurementSystem,
    val currentRange: IntRange,
)

/** CO2 levels (ppm): above MODERATE the air wants airing, from DANGEROUS it is bad, from CRITICAL hazardous. */
enum class AirQualityLevel(val value: Int) {
    MODERATE(1000),
    DANGEROUS(1400),
    CRITICAL(2000),
}
