package com.jalrovik.devices.presentation.lifequality

import android.content.Intent
import android.os.Looper
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.ui.activity.DashboardActivity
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
@Config(qualifiers = "w360dp-h2400dp")
class LifeQualityScreensTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theListShowsTheReadingsAndATapOpensTheComfortRanges() {
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'rooms': [{'objectId': 1, 'roomName': 'Hall'}],"
            + " 'devices': [{'objectId': 14, 'deviceName': 'Air', 'objectType': 71, 'roomIdBound': 1, 'online': 1,"
            + "  'actualTemp': 22, 'actualCO2': 650, 'hardwareErrors': 'HUMIDITY', 'tempComfortMin': 20, 'tempComfortMax': 24}]}]}")
        App.getConnectionManager().connect()
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        val texts = ViewTree.visibleTexts(dashboard.window.decorView).map { it.text.toString() }
        assertEquals(listOf("Air", "Hall", "22°", "—", "650 ppm"), texts.subList(texts.indexOf("Air"), texts.indexOf("Air") + 5))

        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, "Air")).performClick()
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        val settings = ViewTree.visibleTexts(activity.window.decorView).map { it.text.toString() }
        assertTrue(settings.containsAll(listOf("Comfort ranges", "20–24 °C", "40–60%", "Up to 1000 ppm", "CO2 sensor calibration")))
    }
}
