/*
 * Opens the outdoor curtain device from the dashboard as a user would and checks its info page and
 * settings page. Before each test a hub is seeded with one such device, left side on and right
 * side off, malfunctioning and online, and the connection is started. openDevice builds the
 * dashboard, taps the Curtain row and builds DeviceActivity from the intent that tap recorded. The
 * helpers read the shown texts and the device nav host's controller, so tests check both what is
 * on screen and which destination is current.
 */
package com.jalrovik.devices.presentation.dualcurtainoutdoor

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.navigation.fragment.NavHostFragment
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.pro.R
import com.jalrovik.realm.AccountSync
import com.jalrovik.ui.activity.DashboardActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DualCurtainOutdoorScreensTest {

    @Before
    fun account() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Yard'}],"
            + " 'devices': [{'objectId': 12, 'deviceName': 'Curtain', 'objectType': 45, 'roomIdBound': 1, 'online': 1, 'malfunction': true, 'temperature': 18,"
            + "  'leftEnabled': true, 'leftSensitivity': 2, 'leftAntimasking': true, 'leftMasked': 1, 'leftAlarmIfMotionDetected': true,"
            + "  'rightEnabled': false, 'rightAntimasking': false, 'rightAlarmIfMotionDetected': false}]}]}")
        App.getConnectionManager().connect()
    }

    /** The dashboard, then a tap on the curtain: its device screens. */
    private fun openDevice(): DeviceActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, "Curtain")).performClick()
        // Under Robolectric the dashboard tap only records an intent; building the activity from
        // it is what shows the device screens.
        val device = Robolectric.buildActivity(DeviceActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        return device
    }

    /**
     * Empty texts are dropped so the list slices below line up with labels and values only.
     */
    private fun texts(activity: DeviceActivity) = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }.filter { it.isNotEmpty() }

    private fun navController(activity: DeviceActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.device_nav_host) as NavHostFragment).navController

    /**
     * The !! fails the test at once if the controller has no current destination.
     */
    private fun destination(activity: DeviceActivity) = navController(activity).currentDestination!!.id

    @Test
    fun infoShowsTheCommonRowsAndOneBlockPerSideGreyedOfflineMalfunctionOpensHelpAndSettingsOpensSettings() {
        val activity = openDevice()
        val texts = texts(activity)
        // Temperature 18 is shown as 64.4°, that is 18 × 1.8 + 32.
        assertTrue(texts.containsAll(listOf("Curtain", "Yard", "Temperature", "64.4°", "Device ID", "C")))
        // The left side is on (sensitivity, masking alarm, always active); the right side is off.
        assertEquals(
            listOf("Left side", "Left side detector", "On", "Sensitivity", "High", "Left side antimasking", "Alert",
                "Left side always active", "No", "Right side", "Right side detector", "Off", "Right side antimasking", "Off"),
            texts.subList(texts.indexOf("Left side"), texts.indexOf("Device ID")))
        // The label's grandparent is taken as the row, whose enabled state is checked while the
        // device is online.
        val leftRow = ViewTree.findText(activity.window.decorView, "Left side detector").parent.parent as View
        assertTrue(leftRow.isEnabled)

        // A hub update carrying only online 0 for device 12 is written as if it came from the hub;
        // after idling, the same row is looked up again and must be disabled.
        AccountSync.writeHub(JSONObject("{\"objectId\": 1, \"devices\": [{\"objectId\": 12, \"online\": 0}]}"))
        idle()
        assertFalse((ViewTree.findText(activity.window.decorView, "Left side detector").parent.parent as View).isEnabled)

        // The Malfunction row opens the help destination; popping the back stack returns to the
        // info page so its Settings row can be tapped next.
        ViewTree.tap(activity.window.decorView, "Malfunction")
        assertEquals(R.id.deviceInfoHelp, destination(activity))
        navController(activity).popBackStack()
        idle()

        ViewTree.tap(activity.window.decorView, "Settings")
        assertEquals(R.id.dualCurtainOutdoorSettings, destination(activity))
    }

    @Test
    fun settingsSirenSwitchSendsTheChangedDeviceAndShowsTheAnswer() {
        val activity = openDevice()
        ViewTree.tap(activity.window.decorView, "Settings")
        // The left side's masking alarm switch is the first CompoundButton after its label; it
        // starts unchecked with no leftAlarmIfAntimasking in the account.
        val label = ViewTree.findText(activity.window.decorView, "If the left side is masked")
        val switch = ViewTree.nextOfType(activity.window.decorView, label, CompoundButton::class.java)
        assertFalse(switch.isChecked)

        switch.performClick()
        idle()

        // The server's copy must now hold the new flag while leftAlarmIfMotionDetected keeps its
        // true value, so the change went out without losing the device's other fields.
        val stored = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices").getJSONObject(0)
        assertTrue(stored.getBoolean("leftAlarmIfAntimasking"))
        assertTrue(stored.getBoolean("leftAlarmIfMotionDetected"))
        // Found again after idling, so the check reads the switch shown once the answer has
        // arrived.
        val shown = ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, "If the left side is masked"), CompoundButton::class.java)
        assertTrue(shown.isChecked)
    }
}
