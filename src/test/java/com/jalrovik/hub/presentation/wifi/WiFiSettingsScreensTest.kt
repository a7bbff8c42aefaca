/*
 * Tests WiFiSettingsActivity for a hub joined to one network with two more in range. Each test
 * checks which network the cloud's stored wifi object holds and the order of the texts on screen.
 * open() builds the activity with hubId 1 and idles. allTexts drops empty texts, and texts() also
 * drops the rows' signal lines, so the list comparisons see only titles and headers. Joining a
 * secured network with a typed password succeeds only when that password matches the one stored
 * for the network.
 */
package com.jalrovik.hub.presentation.wifi

import android.content.Intent
import android.widget.EditText
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.hub.presentation.wifi.root.WiFiSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class WiFiSettingsScreensTest {

    @Before
    fun account() {
        // HomeNet is the current network. Cafe is open and has no password, and Office is secured
        // with the password the join tests type.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'wifi': {'enabled': true, 'ssid': 'HomeNet', 'security': 'WPA2', 'signal': 3, 'adapterOnline': true, 'connection': 'DHCP'},"
            + " 'wifiNetworks': [{'ssid': 'HomeNet', 'security': 'WPA2', 'signal': 3, 'password': 'home1234'},"
            + "  {'ssid': 'Cafe', 'security': 'OPEN', 'signal': 2}, {'ssid': 'Office', 'security': 'WPA2', 'signal': 1, 'password': 'office99'}]}]}")
        App.getConnectionManager().connect()
    }

    private fun open(): WiFiSettingsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WiFiSettingsActivity::class.java).putExtra("hubId", 1)
        return Robolectric.buildActivity(WiFiSettingsActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun allTexts(activity: WiFiSettingsActivity) = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }.filter { it.isNotEmpty() }

    /** The texts without the rows' signal lines. */
    private fun texts(activity: WiFiSettingsActivity) = allTexts(activity).filterNot { it.startsWith("Signal") }

    private fun storedWifi() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONObject("wifi")

    @Test
    fun listShowsTheJoinedAndTheSeenNetworksAndAnOpenOneIsJoinedOnATap() {
        val activity = open()
        assertEquals(
            listOf("Wi-Fi", "Current network", "HomeNet", "Signal 3 · Secured", "Available networks", "Cafe", "Signal 2", "Office", "Signal 1 · Secured", "Other"),
            allTexts(activity))

        tap(activity.window.decorView, "Cafe")

        assertEquals("Cafe", storedWifi().getString("ssid"))
        // subList(1, 6) skips the 'Wi-Fi' header. After Cafe is joined, the former network moves
        // into the available list ahead of Office.
        assertEquals(listOf("Current network", "Cafe", "Available networks", "HomeNet", "Office"), texts(activity).subList(1, 6))
    }

    @Test
    fun aSecuredNetworkIsJoinedOnlyWithItsPassword() {
        val activity = open()
        tap(activity.window.decorView, "Office")
        assertTrue(texts(activity).contains("Enter the password to connect Home to the Wi-Fi network Office"))
        val password = ViewTree.allOfType(activity.window.decorView, EditText::class.java).single()

        password.setText("wrong")
        tap(activity.window.decorView, "Connect")
        // A wrong password leaves the stored network unchanged.
        assertEquals("HomeNet", storedWifi().getString("ssid"))

        password.setText("office99")
        tap(activity.window.decorView, "Connect")
        assertEquals("Office", storedWifi().getString("ssid"))
        // Index 2 is the current network's name, after 'Wi-Fi' and 'Current network'.
        assertEquals("Office", texts(activity)[2])
    }

    @Test
    fun theJoinedNetworkOpensItsSettingsAndForgettingItLeavesIt() {
        val activity = open()
        tap(activity.window.decorView, "HomeNet")
        assertTrue(texts(activity).containsAll(listOf("Wi-Fi", "DHCP", "IP address", "Forget this network")))

        tap(activity.window.decorView, "Forget this network")

        // Forgetting stores an empty ssid and removes the Current network section, so all three
        // networks are listed as available.
        assertEquals("", storedWifi().getString("ssid"))
        assertEquals(listOf("Wi-Fi", "Available networks", "HomeNet", "Cafe", "Office", "Other"), texts(activity))
    }

    @Test
    fun anotherNetworkIsJoinedByItsNameAndPassword() {
        val activity = open()
        tap(activity.window.decorView, "Other")
        // Destructuring takes the first two EditTexts in tree order as the name field and the
        // password field.
        val (name, password) = ViewTree.allOfType(activity.window.decorView, EditText::class.java)
        name.setText("Office")
        password.setText("office99")
        tap(activity.window.decorView, "Connect")

        assertEquals("Office", storedWifi().getString("ssid"))
    }
}
