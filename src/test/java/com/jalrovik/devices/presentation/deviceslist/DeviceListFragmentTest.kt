/*
 * Drives the dashboard of a seeded account's hub under Robolectric and checks its device list:
 * each row's name and room, what a tap on a row starts, and how a two-button switch row sends a
 * toggle and then shows the stored state. Each test seeds the account with TestAccounts.use,
 * connects through App's connection manager, builds DashboardActivity for hub 1 and idles the main
 * looper before reading any view, so the list has been filled from the account.
 */
package com.jalrovik.devices.presentation.deviceslist

import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.ui.activity.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall screen qualifier gives the list room to lay out all of its rows for the view-tree
 * lookups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DeviceListFragmentTest {

    @Test
    fun devicesTabListsTheHubsDevicesAndATapOpensTheDevicesInfo() {
        // Two devices in two rooms; of the two, only the Curtain's object type is expected to open
        // a device screen when tapped.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Hall'}, {'objectId': 2, 'roomName': 'Yard'}],"
            + " 'devices': [{'objectId': 11, 'deviceName': 'Door', 'objectType': 15, 'roomIdBound': 1, 'online': 1},"
            + "  {'objectId': 12, 'deviceName': 'Curtain', 'objectType': 45, 'roomIdBound': 2, 'online': 1}]}]}")
        App.getConnectionManager().connect()
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = dashboard.window.decorView

        val texts = ViewTree.visibleTexts(root).map { it.text.toString() }
        // Rows show a device name followed by its room, in account order, so the four texts
        // starting at Door are Door, Hall, Curtain, Yard; slicing from Door skips the dashboard's
        // other texts above the list.
        assertEquals(listOf("Door", "Hall", "Curtain", "Yard"), texts.subList(texts.indexOf("Door"), texts.indexOf("Door") + 4))

        // A kind without screens yet does not react; the dual curtain opens its info.
        ViewTree.clickTarget(ViewTree.findText(root, "Door")).performClick()
        // nextStartedActivity removes the intent it returns, so null here proves the Door tap
        // started nothing, and the next call sees only the Curtain's intent.
        assertNull(shadowOf(dashboard).nextStartedActivity)
        ViewTree.clickTarget(ViewTree.findText(root, "Curtain")).performClick()
        val started = shadowOf(dashboard).nextStartedActivity
        assertNotNull(started)
        assertEquals(DeviceActivity::class.java.name, started.component!!.className)
        // The extras carry the hub from the dashboard intent and the tapped device's objectId, 12.
        assertEquals(1, started.getIntExtra(DeviceActivity.EXTRA_HUB_ID, 0))
        assertEquals(12, started.getIntExtra(DeviceActivity.EXTRA_DEVICE_ID, 0))
    }

    @Test
    fun aTwoGangLightSwitchRowSwitchesItsSecondButtonThroughTheHub() {
        // One device with two buttons, the first on and the second off, so the row's switches
        // start as true, false.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Hall'}],"
            + " 'devices': [{'objectId': 13, 'deviceName': 'Lights', 'objectType': 69, 'roomIdBound': 1, 'online': 1,"
            + "  'button1Name': 'Lamp', 'button1On': true, 'button2Name': 'Spot', 'button2On': false}]}]}")
        App.getConnectionManager().connect()
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = dashboard.window.decorView
        // The assertions expect exactly these two switches in the window, so index 1 is the row's
        // second button.
        val switches = ViewTree.allOfType(root, CompoundButton::class.java)
        assertEquals(listOf(true, false), switches.map { it.isChecked })
        assertTrue(switches.all { it.isEnabled })

        switches[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Reads the account as the test cloud server holds it after the toggle: button2On is now
        // true and button1On keeps its true value.
        val stored = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices").getJSONObject(0)
        assertTrue(stored.getBoolean("button2On"))
        assertTrue(stored.getBoolean("button1On"))
        // Looked up again after idling, so the check reads the views the list shows once the hub's
        // answer has been applied.
        assertEquals(listOf(true, true), ViewTree.allOfType(root, CompoundButton::class.java).map { it.isChecked })

        // Off again: the switch follows the light on every toggle.
        ViewTree.allOfType(root, CompoundButton::class.java)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), ViewTree.allOfType(root, CompoundButton::class.java).map { it.isChecked })
    }
}
