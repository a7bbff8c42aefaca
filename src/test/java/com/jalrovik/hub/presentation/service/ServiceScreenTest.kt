/*
 * Checks ServiceActivity, the hub's service settings, against hubs that support time zone,
 * brightness and firmware update. The first test opens the activity directly with hubId 1, checks
 * the listed rows and values, and flips the firmware auto update switch. The second test reaches
 * the screen from the hub settings and picks a time zone from a dialog. Both read the result back
 * from the cloud's stored hub and from the screen.
 */
package com.jalrovik.hub.presentation.service

import android.content.Intent
import android.widget.CompoundButton
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.ViewTree.tap
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import com.jalrovik.hub.presentation.service.root.ServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ServiceScreenTest {

    @Test
    fun showsTheHubsServiceSettingsAndSavesAutoUpdateThroughTheCloud() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'users': [{'objectId': 7}], 'timeZoneSupported': true, 'brightnessSupported': true, 'firmwareUpdateSupported': true, 'timeZone': 'UTC', 'ledBrightness': 7, 'firmwareAutoUpdate': true, 'logsState': 'ENABLED'}]}")
        App.getConnectionManager().connect()
        val intent = Intent(RuntimeEnvironment.getApplication(), ServiceActivity::class.java).putExtra("hubId", 1)
        val activity = Robolectric.buildActivity(ServiceActivity::class.java, intent).setup().get()
        idle()
        val root = activity.window.decorView
        val texts = ViewTree.visibleTexts(root).map { it.text.toString() }
        // The stored 'UTC' zone is shown with its offset in front, as 'GMT+00:00 UTC'.
        assertTrue(texts.containsAll(listOf("Hub time zone", "GMT+00:00 UTC", "LED brightness", "Hub logs", "Enabled", "Advanced settings", "Server connection", "Light indication")))

        // The switch sits after its label. After the click it is looked up again rather than
        // reused, so the final check reads whatever switch now follows the label.
        val switch = ViewTree.nextOfType(root, ViewTree.findText(root, "Firmware auto update"), CompoundButton::class.java)
        assertTrue(switch.isChecked)
        switch.performClick()
        idle()
        assertFalse(CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getBoolean("firmwareAutoUpdate"))
        assertFalse(ViewTree.nextOfType(root, ViewTree.findText(root, "Firmware auto update"), CompoundButton::class.java).isChecked)
    }

    @Test
    fun aTimeZonePickedFromTheListIsSavedAndShown() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'users': [{'objectId': 7}], 'timeZoneSupported': true, 'timeZone': 'UTC'}]}")
        App.getConnectionManager().connect()
        val settings = HubScreens.openSettings()
        tap(settings.window.decorView, "Service")
        // Tapping Service only starts an intent. Building the activity from it passes on the
        // extras the settings screen set.
        val activity = Robolectric.buildActivity(ServiceActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        idle()
        tap(activity.window.decorView, "Hub time zone")
        // The zone list is shown in a dialog, so the tap searches the latest dialog's window
        // rather than the activity's.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Africa/Abidjan")

        assertEquals("Africa/Abidjan", CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getString("timeZone"))
        // The new value is shown with the GMT offset before the zone id.
        assertNotNull(ViewTree.findText(activity.window.decorView, "GMT+00:00 Africa/Abidjan"))
    }
}
