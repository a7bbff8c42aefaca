/*
 * Checks the info page of a combined keypad through DeviceScreens: its alarm duration, siren
 * volume and NFC rows, how an unknown duration is shown after a hub update, and that Settings
 * leads to the keypad's settings page.
 */
package com.jalrovik.devices.presentation.keypadcombi

import com.jalrovik.devices.presentation.commons.device.DeviceScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class KeypadCombiInfoTest {

    @Test
    fun showsTheSirenDurationAndVolumeAndNoDataForAnUnknownDuration() {
        val screens = DeviceScreens("{'objectId': 59, 'deviceName': 'Device under test', 'roomIdBound': 1, 'online': 1, 'objectType': 59, 'timeToAct': 180, 'sirenVolume': 1, 'nfcEnabled': true}")
        var texts = screens.texts()
        // timeToAct 180 is read as seconds and shown as 3 min 0 sec; sirenVolume 1 reads Loud.
        assertEquals("3 min 0 sec", texts[texts.indexOf("Alarm duration") + 1])
        assertEquals("Loud", texts[texts.indexOf("Siren volume") + 1])
        assertEquals("On", texts[texts.indexOf("NFC") + 1])

        // A hub update setting only timeToAct to -1 must turn the same row into No data once
        // idled.
        com.jalrovik.realm.AccountSync.writeHub(org.json.JSONObject("{\"objectId\": 1, \"devices\": [{\"objectId\": 59, \"timeToAct\": -1}]}"))
        screens.idle()
        texts = screens.texts()
        assertEquals("No data", texts[texts.indexOf("Alarm duration") + 1])

        // Its settings are the keypad's.
        screens.tap("Settings")
        assertEquals(com.jalrovik.pro.R.id.keypadSettings, screens.destination())
    }
}
