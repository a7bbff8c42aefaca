/*
 * Checks that a touch keypad opens on its own settings page and that turning NFC off both saves
 * nfcEnabled false and removes the Format access device row.
 */
package com.jalrovik.devices.presentation.keypadtouch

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
class KeypadTouchSettingsTest {

    @Test
    fun nfcOffSavesTheKeypadAndDropsTheFormatRow() {
        val screens = DeviceScreens("{'objectId': 60, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 60, 'nfcEnabled': true}")
        assertEquals(R.id.keypadTouchSettings, screens.destination())
        // With nfcEnabled true the page shows the Format access device row next to the mute fire
        // alarm row.
        assertTrue(screens.texts().containsAll(listOf("Mute fire alarm button", "Format access device")))

        // After the click and an idle, the texts are read again and that row must be gone.
        screens.switchOf("NFC").performClick()
        screens.idle()

        assertFalse(screens.stored().getBoolean("nfcEnabled"))
        assertFalse(screens.texts().contains("Format access device"))
    }
}
