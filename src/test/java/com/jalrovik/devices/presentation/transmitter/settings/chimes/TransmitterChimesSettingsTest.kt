/*
 * Opens a transmitter's chimes settings through Settings and then Chimes, with a siren as the
 * hub's second device. It checks the label of the stored ringtone. It checks that turning on the
 * external detector trigger stores chimesExtContact. It also checks that picking another ringtone
 * from the dialog stores the new value and shows its label.
 */
package com.jalrovik.devices.presentation.transmitter.settings.chimes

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
class TransmitterChimesSettingsTest {

    @Test
    fun chimesSaveTheExternalDetectorTriggerAndTheRingtone() {
        val screens = DeviceScreens("{'objectId': 17, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 17,"
            + " 'extraContactAware': true, 'externalDetectorType': 0, 'chimesSound': 2},"
            + " {'objectId': 107, 'deviceName': 'Porch siren', 'roomIdBound': 1, 'online': 1, 'objectType': 107}")
        screens.tap("Settings")
        screens.tap("Chimes")
        assertEquals(R.id.transmitterChimesSettings, screens.destination())
        val texts = screens.texts()
        assertTrue(texts.contains("Play a chime each time"))
        // The stored chimesSound of 2 must show as Bell.
        assertEquals("Bell", texts[texts.indexOf("Ringtone") + 1])

        screens.switchOf("When the external detector opens").performClick()
        screens.idle()
        assertTrue(screens.stored().getBoolean("chimesExtContact"))

        screens.tap("Ringtone")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(2), 2, 2) }
        screens.idle()
        // The click above went to list position 2 with id 2, yet the stored value must be 3:
        // position 2 stores 3, and its label is Birds.
        assertEquals(3, screens.stored().getInt("chimesSound"))
        assertTrue(screens.texts().contains("Birds"))
    }
}
