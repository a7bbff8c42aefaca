/*
 * Checks EolSensorLabelFormatter used as the transform of joinToString. Each pair must become the
 * text of its string resource with its flag dropped, so a true pair and a false pair both give a
 * plain label. The labels are joined with the default comma separator.
 */
package com.jalrovik.devices.presentation.wireinputmt.info.epoxy

import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.StringProvider

@RunWith(RobolectricTestRunner::class)
class EolSensorLabelFormatterTest {

    @Test
    fun joinsTheLabelsOfTheResourcesAndIgnoresTheFlags() {
        StringProvider.init(RuntimeEnvironment.getApplication())
        assertEquals("Not found, Access denied",
            listOf(R.string.not_found to true, R.string.access_denied to false).joinToString(transform = EolSensorLabelFormatter))
    }
}
