/*
 * Follows a two-button light switch from the dashboard into its device screens, checks the info
 * rows, then flips the backlight switch on Settings and one per-button notification switch,
 * reading each change back from the server's copy of the account. The device activity is built
 * from the intent the dashboard tap recorded, and the main looper is idled after each change so
 * the answer has been applied before anything is read.
 */
package com.jalrovik.devices.presentation.lightswitchsingle

import android.content.Intent
import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.ui.activity.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class LightSwitchScreensTest {

    @Test
    fun aTwoGangSwitchShowsItsButtonsAndItsSettingsAndNotificationsAreSavedThroughTheHub() {
        // Only the first button has a shutoff, 300 seconds, shown as 5 min; backlight starts off.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Hall'}],"
            + " 'devices': [{'objectId': 13, 'deviceName': 'Lights', 'objectType': 69, 'roomIdBound': 1, 'online': 1, 'backlightEnabled': false,"
            + "  'button1Name': 'Lamp', 'button1On': true, 'button1ShutoffEnabled': true, 'button1ShutoffPeriod': 300,"
            + "  'button2Name': 'Spot', 'button2On': false}]}]}")
        App.getConnectionManager().connect()
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, "Lights")).performClick()
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        val root = activity.window.decorView
        val texts = ViewTree.visibleTexts(root).map { it.text.toString() }
        // Each button shows its label, name and state, and the shutoff row appears under the first
        // button only.
        assertEquals(listOf("First button", "Lamp", "On", "Shutoff time", "5 min", "Second button", "Spot", "Off"),
            texts.subList(texts.indexOf("First button"), texts.indexOf("Off") + 1))
        assertEquals("Off", texts[texts.indexOf("Backlight") + 1])

        ViewTree.tap(root, "Settings")
        val backlight = ViewTree.nextOfType(root, ViewTree.findText(root, "Backlight"), CompoundButton::class.java)
        assertFalse(backlight.isChecked)
        backlight.performClick()
        idle()
        // A lambda, so each assertion reads the account as the server holds it at that moment
        // rather than a copy taken earlier.
        val stored = { CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("devices").getJSONObject(0) }
        assertTrue(stored().getBoolean("backlightEnabled"))

        ViewTree.tap(root, "Notifications")
        // Spot's notification switch is the first CompoundButton after its name; the click must
        // clear button2Events while button1Events stays true.
        ViewTree.nextOfType(root, ViewTree.findText(root, "Spot"), CompoundButton::class.java).performClick()
        idle()
        assertFalse(stored().getBoolean("button2Events"))
        assertTrue(stored().getBoolean("button1Events"))
    }
}
