/*
 * Opens a keypad's settings through DeviceScreens, checks how its brightness and buttons volume
 * are labelled, and checks that the Auto lock switch saves autoLock.
 */
package com.jalrovik.devices.presentation.keypad

import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class KeypadSettingsTest {

    @Test
    fun showsBrightnessAndSavesAutoLock() {
        // brightness 2 is expected to read High and buttonsVolume 1 to read Quiet on the settings
        // page.
        val screens = DeviceScreens("{'objectId': 4, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 4, 'brightness': 2, 'buttonsVolume': 1}")
        screens.tap("Settings")
        val texts = screens.texts()
        assertEquals("High", texts[texts.indexOf("Brightness") + 1])
        assertEquals("Quiet", texts[texts.indexOf("Buttons volume") + 1])

        // Idling after the click lets the save finish before stored() is read.
        screens.switchOf("Auto lock").performClick()
        screens.idle()

        assertTrue(screens.stored().getBoolean("autoLock"))
    }
}
