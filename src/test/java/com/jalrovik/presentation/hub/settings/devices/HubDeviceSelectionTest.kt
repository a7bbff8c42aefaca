/*
 * Seeds a cloud account whose one hub has verification on, device 101 in its intrusion
 * confirmation list and three devices. It then syncs the account and walks from hub settings to
 * the device picker behind the "1 device" row. Two switch clicks are expected to turn the cloud
 * list from [101] into [102]. That still counts as one device, so the row reads "1 device" again
 * after going back.
 */
package com.jalrovik.presentation.hub.settings.devices

import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class HubDeviceSelectionTest {

    @Test
    fun alarmConfirmationsDeviceRowChoosesTheHubsIntrusionDetectors() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'users': [{'objectId': 7, 'master': true}], 'verificationEnabled': true, 'intrusionConfirmationDevices': [101],"
            + " 'devices': [{'objectId': 101, 'deviceName': 'Front door', 'objectType': 1}, {'objectId': 102, 'deviceName': 'Hall motion', 'objectType': 2},"
            + " {'objectId': 103, 'deviceName': 'Key fob', 'objectType': 6}]}]}")
        // Connecting loads the seeded account into the app before any screen opens.
        App.getConnectionManager().connect()
        val activity = HubScreens.openSettings()
        val root = activity.window.decorView
        ViewTree.tap(root, "Alarm confirmation")
        ViewTree.tap(root, "1 device")

        // The detectors are offered, the key fob is not; a second switch keeps the first one's change.
        assertNull(ViewTree.findText(root, "Key fob"))
        for (device in listOf("Hall motion", "Front door")) {
            // Each label's switch is the first CompoundButton after its text in the view tree, and
            // the idle lets the click's save finish before the next click reads the state.
            ViewTree.nextOfType(root, ViewTree.findText(root, device), CompoundButton::class.java).performClick()
            ViewTree.idle()
        }

        // Reads the fake cloud's own copy of the hub, so the check covers what was saved rather
        // than what the screen shows.
        assertEquals("[102]", CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("intrusionConfirmationDevices").toString())
        activity.onBackPressedDispatcher.onBackPressed()
        ViewTree.idle()
        assertNotNull(ViewTree.findText(root, "1 device"))
    }
}
