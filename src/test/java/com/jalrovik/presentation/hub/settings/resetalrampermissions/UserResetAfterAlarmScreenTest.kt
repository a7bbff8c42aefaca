package com.jalrovik.presentation.hub.settings.resetalrampermissions

import android.os.Looper
import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import com.jalrovik.hub.presentation.user.root.UsersActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class UserResetAfterAlarmScreenTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(activity: UsersActivity, text: String) {
        ViewTree.clickTarget(ViewTree.findText(activity.window.decorView, text)).performClick()
        idle()
    }

    private fun switchAfter(activity: UsersActivity, label: String) =
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, label), CompoundButton::class.java)

    private fun taras() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("users").getJSONObject(1)

    @Test
    fun anAdminOpensAUsersResetAfterAlarmPermissionsAndLetsThemResetAfterATamper() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'systemResetPermissionsSupported': true, 'bsIndicationsSupport': true,"
            + " 'users': [{'objectId': 7, 'userName': 'Ann', 'master': true}, {'objectId': 8, 'userName': 'Taras', 'restoreConfirmedAlarm': true}]}]}")
        App.getConnectionManager().connect()
        val activity = HubScreens.openUsers()

        tap(activity, "Taras")
        tap(activity, "Reset after alarm")

        assertTrue(switchAfter(activity, "Confirmed intrusion alarm").isChecked)
        assertFalse(switchAfter(activity, "Tamper alarm").isChecked)
        // The hub has base-station indications: the power and connection rows show.
        assertNotNull(ViewTree.findText(activity.window.decorView, "External power failure"))

        switchAfter(activity, "Tamper alarm").performClick()
        idle()

        assertTrue(taras().getBoolean("restoreTamperAlarm"))
        assertTrue(taras().getBoolean("restoreConfirmedAlarm"))
        assertFalse(taras().getBoolean("restoreOtherMalfunctions"))
        assertTrue(switchAfter(activity, "Tamper alarm").isChecked)
    }
}
