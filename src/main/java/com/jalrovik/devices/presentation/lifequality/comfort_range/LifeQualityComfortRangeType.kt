package com.jalrovik.devices.presentation.lifequality.comfort_range

/** Which comfort range of an air monitor a screen sets, with its current bounds. */
sealed class LifeQualityComfortRangeType {
    data class Temperature(val first: Int, val last: Int) : LifeQualityComfortRangeType()
    data class Humidity(val first: Int, val last: Int) : LifeQualityComfortRangeType()
    data class Airquality(val first: Int, val last: Int) : LifeQualityComfortRangeType()
    object None : LifeQualityComfortRangeType()
}
