package com.jalrovik.presentation.hub.settings.devices

import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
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
        App.getConnectionManager().connect()
        val activity = HubScreens.openSettings()
        tap(activity.window.decorView, "Alarm confirmation")
        tap(activity.window.decorView, "1 device")

        // The detectors are offered, the key fob is not.
        assertNull(ViewTree.findText(activity.window.decorView, "Key fob"))
        val root = activity.window.decorView
        ViewTree.nextOfType(root, ViewTree.findText(root, "Hall motion"), CompoundButton::class.java).performClick()
        idle()

        assertEquals("[101,102]", CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("intrusionConfirmationDevices").toString())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNotNull(ViewTree.findText(activity.window.decorView, "2 devices"))
    }
}
