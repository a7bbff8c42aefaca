package com.jalrovik.presentation.hub.settings

import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.hub.presentation.devicescreens.HubActivity
import com.jalrovik.realm.model.AXHub
import com.jalrovik.ui.activity.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class HubSettingsScreensTest {

    @Before
    fun account() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'serverConnection': 1, 'confirmedAlarmEnabled': true, 'roamingAvailable': true, 'integrityCheckSupported': false}]}")
        App.getConnectionManager().connect()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The dashboard, then its hub settings entry: the hub's screens. */
    private fun openHub(): HubActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, "Hub settings")).performClick()
        val hub = Robolectric.buildActivity(HubActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        return hub
    }

    private fun open(activity: HubActivity, row: String) {
        ViewTree.clickTarget(ViewTree.findText(activity.window.decorView, row)).performClick()
        idle()
    }

    private fun switchAfter(activity: HubActivity, label: String) =
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, label), CompoundButton::class.java)

    private fun storedHub() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0)

    @Test
    fun resetAfterAlarmShowsTheHubsSettingsAndASwitchIsSavedThroughTheCloud() {
        val activity = openHub()
        open(activity, "Reset after alarm")
        assertTrue(switchAfter(activity, "Confirmed intrusion alarm").isChecked)
        // The base-station indication switches need the hub's support.
        assertNull(ViewTree.findText(activity.window.decorView, "External power failure"))

        switchAfter(activity, "Tamper for post alarm").performClick()
        idle()

        assertTrue(storedHub().getBoolean("tamperAlarmEnabled"))
        assertTrue(storedHub().getBoolean("confirmedAlarmEnabled"))
        assertTrue(App.getRealm().where(AXHub::class.java).equalTo("objectId", 1).findFirst()!!.isTamperAlarmEnabled)
        assertTrue(switchAfter(activity, "Tamper for post alarm").isChecked)
        assertFalse(switchAfter(activity, "Single intrusion alarm").isChecked)
    }

    /** Opens the screen from the settings list, flips the switch after the label, and returns the hub the cloud stored. */
    private fun flip(row: String, label: String): HubActivity {
        val activity = openHub()
        open(activity, row)
        switchAfter(activity, label).performClick()
        idle()
        return activity
    }

    @Test
    fun integrityCheckTurnsArmPreventionOnAndOffersTheOverride() {
        val activity = flip("Prevention of arming", "Prevention of arming")
        assertEquals(2, storedHub().getInt("armPreventionMode"))
        switchAfter(activity, "Override prevention of arming").performClick()
        idle()
        assertEquals(1, storedHub().getInt("armPreventionMode"))
    }

    @Test
    fun armingDisarmingSwitchesTwoStageArming() {
        val activity = flip("Arming disarming", "Two step arming")
        assertTrue(storedHub().getBoolean("twoStageArmingEnabled"))
        assertTrue(switchAfter(activity, "Two step arming").isChecked)
    }

    @Test
    fun serverConnectionReportsConnectionLossAsMalfunction() {
        flip("Server connection", "Connection lost as mulfunction")
        assertTrue(storedHub().getBoolean("connectionLostAsMalfunction"))
    }

    @Test
    fun cellularTurnsTheModemOn() {
        val activity = flip("Cellular", "Cellular")
        assertTrue(storedHub().getBoolean("gsmEnabled"))
        assertTrue(switchAfter(activity, "Roaming").isEnabled)
    }

    @Test
    fun alarmConfirmationTurnsIntrusionConfirmationOn() {
        flip("Alarm confirmation", "Automatic confirmation")
        assertTrue(storedHub().getBoolean("verificationEnabled"))
    }

    @Test
    fun sirensSoundOnAnOpenLid() {
        flip("Sirens", "If lid is open hub or detector")
        assertTrue(storedHub().getBoolean("activeIfTamper"))
    }
}
