/*
 * Checks the settings screen of a siren record: the stored volume and alarm duration must appear
 * as labels, and turning off Alert with a siren must store alarmWithSiren false.
 */
package com.jalrovik.devices.presentation.streetsirenfibra

import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class StreetSirenFibraSettingsTest {

    @Test
    fun showsVolumeAndDurationAndSavesAlertWithSiren() {
        val screens = DeviceScreens("{'objectId': 107, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 107, 'timeToAct': 90, 'sirenVolume': 2, 'alarmWithSiren': true}")
        val texts = screens.texts()
        assertEquals("Very loud", texts[texts.indexOf("Siren volume") + 1])
        // timeToAct counts seconds here: 90 s is 1 minute and 30 seconds, hence 1 min 30 sec.
        assertEquals("1 min 30 sec", texts[texts.indexOf("Alarm duration") + 1])

        screens.switchOf("Alert with a siren").performClick()
        screens.idle()

        // The record starts with alarmWithSiren true, so one click flips it to false.
        assertFalse(screens.stored().getBoolean("alarmWithSiren"))
    }
}
