/*
 * Tests the users list from HubScreens.openUsers against a hub with a user limit of three and two
 * users; account() sets the current user's admin flag. The admin test invites by email through the
 * form that Add user opens. It checks that a malformed address adds no one and that a valid one is
 * stored as pending, after which the limit keeps the form closed. The second test shows that a
 * non-admin is offered no Add user. type() fills the field after the 'User email' label and then
 * idles.
 */
package com.jalrovik.hub.presentation.user.userlist

import android.widget.EditText
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import com.jalrovik.hub.presentation.user.root.UsersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class UserListScreenTest {

    private fun text(activity: UsersActivity, text: String) = ViewTree.findText(activity.window.decorView, text)

    private fun type(activity: UsersActivity, email: String) {
        ViewTree.nextOfType(activity.window.decorView, text(activity, "User email"), EditText::class.java).setText(email)
        idle()
    }

    private fun users() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONArray("users")

    private fun account(me: String) {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1, 'userLimit': 3,"
            + " 'users': [{'objectId': 7, 'userName': 'Ann', 'userMail': 'ann@example.com', $me}, {'objectId': 8, 'userName': 'Taras'}]}]}")
        App.getConnectionManager().connect()
    }

    @Test
    fun anAdminSeesTheHubsUsersAndInvitesAWellFormedEmailUpToTheHubsLimit() {
        account("'master': true")
        val activity = HubScreens.openUsers()
        assertNotNull(text(activity, "ann@example.com"))
        assertNotNull(text(activity, "Taras"))
        assertNotNull(text(activity, "Admin"))

        tap(activity.window.decorView, "Add user")
        // Sending first with the field empty and then with nothing after the @ must leave the hub
        // at two users.
        tap(activity.window.decorView, "Send invites")
        type(activity, "ivan@")
        tap(activity.window.decorView, "Send invites")
        assertEquals(2, users().length())

        type(activity, "ivan@example.com")
        tap(activity.window.decorView, "Send invites")

        assertEquals("ivan@example.com", users().getJSONObject(2).getString("userMail"))
        // The invite is added as the third user with its pending flag set.
        assertTrue(users().getJSONObject(2).getBoolean("pending"))
        assertNotNull(text(activity, "Pending invites"))
        assertNotNull(text(activity, "ivan@example.com"))
        // After a successful send the form closes, so its label is gone.
        assertNull(text(activity, "User email"))
        // The hub takes three users: Add user opens no form any more.
        tap(activity.window.decorView, "Add user")
        assertNull(text(activity, "User email"))
    }

    @Test
    fun aUserWhoIsNoAdminIsOfferedNoAddUser() {
        account("'master': false")
        val activity = HubScreens.openUsers()
        assertNotNull(text(activity, "Taras"))
        assertNull(text(activity, "Add user"))
    }
}
