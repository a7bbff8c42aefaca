/*
 * Drives the bus devices help from the hub settings. The hub's scan finds two bus devices, and the
 * second one is triggered. One test turns on the option to prioritise triggered devices, checks
 * that it is stored on the hub, and checks that the scan then shows the triggered device. The
 * other test adds the first device found under a new name, checks that it leaves the bus list, and
 * checks that the next device shows.
 */
package com.jalrovik.hub.presentation.bus

import android.widget.CompoundButton
import android.widget.EditText
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.hub.presentation.devicescreens.HubActivity
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class BusDeviceScreensTest {

    @Before
    fun account() {
        // The devices list starts empty and the only room has id 1, so the added device must be
        // entry 0 in room 1.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Cottage', 'hubSubtype': 8,"
            + " 'serverConnection': 1, 'users': [{'objectId': 7}], 'rooms': [{'objectId': 1, 'roomName': 'Garage'}], 'devices': [],"
            + " 'busDevices': [{'fullHex': '3A41F2', 'deviceName': 'Street siren', 'objectType': 107},"
            + "  {'fullHex': '3A41F7', 'deviceName': 'Line protector', 'objectType': 114, 'triggered': true}]}]}")
        App.getConnectionManager().connect()
    }

    /** Dashboard → hub info → its settings button → "Add bus devices": the bus help's first page. */
    private fun openBusHelp(): HubActivity {
        val activity = HubScreens.openSettings()
        tap(activity.window.decorView, "Add bus devices")
        return activity
    }

    private fun texts(activity: HubActivity) = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }

    /**
     * Reads the first hub of the cloud account afresh on each call, so each assertion sees the
     * latest stored state.
     */
    private fun storedHub() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0)

    @Test
    fun theHelpsSwitchPutsTriggeredDevicesFirstInTheScan() {
        val activity = openBusHelp()
        assertTrue(texts(activity).contains("Adding bus devices"))
        tap(activity.window.decorView, "Next")
        tap(activity.window.decorView, "Next")
        val root = activity.window.decorView
        ViewTree.nextOfType(root, ViewTree.findText(root, "Prioritize triggered devices"), CompoundButton::class.java).performClick()
        idle()
        assertTrue(storedHub().getBoolean("busScanTriggeredFirst"))
        // The switch is found again from its label after idle, and it must now show checked.
        assertTrue(ViewTree.nextOfType(root, ViewTree.findText(root, "Prioritize triggered devices"), CompoundButton::class.java).isChecked)

        tap(activity.window.decorView, "Next")
        // These two Next taps and the two before make four, the same count the other test uses to
        // reach the scan.
        tap(activity.window.decorView, "Next")
        // The triggered 3A41F7 must be on screen here, where the other test, without the option,
        // finds 3A41F2.
        assertTrue(texts(activity).contains("3A41F7"))
    }

    @Test
    fun theFoundBusDeviceIsAddedNamedAndTheNextOneShows() {
        val activity = openBusHelp()
        repeat(4) { tap(activity.window.decorView, "Next") }
        assertTrue(texts(activity).contains("3A41F2"))

        ViewTree.allOfType(activity.window.decorView, EditText::class.java).first().setText("Gate siren")
        tap(activity.window.decorView, "Add device")

        val added = storedHub().getJSONArray("devices").getJSONObject(0)
        assertEquals("Gate siren", added.getString("deviceName"))
        assertEquals(107, added.getInt("objectType"))
        assertEquals(1, added.getInt("roomIdBound"))
        // Two bus devices were listed; the added one leaves the list and one remains.
        assertEquals(1, storedHub().getJSONArray("busDevices").length())
        assertTrue(texts(activity).contains("3A41F7"))
    }
}
