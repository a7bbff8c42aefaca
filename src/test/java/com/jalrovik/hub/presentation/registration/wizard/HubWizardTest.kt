/*
 * Walks HubWizardActivity from an account with no hubs through to the new hub's dashboard. The
 * wizard is built from the intent that LauncherActivity starts. next() presses the last Button in
 * the tree and idles the main looper, so every step relies on its forward button being the last
 * button laid out. After each step the visible texts are checked, and once the cloud's stored
 * hubs. The final press must start DashboardActivity for a hub that Realm holds as active.
 */
package com.jalrovik.hub.presentation.registration.wizard

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.realm.model.AXHub
import com.jalrovik.ui.activity.DashboardActivity
import com.jalrovik.ui.activity.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class HubWizardTest {

    @Test
    fun addsAHubThenInvitesAUserAndOpensTheNewHubsDashboard() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7, 'userName': 'Ann', 'userMail': 'ann@b.c'}, 'hubs': []}")
        App.getConnectionManager().connect()
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // nextStartedActivity returns the intent the launcher started. With no hubs it must be the
        // wizard's intent, and building from it keeps the launcher's extras.
        val wizard = Robolectric.buildActivity(HubWizardActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val root = wizard.window.decorView
        fun texts() = ViewTree.visibleTexts(root).map { it.text.toString() }
        fun next() {
            ViewTree.allOfType(root, Button::class.java).last().performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(texts().contains("Enable hub"))

        next()
        assertTrue(texts().containsAll(listOf("Hub added", "My hub", "Hub (white)")))
        // The first press has already created the hub in the cloud under the name the screen
        // shows.
        assertEquals("My hub", CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getString("hubName"))
        next()
        assertTrue(texts().containsAll(listOf("Wi-Fi", "Ethernet")))
        next()
        assertTrue(texts().contains("Add room"))
        next()
        assertTrue(texts().contains("Add device"))
        next()
        assertTrue(texts().containsAll(listOf("You can add up to 50 users to this hub", "Active users", "Ann")))

        // Sending with an empty field goes back to the users, whose "Add users" still opens the field.
        ViewTree.findText(root, "Add users").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The field is still empty at this press.
        next()
        assertTrue(texts().contains("Active users"))
        ViewTree.findText(root, "Add users").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Two addresses separated by a comma and a space. The next step lists each one as its own
        // pending invite.
        ViewTree.allOfType(root, EditText::class.java).first().setText("bo@b.c, cy@d.e")
        next()
        assertTrue(texts().containsAll(listOf("Pending invites", "bo@b.c", "cy@d.e")))

        next()
        val dashboard = shadowOf(wizard).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, dashboard.component!!.className)
        // 0 is the fallback when the extra is missing; no hub matches it, so the !! below fails
        // the test.
        val hubId = dashboard.getIntExtra("hubId", 0)
        assertTrue(App.getRealm().where(AXHub::class.java).equalTo("objectId", hubId).findFirst()!!.isActive)
    }
}
