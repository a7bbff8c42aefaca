/*
 * Drives PrivacyActivity under Robolectric against a single hub and checks that each change
 * reaches the cloud's stored account and also shows on screen. The @Before step gives TestAccounts
 * a hub with photo settings, two users, a room, a device, a scenario bound to that device, a
 * company and one privacy access entry, then connects. Each test opens the activity for hub 1
 * through open(). It then acts on views found by their visible text and reads the result back
 * through hub(), which returns the first hub in CloudServer's account. The other helpers only read
 * the activity's view tree and its navigation state.
 */
package com.jalrovik.hub.presentation.privacy

import android.widget.CompoundButton
import androidx.navigation.fragment.NavHostFragment
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class PrivacyScreensTest {

    @Before
    fun account() {
        // Later assertions depend on this data's order. The scenario and the company are each the
        // first entry of their arrays. There is only one privacyAccess entry, so an access granted
        // in a test is read at index 1.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'photoOnDemandSupported': true, 'photoOnDemandEnabled': true, 'photoOnScenarioEnabled': true,"
            + " 'users': [{'objectId': 7, 'userName': 'Ann', 'privacyOfficer': true}, {'objectId': 8, 'userName': 'Ivan', 'installer': true}], 'rooms': [{'objectId': 1, 'roomName': 'Yard'}],"
            + " 'devices': [{'objectId': 12, 'deviceName': 'Curtain', 'objectType': 45, 'roomIdBound': 1, 'online': 1}],"
            + " 'scenarios': [{'objectId': 3, 'name': 'Yard photo', 'deviceId': 12, 'performCondition': 'WHEN_ARMED'}],"
            + " 'companies': [{'objectId': 50, 'companyName': 'Guard', 'podAccessType': 'WHEN_ARMED', 'availabilityTime': 5}],"
            + " 'privacyAccess': [{'userId': 50, 'deviceId': 12, 'allowed': true}]}]}")
        App.getConnectionManager().connect()
    }

    private fun open(): PrivacyActivity {
        // setup() takes the activity through create, start and resume. The intent's hub id 1
        // matches the account's only hub. idle() runs before the activity is returned, so queued
        // work is done before any view is read.
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java, PrivacyActivity.intent(RuntimeEnvironment.getApplication(), 1)).setup().get()
        idle()
        return activity
    }

    private fun texts(activity: PrivacyActivity) = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }

    /**
     * A row's switch is reached through its label: this returns the first CompoundButton that
     * ViewTree finds after the view showing the text. The text must be on screen.
     */
    private fun switchAfter(activity: PrivacyActivity, text: String) =
        ViewTree.nextOfType(activity.window.decorView, ViewTree.findText(activity.window.decorView, text), CompoundButton::class.java)

    /**
     * Reads the id of the current destination inside privacy_nav_host. The !! fails the test if
     * the controller has no destination.
     */
    private fun destination(activity: PrivacyActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.privacy_nav_host) as NavHostFragment).navController.currentDestination!!.id

    private fun hub() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0)

    @Test
    fun settingsShowTheHubsPhotoSettingsAndATurnedOffSwitchIsSavedAndShown() {
        val activity = open()
        assertTrue(texts(activity).containsAll(listOf("Photo on request", "Users", "Installers", "Companies", "Allow photos by scenario", "Alarm scenarios")))
        assertTrue(switchAfter(activity, "Photo on request").isChecked)

        switchAfter(activity, "Photo on request").performClick()
        idle()

        // The turned-off state is checked in the stored hub and in the switch. The destination
        // check shows that the click left the settings page in place.
        assertFalse(hub().getBoolean("photoOnDemandEnabled"))
        assertFalse(switchAfter(activity, "Photo on request").isChecked)
        assertEquals(R.id.privacySettings, destination(activity))
    }

    @Test
    fun alarmScenariosLeadThroughTheDeviceAndItsScenarioToAConditionSavedAndShown() {
        val activity = open()
        tap(activity.window.decorView, "Alarm scenarios")
        // '1 scenario' is the count for the device. It comes from the single scenario whose
        // deviceId is 12.
        assertTrue(texts(activity).containsAll(listOf("Yard", "Curtain", "1 scenario")))

        tap(activity.window.decorView, "Curtain")
        assertTrue(texts(activity).containsAll(listOf("Scenarios", "Yard photo", "When armed")))

        tap(activity.window.decorView, "Yard photo")
        assertEquals(R.id.privacyScenarioPerforming, destination(activity))
        // Picking a condition on the performing page saves the scenario's performCondition, which
        // is read back below.
        tap(activity.window.decorView, "When disarmed")

        assertEquals("WHEN_DISARMED", hub().getJSONArray("scenarios").getJSONObject(0).getString("performCondition"))
        assertTrue(ViewTree.clickTarget(ViewTree.findText(activity.window.decorView, "When disarmed")).isSelected)
    }

    @Test
    fun aCompanysPermissionsAreSavedAndShown() {
        val activity = open()
        tap(activity.window.decorView, "Companies")
        tap(activity.window.decorView, "Guard")
        // The '1' is the company's shared device count. It comes from the single privacyAccess
        // entry with userId 50.
        assertTrue(texts(activity).containsAll(listOf("Allow photos on request", "Shared devices", "1", "When armed", "Allow camera viewing")))

        tap(activity.window.decorView, "After alarm")
        val company = hub().getJSONArray("companies").getJSONObject(0)
        assertEquals("AFTER_ALARM", company.getString("podAccessType"))
        // Changing the access type leaves availabilityTime at 5, which the screen shows as '5
        // minutes'.
        assertEquals(5, company.getInt("availabilityTime"))
        assertTrue(texts(activity).contains("5 minutes"))
        tap(activity.window.decorView, "Shared devices")
        assertTrue(switchAfter(activity, "Curtain").isChecked)
    }

    @Test
    fun aUsersPhotoDevicesAreSavedThroughTheDaoAndShown() {
        val activity = open()
        tap(activity.window.decorView, "Installers")
        assertTrue(texts(activity).contains("Ivan"))
        // The installers list is opened first to show the installer there. Back then returns to
        // the settings, and the users list must leave the installer out.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        tap(activity.window.decorView, "Users")
        assertFalse(texts(activity).contains("Ivan"))
        tap(activity.window.decorView, "Ann")
        assertFalse(switchAfter(activity, "Curtain").isChecked)

        switchAfter(activity, "Curtain").performClick()
        idle()

        // The new grant is added after the company's entry, so it is read at index 1 and carries
        // the current user's id 7.
        val access = hub().getJSONArray("privacyAccess").getJSONObject(1)
        assertEquals(7, access.getInt("userId"))
        assertTrue(access.getBoolean("allowed"))
        assertTrue(switchAfter(activity, "Curtain").isChecked)
    }
}
