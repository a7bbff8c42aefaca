/*
 * Opens a device of objectType 12 through DeviceScreens and checks its info screen. It then checks
 * the move to its settings destination and that a siren switch is written to the stored device.
 */
package com.jalrovik.devices.presentation.button_s

import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ButtonSScreensTest {

    @Test
    fun infoLeadsToSettingsWhereTheSirenSwitchIsSaved() {
        val screens = DeviceScreens("{'objectId': 12, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 12, 'batteryCharge': 60, 'falsePress': 1}")
        // Room 1 of the DeviceScreens account is named Yard, and batteryCharge 60 shows as "60 %".
        assertTrue(screens.texts().containsAll(listOf("Yard", "60 %")))
        screens.tap("Settings")
        assertEquals(R.id.buttonSSettings, screens.destination())
        val texts = screens.texts()
        // A value sits in the text right after its label, so falsePress 1 reads as Long press.
        assertEquals("Long press", texts[texts.indexOf("False press filter") + 1])

        screens.switchOf("If the panic button is pressed").performClick()
        screens.idle()

        assertTrue(screens.stored().getBoolean("alarmWithSiren"))
    }
}
