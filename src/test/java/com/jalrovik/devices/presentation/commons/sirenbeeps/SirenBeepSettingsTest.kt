/*
 * Opens a device of objectType 107 through DeviceScreens and goes to its beep settings. It checks
 * switches and labels against the device fields, then checks that the chime switch and a volume
 * pick are stored.
 */
package com.jalrovik.devices.presentation.commons.sirenbeeps

import android.app.AlertDialog
import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SirenBeepSettingsTest {

    @Test
    fun sirenBeepsShowItsSwitchesAndSaveTheChimeAndTheVolume() {
        val screens = DeviceScreens("{'objectId': 107, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 107,"
            + " 'timeToAct': 90, 'sirenVolume': 2, 'beepOnArming': true, 'eventsVolume': 1}")
        screens.tap("Beeps")
        assertEquals(R.id.deviceBeepSettings, screens.destination())
        // This switch is checked because beepOnArming is true.
        assertTrue(screens.switchOf("Beep when arming and disarming").isChecked)
        assertTrue(screens.texts().containsAll(listOf("Beep on entry delay in night mode", "Loud")))

        screens.switchOf("Play chime").performClick()
        screens.idle()
        // The device had no chimesEnabled field, and the click stores it as true.
        assertTrue(screens.stored().getBoolean("chimesEnabled"))

        screens.tap("Beep volume")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(2), 2, 2) }
        screens.idle()
        assertEquals(2, screens.stored().getInt("eventsVolume"))
        assertTrue(screens.texts().contains("Very loud"))
    }
}
