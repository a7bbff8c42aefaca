/*
 * Every test starts from the same one-hub account set up in @Before and reaches a sub-screen the
 * way a user would. The path is: dashboard, tap the device, build the DeviceActivity it started,
 * open Settings, tap a row. Actions on the sub-screens are checked twice: in the hub's device as
 * the CloudServer account holds it, and in the texts the screen shows afterwards. The scenario
 * test goes further by navigating the device's NavController directly.
 */
package com.jalrovik.devices.presentation.commons

import android.app.AlertDialog
import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.pro.R
import com.jalrovik.ui.activity.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The device's sub-screens reached from its settings: zone test, bypass, signal and attenuation tests. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DeviceSubScreensTest {

    @Before
    fun account() {
        // There is one device of objectType 45 with both sides on, a signal level, and two
        // scenarios. One is an alarm scenario that is off; the other is a reaction scenario with
        // an empty name.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Yard'}],"
            + " 'devices': [{'objectId': 12, 'deviceName': 'Curtain', 'objectType': 45, 'roomIdBound': 1, 'online': 1, 'signalLevel': 2,"
            + "  'leftEnabled': true, 'leftAntimasking': true, 'rightEnabled': true,"
            + "  'scenarios': [{'objectId': 3, 'type': 'ALARM', 'name': 'Lights on alarm', 'enabled': false}, {'objectId': 4, 'type': 'REACTION', 'name': ''}]}]}]}")
        App.getConnectionManager().connect()
    }

    /** The dashboard, a tap on the curtain, its settings, then the row with the given title. */
    private fun openFromSettings(row: String): DeviceActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, "Curtain")).performClick()
        // Robolectric records a started activity instead of launching it. So the next started
        // intent is taken from the dashboard's shadow and built here.
        val device = Robolectric.buildActivity(DeviceActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        tap(device.window.decorView, "Settings")
        // Settings and the row are both tapped in the same DeviceActivity, and the returned
        // activity shows the row's screen.
        tap(device.window.decorView, row)
        return device
    }

    private fun texts(activity: DeviceActivity) = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }

    /**
     * This is index 0 of hub 0, the only device, read fresh from the account on each call.
     */
    private fun stored() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices").getJSONObject(0)

    @Test
    fun zoneTestStartsOnAllTheSensorsThroughTheCloudAndStops() {
        val activity = openFromSettings("Detection zone test")
        assertTrue(texts(activity).containsAll(listOf("Curtain", "Dual-curtain outdoor detector", "Start full test", "Test upper sensor")))

        tap(activity.window.decorView, "Start full test")
        // The full test is stored as "FULL" for zoneTestSensors, and the screen switches to its
        // running state with a Stop button.
        assertEquals("FULL", stored().getString("zoneTestSensors"))
        assertTrue(texts(activity).containsAll(listOf("Zone test running: move in the detection zone", "Stop")))

        tap(activity.window.decorView, "Stop")
        // Stopping writes zoneTestState 0, and the start button comes back.
        assertEquals(0, stored().getInt("zoneTestState"))
        assertTrue(texts(activity).contains("Start full test"))
    }

    @Test
    fun bypassPickedIsSentAndShown() {
        val activity = openFromSettings("Bypass mode")
        assertTrue(texts(activity).containsAll(listOf("Bypass mode", "No")))

        tap(activity.window.decorView, "Bypass mode")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(2), 2, 2) }
        idle()

        assertEquals(2, stored().getInt("bypass"))
        assertTrue(texts(activity).contains("Bypass lid alarms only"))
    }

    @Test
    fun scenarioSwitchTurnsTheScenarioOnThroughTheCloud() {
        val activity = openFromSettings("Signal strength test")
        (activity.supportFragmentManager.findFragmentById(R.id.device_nav_host) as NavHostFragment).navController.navigate(R.id.to_scenarios)
        idle()
        // The unnamed reaction scenario still gets a title of its own next to the named one.
        assertTrue(texts(activity).containsAll(listOf("Reaction to arming and disarming", "Lights on alarm")))
        val switch = ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, "Lights on alarm"), CompoundButton::class.java)

        switch.performClick()
        idle()

        // Scenario 0 was stored with enabled false and is now true.
        assertTrue(stored().getJSONArray("scenarios").getJSONObject(0).getBoolean("enabled"))
        // The switch is looked up again after the update rather than reused.
        assertTrue(ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, "Lights on alarm"), CompoundButton::class.java).isChecked)
    }

    @Test
    fun signalAndAttenuationTestsShowTheDevice() {
        val signal = openFromSettings("Signal strength test")
        // signalLevel 2 is shown as Good.
        assertTrue(texts(signal).containsAll(listOf("Curtain", "Signal strength: Good")))
        // Back stays within the same activity, returning to the settings where the next row is
        // tapped.
        signal.onBackPressed()
        idle()
        tap(signal.window.decorView, "Attenuation test")
        assertTrue(ViewTree.findText(signal.window.decorView, "Dual-curtain outdoor detector") is TextView)
    }
}
