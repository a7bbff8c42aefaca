/*
 * Checks the alert raised for a session. The alert is either started by the app when a sync finds
 * a session marked new, or built directly from an intent with the session's extras. Confirming it
 * ends the session both in the fake cloud and in the local Realm copy. A legacy session's alert
 * leads instead to the account screen, with its sessions listed. Every test begins from the
 * account seeded in @Before, with sessions 5 and 6 and two-factor off.
 */
package com.jalrovik.sessions

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.account.presentation.root.AccountActivity
import com.jalrovik.realm.model.AXSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SessionAlertActivityTest {

    @Before
    fun account() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7, 'tfaEnabled': false}, 'hubs': [],"
            + " 'sessions': [{'sessionId': 5, 'application': 'Web', 'clientOs': 'Linux'}, {'sessionId': 6, 'application': 'Phone'}]}")
        App.getConnectionManager().connect()
    }

    @Test
    fun aNewSignInInTheAccountOpensItsAlertWithTheWholeSessionId() {
        // 4100000001 is larger than the Int maximum of 2147483647, so the kill can only remove it
        // if the id stays a Long all the way from the sync to the request.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7, 'tfaEnabled': false}, 'hubs': [],"
            + " 'sessions': [{'sessionId': 4100000001, 'application': 'Web', 'new': true}, {'sessionId': 6, 'application': 'Phone'}]}")
        App.getConnectionManager().connect()
        idle()

        // The application shadow records activities started without an activity context; here it
        // holds the alert the sync opened.
        val alert = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SessionAlertActivity::class.java.name, alert.component!!.className)
        // Building the alert from that recorded intent means its extras are exactly what the sync
        // put in.
        Robolectric.buildActivity(SessionAlertActivity::class.java, alert).setup()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // Of 4100000001 and 6, only 6 remains in Realm after the kill.
        assertEquals(listOf(6L), App.getRealm().where(AXSession::class.java).findAll().map { it.sessionId })
        // Only a session not seen before opens an alert: the answer to the kill starts none.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aLegacySessionsAlertGoesToTheAccountsSessions() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7, 'tfaEnabled': false}, 'hubs': [],"
            + " 'sessions': [{'sessionId': 9, 'application': 'Web', 'clientOs': 'Linux', 'new': true, 'isLegacySession': true}]}")
        App.getConnectionManager().connect()
        idle()
        // get() keeps the alert activity so its own started intents and its finishing state can be
        // checked.
        val alert = Robolectric.buildActivity(SessionAlertActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        idle()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView, "Go to sessions")

        // The activity-level shadow holds the intent the alert itself started; the account screen
        // lists the legacy session as its application and OS joined, "Web Linux".
        val account = Robolectric.buildActivity(AccountActivity::class.java, shadowOf(alert).nextStartedActivity).setup().get()
        assertTrue(ViewTree.visibleTexts(account.window.decorView).any { it.text == "Web Linux" })
        assertTrue(alert.isFinishing)
    }

    @Test
    fun theAlertShowsWhenTheCloudCannotTellTheTwoFactorSetting() {
        // Clearing the "account" property comes after @Before has already synced, and the alert
        // built from the intent alone must still show its dialog.
        System.clearProperty("account")
        val intent = Intent(RuntimeEnvironment.getApplication(), SessionAlertActivity::class.java).putExtra("sessionId", 5L).putExtra("application", "Web")
        Robolectric.buildActivity(SessionAlertActivity::class.java, intent).setup()
        idle()
        // The safe call turns a missing dialog into a failed check rather than a crash.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun theAlertDescribesTheSessionAndTerminatingItEndsItInTheCloud() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SessionAlertActivity::class.java)
            .putExtra("sessionId", 5L).putExtra("application", "Web").putExtra("clientOs", "Linux").putExtra("clientDeviceModel", "")
        val activity = Robolectric.buildActivity(SessionAlertActivity::class.java, intent).setup().get()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = shadowOf(dialog as Dialog).let { dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString() }
        assertTrue(message, message.contains("signed in on Web Linux. If it was not you, end the session and turn on"))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // Session 5 is gone from the cloud list and 6 is left, and Realm matches it.
        val left = CloudServer.get().account.getJSONArray("sessions")
        assertEquals(1, left.length())
        assertEquals(6L, left.getJSONObject(0).getLong("sessionId"))
        assertEquals(listOf(6L), App.getRealm().where(AXSession::class.java).findAll().map { it.sessionId })
        // The alert closes itself once the session is ended.
        assertTrue(activity.isFinishing)
    }
}
