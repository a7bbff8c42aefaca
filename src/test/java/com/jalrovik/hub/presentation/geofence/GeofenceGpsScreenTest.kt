/*
 * Checks the geofence screen reached from the hub settings. A user marked master in the hub's
 * users sees an enabled radius slider, with distances in feet under the US locale. Moving the
 * slider 100 steps must store the new radius on the cloud record and queue another registration
 * work. The centre and the enabled flag must stay as they were. A user without master sees the
 * slider disabled.
 */
package com.jalrovik.hub.presentation.geofence

import android.widget.SeekBar
import androidx.work.WorkManager
import cloud.CloudServer
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.geofence.GeofenceRegistrationWorker
import com.jalrovik.hub.presentation.devicescreens.HubActivity
import com.jalrovik.hub.presentation.devicescreens.HubScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS-w360dp-h1400dp")
class GeofenceGpsScreenTest {

    private fun geofence() = CloudServer.get().account.getJSONArray("hubs").getJSONObject(0).getJSONObject("geofence")

    @Test
    fun anAdminWidensTheHubsGeofenceFromTheHubSettings() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'geofence': {'enabled': true, 'latitude': '50.45', 'longitude': '30.52', 'radius': 1000}, 'users': [{'objectId': 7, 'master': true}]}]}")
        App.getConnectionManager().connect()
        val activity = HubScreens.openSettings()
        ViewTree.tap(activity.window.decorView, "Geofence")

        assertNotNull(ViewTree.findText(activity.window.decorView, "Geofence boundary"))
        val slider = ViewTree.allOfType(activity.window.decorView, SeekBar::class.java).single()
        assertTrue(slider.isEnabled)

        // A phone in the US reads the radius (990 m on the slider's step) in feet; the user drags the thumb 100 m further out.
        assertNotNull(ViewTree.findText(activity.window.decorView, "300 ft"))
        // 990 m × 3.28084 ft/m = 3248.03, shown as 3248 ft.
        assertNotNull(ViewTree.findText(activity.window.decorView, "3248 ft"))
        val before = WorkManager.getInstance(activity).getWorkInfosForUniqueWork(GeofenceRegistrationWorker.WORK).get().map { it.id }
        slider.progress += 100
        // Setting progress in code reports the change to the listener as not from the user, so the
        // listener is called directly with fromUser true, as a drag would report it.
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, slider.progress, true)
        idle()

        // The slider stood at 990 m, and 100 more steps give 1090, so one step is one metre here.
        assertEquals(1090, geofence().getInt("radius"))
        // The new circle goes to the location service in the background.
        val queued = WorkManager.getInstance(activity).getWorkInfosForUniqueWork(GeofenceRegistrationWorker.WORK).get()
        // Every earlier work id must still be queued and the list must have grown, so the change
        // adds a registration rather than replacing the queued ones.
        assertTrue(queued.map { it.id }.toSet().containsAll(before) && queued.size > before.size)
        assertTrue(geofence().getBoolean("enabled"))
        assertEquals("50.45", geofence().getString("latitude"))
    }

    @Test
    fun aUserWhoIsNotAnAdminCannotMoveTheRadius() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'serverConnection': 1,"
            + " 'geofence': {'enabled': true, 'latitude': '50.45', 'longitude': '30.52', 'radius': 1000}, 'users': [{'objectId': 7}]}]}")
        App.getConnectionManager().connect()
        val activity = HubScreens.openSettings()
        ViewTree.tap(activity.window.decorView, "Geofence")

        assertFalse(ViewTree.allOfType(activity.window.decorView, SeekBar::class.java).single().isEnabled)
    }
}
