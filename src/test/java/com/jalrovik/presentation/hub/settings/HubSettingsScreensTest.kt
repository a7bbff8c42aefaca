/*
 * Covers the hub settings screens reached through HubScreens. Each test taps a row by its text,
 * acts on a switch, field or button, and checks the change in the cloud's stored hub, and where it
 * is shown also on screen or in the Realm hub. The @Before account marks the hub as needing a
 * restore and turns on confirmed alarms, roaming and monitoring station availability;
 * integrityCheckSupported is false. flip() holds the shared pattern of open, toggle, go back and
 * reopen, which shows that a switch's state survives the screen being rebuilt. Some tests go on
 * into further activities, built from the intent the screen started.
 */
package com.jalrovik.presentation.hub.settings

import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.hub.presentation.devicescreens.HubActivity
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import com.jalrovik.hub.presentation.privacy.PrivacyActivity
import com.jalrovik.hub.presentation.service.root.ServiceActivity
import com.jalrovik.hub.presentation.wifi.root.WiFiSettingsActivity
import com.jalrovik.presentation.hub.settings.reportzonerestore.ReportZoneRestoreActivity
import com.jalrovik.realm.model.AXHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class HubSettingsScreensTest {

    @Before
    fun account() {
        // battery 85 and hubPowered 1 supply the hub info screen's '85%' and 'Connected' values.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'serverConnection': 1, 'battery': 85, 'hubPowered': 1, 'resetRequired': true, 'confirmedAlarmEnabled': true, 'roamingAvailable': true, 'cmsAvailable': true, 'integrityCheckSupported': false}]}")
        App.getConnectionManager().connect()
    }

    private fun switchAfter(activity: HubActivity, label: String) =
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, label), CompoundButton::class.java)

    private fun storedHub() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0)

    /** Opens the screen from the settings list, flips the switch after the label, and finds it on on reopening the screen. */
    private fun flip(row: String, label: String): HubActivity {
        val activity = HubScreens.openSettings()
        tap(activity.window.decorView, row)
        switchAfter(activity, label).performClick()
        idle()
        // Back returns from the detail screen to the settings list, so the same row can be tapped
        // again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        tap(activity.window.decorView, row)
        assertTrue(switchAfter(activity, label).isChecked)
        return activity
    }

    @Test
    fun resetAfterAlarmShowsTheHubsSettingsAndASwitchIsSavedThroughTheCloud() {
        val activity = HubScreens.openSettings()
        tap(activity.window.decorView, "Reset after alarm")
        assertTrue(switchAfter(activity, "Confirmed intrusion alarm").isChecked)
        // The base-station indication switches need the hub's support.
        assertNull(ViewTree.findText(activity.window.decorView, "External power failure"))

        // Turning the tamper alarm on must keep the confirmed alarm on and reach both the cloud
        // and the Realm hub. The single intrusion switch stays off.
        switchAfter(activity, "Tamper alarm").performClick()
        idle()

        assertTrue(storedHub().getBoolean("tamperAlarmEnabled"))
        assertTrue(storedHub().getBoolean("confirmedAlarmEnabled"))
        assertTrue(App.getRealm().where(AXHub::class.java).equalTo("objectId", 1).findFirst()!!.isTamperAlarmEnabled)
        assertTrue(switchAfter(activity, "Tamper alarm").isChecked)
        assertFalse(switchAfter(activity, "Single intrusion alarm").isChecked)
    }

    @Test
    fun theSettingsListOpensTheHubsWiFiPrivacyAndServiceScreens() {
        val activity = HubScreens.openSettings()
        for ((row, screen) in listOf("Wi-Fi" to WiFiSettingsActivity::class.java, "Privacy" to PrivacyActivity::class.java, "Service" to ServiceActivity::class.java)) {
            tap(activity.window.decorView, row)
            // Each tap only starts an intent. nextStartedActivity takes started intents off in
            // order, so every pass reads the intent its own tap started.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            assertEquals(1, started.getIntExtra("hubId", 0))
        }
    }

    @Test
    fun integrityCheckTurnsArmPreventionOnAndOffersTheOverride() {
        val activity = HubScreens.openSettings()
        tap(activity.window.decorView, "Prevention of arming")
        switchAfter(activity, "Prevention of arming").performClick()
        idle()
        // The stored mode reads 2 after prevention is turned on and 1 after the override switch is
        // flipped.
        assertEquals(2, storedHub().getInt("armPreventionMode"))
        switchAfter(activity, "Override prevention of arming").performClick()
        idle()
        assertEquals(1, storedHub().getInt("armPreventionMode"))
    }

    @Test
    fun armingDisarmingSwitchesTwoStageArming() {
        flip("Arming and disarming", "Two-step arming")
        assertTrue(storedHub().getBoolean("twoStageArmingEnabled"))
    }

    @Test
    fun serverConnectionReportsConnectionLossAsMalfunction() {
        flip("Server connection", "Connection loss as a malfunction")
        assertTrue(storedHub().getBoolean("connectionLostAsMalfunction"))
    }

    @Test
    fun cellularTurnsTheModemOnAndWithItRoaming() {
        val activity = flip("Cellular", "Cellular")
        assertTrue(storedHub().getBoolean("gsmEnabled"))
        // The Roaming switch is enabled once the modem is on.
        assertTrue(switchAfter(activity, "Roaming").isEnabled)
    }

    @Test
    fun sirensSoundOnAnOpenLid() {
        flip("Sirens", "If the lid of the hub or a detector is open")
        assertTrue(storedHub().getBoolean("activeIfTamper"))
    }

    @Test
    fun fireDetectorsInterconnectTheAlarms() {
        flip("Fire detectors", "Interconnected smoke alarms")
        assertTrue(storedHub().getBoolean("fireInterconnected"))
    }

    @Test
    fun ethernetTurnsTheAdapterOn() {
        val activity = flip("Ethernet", "Connection via Ethernet")
        assertTrue(storedHub().getBoolean("ethernetEnabled"))
        // The Ethernet page shows its DHCP row once the adapter is on.
        assertTrue(ViewTree.findText(activity.window.decorView, "DHCP") != null)
    }

    @Test
    fun hubInfoShowsTheHubsStateAndARestoreRequestClearsTheRestoreRow() {
        val activity = HubScreens.openHub()
        val texts = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("Connection state", "Online", "Battery charge", "85%", "External power", "Connected")))

        val restore = ViewTree.findText(activity.window.decorView, "System restore required")
        // The restore row's action is the first ImageButton after its text.
        ViewTree.nextOfType(activity.window.decorView, restore, ImageButton::class.java).performClick()
        idle()

        assertFalse(storedHub().getBoolean("resetRequired"))
        assertNull(ViewTree.findText(activity.window.decorView, "System restore required"))
    }

    @Test
    fun autoBypassWarnsOfAShortTimer() {
        val activity = HubScreens.openSettings()
        tap(activity.window.decorView, "Auto bypass")
        assertTrue(ViewTree.findText(activity.window.decorView, "After an alarm, the detector that raised it is bypassed once this time is up") != null)
    }

    @Test
    fun monitoringStationSwitchesItsEthernetChannelAndOpensTheZoneRestoreReport() {
        val activity = flip("Monitoring station", "Ethernet")
        assertTrue(storedHub().getBoolean("cmsEthernet"))

        // The list is scrolled to its last item so that the Report zone restore row is bound
        // before it is tapped.
        val list = ViewTree.allOfType(activity.window.decorView, RecyclerView::class.java).first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        tap(activity.window.decorView, "Report zone restore")
        // The report screen is built from the intent the tap started, and its switch is then
        // toggled.
        val report = Robolectric.buildActivity(ReportZoneRestoreActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        ViewTree.nextOfType(report.window.decorView, ViewTree.findText(report.window.decorView, "Report zone restore"), CompoundButton::class.java).performClick()
        idle()
        assertTrue(storedHub().getBoolean("cmsReportZoneRestore"))
    }

    @Test
    fun monitoringStationTakesAPortTypedWithALetterAsNoPort() {
        // This account replaces the @Before one. Its port of 2020 lets the field be found by that
        // value.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'cmsAvailable': true, 'cmsIpSupported': true, 'cmsPort': 2020}]}")
        App.getConnectionManager().connect()
        val activity = HubScreens.openSettings()
        tap(activity.window.decorView, "Monitoring station")
        ViewTree.allOfType(activity.window.decorView, EditText::class.java).first { it.text.toString() == "2020" }.setText("20a0")
        idle()
        // A port typed with a letter is stored as 0.
        assertEquals(0, storedHub().getInt("cmsPort"))
    }
}
