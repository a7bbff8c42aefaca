/*
 * Turns a comfort-range config and its current model into the objects a level control needs:
 * slider parameters, a header and a footer. Each function branches on the range type (temperature,
 * humidity, air quality or none). For air quality, the slider colors and the footer text both
 * depend on where a value falls against the AirQualityLevel thresholds. The functions only read
 * from the Context to resolve theme colors, strings and dimensions, and they keep no state.
 */
package com.jalrovik.devices.presentation.lifequality.comfort_range

import android.content.Context
import androidx.annotation.AttrRes
import androidx.core.graphics.ColorUtils
import com.jalrovik.pro.R
import unnamed.AirQualityLevel
import unnamed.ComfortRangeControlConfig
import unnamed.ComfortRangeModel
import unnamed.EmptyValueMapper
import unnamed.LevelControlFooterModel
import unnamed.LevelControlHeaderModel
import unnamed.LevelControlParams
import unnamed.LevelControlStyle
import unnamed.ValueMapper
import unnamed.getFloatCompat
import unnamed.getTemperatureDisplayStringRaw
import unnamed.getThemeColor

/**
 * Returns a theme attribute id, not a color, so callers resolve it through getThemeColor.
 * Thresholds are tested from highest to lowest and the first match wins. MODERATE uses a strict
 * comparison, so a value exactly equal to it still maps to the positive color.
 */
@AttrRes
fun Int.toColorByC02Value(): Int {
    return when {
        this >= AirQualityLevel.CRITICAL.value -> R.attr.colorFigureHazard
        this >= AirQualityLevel.DANGEROUS.value -> R.attr.colorAttention
        this > AirQualityLevel.MODERATE.value -> R.attr.colorWarningContrast
        else -> R.attr.colorPositiveContrast
    }
}

fun ComfortRangeControlConfig.toLevelControlParams(
    context: Context
): LevelControlParams {
    // Tick labels: a value that is a multiple of visibleDivision shows its number and any other
    // value shows a dot. With visibleDivision 5, the value 10 gives "10" and 12 gives ".".
    val valueMapper = ValueMapper { value: Int ->
        if (value % visibleDivision == 0) {
            value.toString()
        } else {
            "."
        }
    }
    // The float dimension is truncated with toInt because setAlphaComponent takes an integer alpha
    // component.
    val levelControlAlpha =
        context.resources.getFloatCompat(R.dimen.lq_level_control_alpha).toInt()
    // Temperature and humidity tint every value with the same positive color in DUAL style. Air
    // quality tints each value by its CO2 band in SINGLE style. None gets an empty mapper.
    val (sliderTextMapper, levelControlStyle) = when (lifeQualityComfortRangeType) {
        is LifeQualityComfortRangeType.Temperature,
        is LifeQualityComfortRangeType.Humidity ->
            Pair(ValueMapper { _: Int ->
                val color = context.getThemeColor(R.attr.colorPositiveContrast)
                ColorUtils.setAlphaComponent(color, levelControlAlpha)
            }, LevelControlStyle.DUAL)

        is LifeQualityComfortRangeType.Airquality ->
            Pair(ValueMapper { value: Int ->
                val color = context.getThemeColor(value.toColorByC02Value())
                ColorUtils.setAlphaComponent(color, levelControlAlpha)
            }, LevelControlStyle.SINGLE)
        LifeQualityComfortRangeType.None ->
            Pair(EmptyValueMapper<Int>(), LevelControlStyle.SINGLE)
    }

    // The first and last values of the config range become the slider limits.
    return LevelControlParams(
        startLimit = range.first,
        endLimit = range.last,
        scaleRange = scaleRange,
        scaleStep = scaleStep,
        dispersionValue = dispersion,
        mapValueToText = valueMapper,
        mapValueToTextColor = sliderTextMapper,
        levelControlStyle = levelControlStyle
    )
}

fun ComfortRangeModel.toLqLevelControlHeaderModel(
    context: Context
): LevelControlHeaderModel {
    // These defaults are what the None branch ends up returning.
    var title = ""
    var description = ""
    var icon = 0
    when (lifeQualityComfortRangeType) {
        is LifeQualityComfortRangeType.Temperature -> {
            title = context.getString(R.string.air_monitor_temperature_title)
            description = context.getString(
                R.string.temperature_value_aos,
                getTemperatureDisplayStringRaw(
                    measurementSystem,
                    currentRange.first.toDouble()
                ),
                getTemperatureDisplayStringRaw(
                    measurementSystem,
                    currentRange.last.toDouble()
                )
            )
            icon = R.drawable.ic_temperature_m
        }
        is LifeQualityComfortRangeType.Humidity -> {
            title = context.getString(R.string.air_monitor_humidity_title)
            description = context.getString(
                R.string.humidity_value_aos,
                currentRange.first,
                currentRange.last
            )
            icon = R.drawable.ic_humidity_m
        }
        is LifeQualityComfortRangeType.Airquality -> {
            // For air quality, only the upper end of the current range appears in the description.
            title = context.getString(R.string.air_monitor_co_title)
            description = context.getString(
                R.string.co_value_aos,
                currentRange.last
            )
            icon = R.drawable.ic_airquality_m
        }
        // Resets the fields to their defaults, so None produces a blank header.
        LifeQualityComfortRangeType.None -> {
            icon = 0
            title = ""
            description = ""
        }
    }
    return LevelControlHeaderModel(
        icon = icon,
        title = title,
        description = description,
    )
}

fun ComfortRangeModel.toLqLevelControlFooterModel(
    context: Context
): LevelControlFooterModel {
    var description = ""
    // The info icon is the default, and only the air-quality branch can swap it for a warning
    // icon.
    var icon = R.drawable.ic_info_m
    var color = 0
    when (lifeQualityComfortRangeType) {
        is LifeQualityComfortRangeType.Temperature -> {
            description = context.getString(R.string.air_monitor_temperature_descr)
            color = context.getThemeColor(R.attr.colorFigureSecondary)
        }
        is LifeQualityComfortRangeType.Humidity -> {
            description = context.getString(R.string.air_monitor_humidity_descr)
            color = context.getThemeColor(R.attr.colorFigureSecondary)
        }
        is LifeQualityComfortRangeType.Airquality -> {
            color = context.getThemeColor(R.attr.colorFigureSecondary)
            // An upper bound at or above DANGEROUS or CRITICAL gets the high-level text and a
            // warning icon.
            if (currentRange.last >= AirQualityLevel.CRITICAL.value || currentRange.last >= AirQualityLevel.DANGEROUS.value) {
                description = context.getString(R.string.air_monitor_co_decr_high)
                icon = R.drawable.ic_warningfilled_m
            } else if (currentRange.last <= AirQualityLevel.MODERATE.value) {
                description = context.getString(R.string.air_monitor_co_decr_normal)
            } else {
                // A bound above MODERATE but below both higher levels keeps the normal text but
                // shows a warning icon.
                description = context.getString(R.string.air_monitor_co_decr_normal)
                icon = R.drawable.ic_warningfilled_m
            }
        }
        // None overrides the info-icon default with 0, so the footer has no icon, text or color.
        LifeQualityComfortRangeType.None -> {
            icon = 0
            description = ""
            color = 0
        }
    }
    return LevelControlFooterModel(
        icon = icon,
        description = description,
        descriptionColor = color
    )
}
