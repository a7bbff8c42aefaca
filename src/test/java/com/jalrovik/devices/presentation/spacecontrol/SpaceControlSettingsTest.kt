/*
 * Checks the settings screen of a fob record. Its associated user must be shown by name, and the
 * panic siren row must show while panic is on. Turning the Panic switch off must store panic false
 * and remove that row.
 */
package com.jalrovik.devices.presentation.spacecontrol

import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SpaceControlSettingsTest {

    @Test
    fun showsTheFobsUserAndPanicOffSavesAndHidesThePanicSiren() {
        val screens = DeviceScreens("{'objectId': 6, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 6, 'associatedUserId': 8, 'panic': true}")
        val texts = screens.texts()
        assertEquals("Taras", texts[texts.indexOf("Associated user") + 1])
        assertTrue(texts.contains("If the panic button is pressed"))

        screens.switchOf("Panic").performClick()
        screens.idle()

        assertFalse(screens.stored().getBoolean("panic"))
        // A fresh texts() call after the click must no longer contain the row, without the screen
        // being reopened.
        assertFalse(screens.texts().contains("If the panic button is pressed"))
    }
}
