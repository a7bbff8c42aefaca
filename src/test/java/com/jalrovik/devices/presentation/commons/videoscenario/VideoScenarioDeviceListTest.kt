/*
 * Opens an air monitor's camera scenario from the dashboard. It finds the tamper checkbox in a
 * listed device's row by walking up from the device's name. It then checks that ticking the box
 * reaches the scenario in the CloudServer account without losing alarms already set. The account
 * comes first, then the connection, the dashboard, and the device activity the dashboard started.
 */
package com.jalrovik.devices.presentation.commons.videoscenario

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.athenadesign.epoxy.device.selection.DeviceSelectionSensors
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.pro.R
import com.jalrovik.ui.activity.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An air monitor's camera scenario, from its settings' scenario list: the devices whose alarms start it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class VideoScenarioDeviceListTest {

    /** The tamper checkbox in the row of the device named. */
    private fun tamper(root: View, device: String): CheckBox {
        // Starts at the name's view and climbs parents until it reaches a DeviceSelectionSensors
        // row. Above the decor view the parent is not a View, so a name outside such a row ends in
        // a cast failure.
        var row: View = ViewTree.findText(root, device)
        while (row !is DeviceSelectionSensors) row = row.parent as View
        return row.findViewById(R.id.scenarioDeviceTamper)
    }

    @Test
    fun aDeviceAlarmTickedIsSavedToTheScenario() {
        // The air monitor is device 0 and owns the scenario. The scenario lists device 12
        // (intrusion on, tamper off) in Hall and device 13 (fire on) in Kitchen.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Hall'}, {'objectId': 2, 'roomName': 'Kitchen'}],"
            + " 'devices': [{'objectId': 14, 'deviceName': 'Air', 'objectType': 71, 'roomIdBound': 1, 'online': 1,"
            + "  'scenarios': [{'objectId': 5, 'type': 'CAMERA', 'name': 'Video on alarm', 'enabled': true, 'devices': ["
            + "   {'deviceId': 12, 'alarms': {'intrusion': true, 'tamper': false}}, {'deviceId': 13, 'alarms': {'fire': true}}]}]},"
            + "  {'objectId': 12, 'deviceName': 'Front door', 'objectType': 1, 'roomIdBound': 1, 'online': 1},"
            + "  {'objectId': 13, 'deviceName': 'Smoke', 'objectType': 3, 'roomIdBound': 2, 'online': 1}]}]}")
        App.getConnectionManager().connect()
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, "Air")).performClick()
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        val root = activity.window.decorView
        tap(root, "Scenarios")
        tap(root, "Video on alarm")

        val texts = ViewTree.visibleTexts(root).map { it.text.toString() }
        // Listed devices appear under their rooms.
        assertTrue(texts.containsAll(listOf("Hall", "Front door", "Kitchen", "Smoke")))
        assertTrue(!tamper(root, "Front door").isChecked)

        // The checkbox is found again for each use rather than kept.
        tamper(root, "Front door").performClick()
        idle()

        // The path runs through the air monitor, its camera scenario, that scenario's first entry
        // (device 12), then that entry's alarm flags.
        val stored = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices").getJSONObject(0)
            .getJSONArray("scenarios").getJSONObject(0).getJSONArray("devices").getJSONObject(0).getJSONObject("alarms")
        assertEquals(true, stored.getBoolean("tamper"))
        // intrusion stays true, so ticking tamper changes one flag and keeps the rest.
        assertEquals(true, stored.getBoolean("intrusion"))
        assertTrue(tamper(root, "Front door").isChecked)
    }
}
