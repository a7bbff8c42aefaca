/*
 * Walks a transmitter from its info screen to its settings. The info rows must report the external
 * contact state and the move alert. Settings must land on the transmitterSettings destination with
 * the contact rows shown. Switching on Alert if moved must store accelAware and bring up the
 * accelerometer siren switch, enabled.
 */
package com.jalrovik.devices.presentation.transmitter

import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class TransmitterScreensTest {

    @Test
    fun infoShowsTheContactRowsAndSettingsSaveAlertIfMovedWhichAddsItsSirenSwitch() {
        val screens = DeviceScreens("{'objectId': 17, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 17, 'extraContactAware': true, 'extraContactClosed': 0, 'extContactMode': 1}")
        val texts = screens.texts()
        assertEquals("Alert", texts[texts.indexOf("External sensor state") + 1])
        // The record has no accelAware key, and this row must read No.
        assertEquals("No", texts[texts.indexOf("Alert if moved") + 1])

        screens.tap("Settings")
        assertEquals(R.id.transmitterSettings, screens.destination())
        assertTrue(screens.texts().containsAll(listOf("External contact mode", "Normally closed", "Intrusion alarm")))
        // Until Alert if moved is on, the accelerometer siren row is not shown at all.
        assertFalse(screens.texts().contains("If the accelerometer is triggered"))

        screens.switchOf("Alert if moved").performClick()
        screens.idle()
        assertTrue(screens.stored().getBoolean("accelAware"))
        assertTrue(screens.switchOf("If the accelerometer is triggered").isEnabled)
    }
}
