/*
 * Follows the hub's Cellular screen into the first SIM card and checks each action against the
 * sim1Card object of the cloud's stored hub, which card() reads. The account supplies the APN, the
 * balance code, traffic counters and a canned USSD answer keyed by that balance code. The steps
 * run in order on one opened screen: open the card, edit the APN, check the balance, then reset
 * the traffic.
 */
package com.jalrovik.hub.presentation.simsettings

import android.widget.EditText
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SimSettingsScreenTest {

    private fun card() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONObject("sim1Card")

    @Test
    fun theCellularScreensFirstSimSavesItsApnChecksTheBalanceAndResetsTheTraffic() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'gsmEnabled': true, 'sim1Available': true, 'sim1': '380501234567',"
            + " 'sim1Card': {'apn': 'internet', 'balanceCode': '*111#', 'incomingTraffic': 2048, 'outgoingTraffic': 1024},"
            + " 'sim1Ussd': {'*111#': 'Balance 42.00'}, 'users': [{'objectId': 7, 'master': true}]}]}")
        App.getConnectionManager().connect()
        val activity = HubScreens.openSettings()

        tap(activity.window.decorView, "Cellular")
        tap(activity.window.decorView, "SIM 1")
        // Opening the card saves nothing: binding the password row is not typing in it.
        assertFalse(card().has("password"))

        // The APN field is the first EditText on the card.
        val apn = ViewTree.allOfType(activity.window.decorView, EditText::class.java).first()
        assertEquals("internet", apn.text.toString())
        assertNotNull(ViewTree.findText(activity.window.decorView, "Mobile traffic"))

        apn.setText("net.example")
        idle()
        assertEquals("net.example", card().getString("apn"))
        // Editing the APN leaves the balance code unchanged.
        assertEquals("*111#", card().getString("balanceCode"))

        // The section's title and its button both read "Check balance": the tap goes to the button.
        tap(activity.window.decorView, "Check balance")
        // The shown answer is the sim1Ussd entry stored for the card's balance code.
        assertNotNull(ViewTree.findText(activity.window.decorView, "Balance 42.00"))

        tap(activity.window.decorView, "Reset statistics")
        assertEquals(0, card().getInt("incomingTraffic"))
        // The reset time is stored as a positive number, and the screen shows it relative to
        // today.
        assertTrue(card().getLong("lastTrafficReset") > 0)
        assertNotNull(ViewTree.findText(activity.window.decorView, "Last reset: Today"))
    }
}
