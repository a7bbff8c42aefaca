package com.jalrovik.presentation.hub.settings.user

import android.os.Looper
import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import com.jalrovik.hub.presentation.user.root.UsersActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class UserSettingsScreenTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(activity: UsersActivity, text: String) {
        ViewTree.clickTarget(ViewTree.findText(activity.window.decorView, text)).performClick()
        idle()
    }

    private fun switchAfter(activity: UsersActivity, label: String) =
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, label), CompoundButton::class.java)

    private fun taras() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("users").getJSONObject(1)

    @Test
    fun anAdminOpensAUserFromTheHubSettingsAndTurnsOnTheirCameraViewing() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'camerasSupported': true, 'gsmEnabled': true,"
            + " 'users': [{'objectId': 7, 'userName': 'Ann', 'master': true}, {'objectId': 8, 'userName': 'Taras', 'userMail': 'taras@example.com', 'panic_button': true}]}]}")
        App.getConnectionManager().connect()
        val activity = HubScreens.openUsers()

        tap(activity, "Taras")

        assertTrue(switchAfter(activity, "Panic button").isChecked)
        assertNull(ViewTree.findText(activity.window.decorView, "Chime activation"))
        assertTrue(ViewTree.findText(activity.window.decorView, "taras@example.com") != null)
        assertFalse(switchAfter(activity, "View cameras").isChecked)

        switchAfter(activity, "View cameras").performClick()
        idle()

        assertTrue(taras().getBoolean("cameraWatch"))
        assertTrue(taras().getBoolean("panic_button"))
        assertTrue(switchAfter(activity, "View cameras").isChecked)

        tap(activity, "Manage notifications")
        switchAfter(activity, "Malfunctions").performClick()
        idle()
        assertTrue(taras().getJSONObject("notifications").getJSONObject("push").getBoolean("malfunctions"))
        assertTrue(switchAfter(activity, "Malfunctions").isChecked)

        // A second switch on the same screen keeps the first one's change.
        switchAfter(activity, "Arm and disarm").performClick()
        idle()
        assertTrue(taras().getJSONObject("notifications").getJSONObject("push").getBoolean("security"))
        assertTrue(taras().getJSONObject("notifications").getJSONObject("push").getBoolean("malfunctions"))
    }
}
