/*
 * Drives the screen where a hub admin edits another user's permissions. openTaras seeds one hub
 * with an admin and a second user, splicing extra hub and user fields into the JSON. It then
 * connects, opens the hub's users list and taps the second user; the later screens open in the
 * same activity. Each test reads the switch next to a label, clicks one, and checks the cloud copy
 * of the second user through taras(), both for the field the click wrote and for the fields it had
 * to keep.
 */
package com.jalrovik.presentation.hub.settings.user

import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import com.jalrovik.hub.presentation.user.root.UsersActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class UserSettingsScreenTest {

    /**
     * Finds the first CompoundButton that follows the label's text in the decor view, so it
     * depends on each switch coming after its label in the tree.
     */
    private fun switchAfter(activity: UsersActivity, label: String) =
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, label), CompoundButton::class.java)

    /**
     * Index 1 is the second user because the admin is listed first in openTaras; each call reads
     * the cloud afresh, so it shows values saved by earlier clicks.
     */
    private fun taras() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("users").getJSONObject(1)

    /** Admin Ann's hub (with the hub's fields given) and its user Taras (with his), opened from the hub's users list. */
    private fun openTaras(hub: String, user: String): UsersActivity {
        // Both arguments are bare key-value pairs: the template adds the commas and braces around
        // them, so each must be valid JSON inside an object.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1, $hub,"
            + " 'users': [{'objectId': 7, 'userName': 'Ann', 'master': true}, {'objectId': 8, 'userName': 'Taras', $user}]}]}")
        App.getConnectionManager().connect()
        // Returns the activity after the tap, and the tests keep using its decor view for every
        // screen that follows.
        return HubScreens.openUsers().also { tap(it.window.decorView, "Taras") }
    }

    @Test
    fun anAdminOpensAUserFromTheHubSettingsAndTurnsOnTheirCameraViewing() {
        val activity = openTaras("'camerasSupported': true, 'gsmEnabled': true", "'userMail': 'taras@example.com', 'panic_button': true")

        assertTrue(switchAfter(activity, "Panic button").isChecked)
        // With this hub's fields the chime activation row is absent.
        assertNull(ViewTree.findText(activity.window.decorView, "Chime activation"))
        assertTrue(ViewTree.findText(activity.window.decorView, "taras@example.com") != null)
        // cameraWatch is not seeded, so the switch starts off.
        assertFalse(switchAfter(activity, "View cameras").isChecked)

        switchAfter(activity, "View cameras").performClick()
        idle()

        assertTrue(taras().getBoolean("cameraWatch"))
        // panic_button still being true shows the save wrote cameraWatch without dropping the
        // seeded field.
        assertTrue(taras().getBoolean("panic_button"))
        assertTrue(switchAfter(activity, "View cameras").isChecked)

        tap(activity.window.decorView, "Manage notifications")
        switchAfter(activity, "Malfunctions").performClick()
        idle()
        // Notification switches save under notifications.push; the malfunctions switch maps to its
        // malfunctions key.
        assertTrue(taras().getJSONObject("notifications").getJSONObject("push").getBoolean("malfunctions"))
        assertTrue(switchAfter(activity, "Malfunctions").isChecked)

        // A second switch on the same screen keeps the first one's change.
        switchAfter(activity, "Arm and disarm").performClick()
        idle()
        // The "Arm and disarm" row saves to the security key.
        assertTrue(taras().getJSONObject("notifications").getJSONObject("push").getBoolean("security"))
        assertTrue(taras().getJSONObject("notifications").getJSONObject("push").getBoolean("malfunctions"))
    }

    @Test
    fun anAdminOpensAUsersResetAfterAlarmPermissionsAndLetsThemResetAfterATamper() {
        // The second user starts with only restoreConfirmedAlarm set, and the hub supports reset
        // permissions and base-station indications.
        val activity = openTaras("'systemResetPermissionsSupported': true, 'bsIndicationsSupport': true", "'restoreConfirmedAlarm': true")
        tap(activity.window.decorView, "Reset after alarm")

        assertTrue(switchAfter(activity, "Confirmed intrusion alarm").isChecked)
        assertFalse(switchAfter(activity, "Tamper alarm").isChecked)
        // The hub has base-station indications: the power and connection rows show.
        assertNotNull(ViewTree.findText(activity.window.decorView, "External power failure"))

        switchAfter(activity, "Tamper alarm").performClick()
        idle()

        assertTrue(taras().getBoolean("restoreTamperAlarm"))
        assertTrue(taras().getBoolean("restoreConfirmedAlarm"))
        // JSONObject.getBoolean throws on a missing key, so this passes only if the save also
        // wrote restoreOtherMalfunctions, as false, though it was never seeded.
        assertFalse(taras().getBoolean("restoreOtherMalfunctions"))
        assertTrue(switchAfter(activity, "Tamper alarm").isChecked)
    }
}
