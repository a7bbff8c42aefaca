/*
 * Checks the CO2 mapping of the comfort range code on each side of its thresholds: the colour
 * attribute per reading, and the footer icon and text for an upper bound.
 */
package com.jalrovik.devices.presentation.lifequality.comfort_range

import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ComfortRangeModel
import unnamed.MeasurementSystem

@RunWith(RobolectricTestRunner::class)
class LifeQualityMappingTest {

    @Test
    fun co2BandsChangeAtTheirLevels() {
        // 1000 is still positive, 1001 to 1399 warning, 1400 to 1999 attention and 2000 hazard, so
        // each pair of values pins one edge.
        assertEquals(
            listOf(R.attr.colorPositiveContrast, R.attr.colorWarningContrast, R.attr.colorWarningContrast, R.attr.colorAttention,
                R.attr.colorAttention, R.attr.colorFigureHazard),
            listOf(1000, 1001, 1399, 1400, 1999, 2000).map { it.toColorByC02Value() },
        )
        val context = RuntimeEnvironment.getApplication()
        // An upper bound of 1000 gets the info icon and normal note, 1001 the warning icon but
        // still the normal note, and 1400 the warning icon with the high note.
        val footers = listOf(1000, 1001, 1400).map { upTo ->
            ComfortRangeModel(LifeQualityComfortRangeType.Airquality(0, upTo), MeasurementSystem.METRIC, 0..upTo).toLqLevelControlFooterModel(context)
        }
        assertEquals(listOf(R.drawable.ic_info_m, R.drawable.ic_warningfilled_m, R.drawable.ic_warningfilled_m), footers.map { it.icon })
        assertEquals(
            listOf(R.string.air_monitor_co_decr_normal, R.string.air_monitor_co_decr_normal, R.string.air_monitor_co_decr_high).map(context::getString),
            footers.map { it.description },
        )
    }
}
