/*
 * Builds an account per test from a shared light-switch device string and opens a device from the
 * dashboard with open(). It then drives the device's scenario list into one scenario's form. For
 * the scheduled scenario, edits are made in the form and sent with Save. Results are read back
 * from the CloudServer account through scenario(). The second test checks room-grouped target
 * selection on another device's scenario.
 */
package com.jalrovik.devices.presentation.commons.scenario

import android.content.Intent
import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.ui.activity.DashboardActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A scenario's settings, reached from a device's scenario list: the scheduled scenario and the devices a scenario acts on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class ScenarioSettingsTest {

    /**
     * The object is left open: the first test appends its scenarios and the closing brace, while
     * the second closes it with a bare brace.
     */
    private val lights = "{'objectId': 13, 'deviceName': 'Lights', 'objectType': 69, 'roomIdBound': 1, 'online': 1," +
        " 'button1Name': 'Lamp', 'button2Name': 'Spot'"

    /** The dashboard, then a tap on the device. */
    private fun open(device: String): DeviceActivity {
        // Connects here, after each test's TestAccounts.use, so the connection sees that test's
        // account.
        App.getConnectionManager().connect()
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, device)).performClick()
        // Built from the intent the dashboard recorded, since Robolectric does not start the
        // activity itself.
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        return activity
    }

    private fun texts(activity: DeviceActivity) = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }

    /**
     * Returns the first scenario of the device at the given index in hub 0's devices.
     */
    private fun scenario(device: Int): JSONObject =
        CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices").getJSONObject(device)
            .getJSONArray("scenarios").getJSONObject(0)

    @Test
    fun aScheduledScenarioOfALightSwitchIsEditedAndSavedThroughTheHub() {
        // A SCHEDULING scenario targets button 1 (Lamp), turning it ON at 7:30 on Saturday and
        // Sunday.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Hall'}], 'devices': [$lights,"
            + "  'scenarios': [{'objectId': 5, 'type': 'SCHEDULING', 'name': 'Morning walk lights', 'enabled': true, 'targets': [{'deviceId': 13, 'button': 1}],"
            + "   'action': 'ON', 'hours': 7, 'minutes': 30, 'days': ['SATURDAY', 'SUNDAY']}]}]}]}")
        val activity = open("Lights")
        tap(activity.window.decorView, "Settings")
        tap(activity.window.decorView, "Scenarios")
        tap(activity.window.decorView, "Morning walk lights")
        // The form shows both buttons by name, the action to switch to as "Turn off", and the two
        // weekend days as Weekends. The joined texts serve as the failure message.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Morning walk lights", "Lamp", "Spot", "Turn off", "Weekends", "Save")))

        // Ticking Spot adds button 2, so targets go from one to two.
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, "Spot"), CompoundButton::class.java).performClick()
        idle()
        // The Turn off switch flips the action from ON to OFF.
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, "Turn off"), CompoundButton::class.java).performClick()
        idle()
        tap(activity.window.decorView, "Save")

        val stored = scenario(0)
        assertEquals(2, stored.getJSONArray("targets").length())
        assertEquals("OFF", stored.getString("action"))
        // After saving, the screen is back on the scenario list.
        assertTrue(texts(activity).containsAll(listOf("Morning walk lights", "Add scenario")))
    }

    @Test
    fun theDevicesAScenarioActsOnAreCheckedByRoomThroughTheHub() {
        // Here lights is closed at once. The second device, objectType 71, owns a THRESHOLD
        // scenario with no targets.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Hall'}], 'devices': [$lights},"
            + "  {'objectId': 14, 'deviceName': 'Air monitor', 'objectType': 71, 'roomIdBound': 1, 'online': 1,"
            + "   'scenarios': [{'objectId': 2, 'type': 'THRESHOLD', 'name': 'Stuffy air', 'enabled': true, 'targets': []}]}]}]}")
        val activity = open("Air monitor")
        // This device's Scenarios row is tapped straight from its info screen, with no Settings
        // step.
        tap(activity.window.decorView, "Scenarios")
        tap(activity.window.decorView, "Stuffy air")
        // Targets are grouped under the room name, with each of the switch's buttons listed under
        // the device.
        assertTrue(texts(activity).containsAll(listOf("Hall", "Check all", "Lights", "Lamp", "Spot")))

        tap(activity.window.decorView, "Check all")

        // Check all ticks both buttons of the light switch, giving two targets on scenario(1),
        // which belongs to the air monitor. The label then turns to Uncheck all.
        assertEquals(2, scenario(1).getJSONArray("targets").length())
        assertTrue(texts(activity).contains("Uncheck all"))
    }
}
