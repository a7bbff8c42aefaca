/*
 * Walks the air-quality monitor's screens from the dashboard: the list row's readings, the comfort
 * ranges page a row tap opens, the chart a tapped reading opens and its loading of earlier
 * history, and the CO2 range editor. dashboard seeds a hub whose rooms and devices the test
 * supplies, connects and shows the hub's dashboard; openFrom taps a text there and builds the
 * DeviceActivity that tap asked for, since Robolectric does not start it by itself.
 */
package com.jalrovik.devices.presentation.lifequality

import android.content.Intent
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.SeekBar
import com.jalrovik.App
import com.jalrovik.TestAccounts
import com.jalrovik.ViewTree
import com.jalrovik.ViewTree.idle
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.lifequality.chart.ChartView
import com.jalrovik.pro.R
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

/**
 * A taller screen than the other device tests, giving the chart and range pages room for every row
 * the lookups need.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class LifeQualityScreensTest {

    @Test
    fun theListShowsTheReadingsAndATapOpensTheComfortRanges() {
        val dashboard = dashboard(
            "'rooms': [{'objectId': 1, 'roomName': 'Hall'}],"
                + " 'devices': [{'objectId': 14, 'deviceName': 'Air', 'objectType': 71, 'roomIdBound': 1, 'online': 1,"
                + "  'actualTemp': 22, 'actualCO2': 650, 'hardwareErrors': 'HUMIDITY', 'tempComfortMin': 20, 'tempComfortMax': 24}]",
        )
        val texts = ViewTree.visibleTexts(dashboard.window.decorView).map { it.text.toString() }
        // The row shows name, room, temperature, humidity and CO2: 22 becomes 71.6° (22 × 1.8 +
        // 32), humidity reads — with HUMIDITY in hardwareErrors, and CO2 650 reads 650 ppm.
        assertEquals(listOf("Air", "Hall", "71.6°", "—", "650 ppm"), texts.subList(texts.indexOf("Air"), texts.indexOf("Air") + 5))

        val settings = ViewTree.visibleTexts(openFrom(dashboard, "Air").window.decorView).map { it.text.toString() }
        // Comfort temperature 20–24 appears as 68°–75.2°; the account gives no humidity or CO2
        // range, and these are shown as 40–60% and Up to 1000 ppm.
        assertTrue(settings.containsAll(listOf("Comfort ranges", "68°–75.2°", "40–60%", "Up to 1000 ppm", "CO2 sensor calibration")))
    }

    @Test
    fun aHardwareErrorTheAppDoesNotKnowIsPassedOver() {
        val dashboard = dashboard(
            "'rooms': [{'objectId': 1, 'roomName': 'Hall'}],"
                + " 'devices': [{'objectId': 14, 'deviceName': 'Air', 'objectType': 71, 'roomIdBound': 1, 'online': 1,"
                + "  'actualTemp': 22, 'actualCO2': 650, 'hardwareErrors': 'HUMIDITY,PRESSURE'}]",
        )
        val texts = ViewTree.visibleTexts(dashboard.window.decorView).map { it.text.toString() }
        // PRESSURE alongside HUMIDITY must leave the row exactly as in the test above.
        assertEquals(listOf("Air", "Hall", "71.6°", "—", "650 ppm"), texts.subList(texts.indexOf("Air"), texts.indexOf("Air") + 5))
    }

    @Test
    fun aTappedReadingOpensItsChartWhoseStartAsksForTheEarlierPage() {
        // A reading every two hours over two days, its humidity 20 + k for the k-th back; a second monitor keeps no history.
        val dashboard = dashboard(
            "'devices': [{'objectId': 14, 'deviceName': 'Air', 'objectType': 71, 'online': 1, 'actualHumidity': 50, 'history': ["
                + (0 until 24).joinToString { "{'minutesAgo': ${60 + 120 * it}, 'humidity': ${20 + it}}" } + "]},"
                + " {'objectId': 15, 'deviceName': 'Attic', 'objectType': 71, 'online': 1, 'actualCO2': 560}]",
        )

        // The first monitor has no room, so it is opened by its humidity reading, 50%, which
        // selects Humidity on the chart.
        val chart = openFrom(dashboard, "50%")
        val texts = ViewTree.visibleTexts(chart.window.decorView)
        assertTrue((texts.single { it.text == "Humidity" } as RadioButton).isChecked)
        // The first argument prints the texts if the check fails; 20% and 21% are the two latest
        // readings, k = 0 and 1.
        assertTrue(texts.map { it.text }.toString(), texts.map { it.text.toString() }.containsAll(listOf("Air", "20%", "21%")))
        // Opened at the latest readings, the chart has asked for the half day before them too.
        val view = ViewTree.allOfType(chart.window.decorView, ChartView::class.java).single()
        val columns = view.getChildAt(0) as ViewGroup
        // 12 columns are laid out when the chart first opens on the latest readings.
        assertEquals(12, columns.childCount)
        // Scrolling to x 0 brings the chart's start into view; once idled, the earlier page it
        // asked for adds 6 columns, 12 to 18.
        view.scrollTo(0, 0)
        idle()
        assertEquals(18, columns.childCount)

        // Attic has a CO2 reading but no history, so its chart shows the empty-period message.
        val bare = openFrom(dashboard, "560 ppm")
        assertTrue(ViewTree.visibleTexts(bare.window.decorView).any { it.text == "No data for this period" })
    }

    @Test
    fun theCo2ComfortRangeFollowsItsBandAndIsKept() {
        // Tapping the row's name rather than a reading opens the comfort ranges page, as in the
        // first test.
        val settings = openFrom(dashboard("'devices': [{'objectId': 14, 'deviceName': 'Air', 'objectType': 71, 'online': 1, 'actualCO2': 650}]"), "Air")
        fun texts() = ViewTree.visibleTexts(settings.window.decorView).map { it.text.toString() }
        // Found afresh on each call so it reads the bar currently on screen, which matters after
        // going back and reopening.
        fun upperBar() = ViewTree.nextOfType(settings.window.decorView, ViewTree.findText(settings.window.decorView, "Upper bound"), SeekBar::class.java)

        ViewTree.tap(settings.window.decorView, "CO2 level")
        assertTrue(texts().toString(), texts().containsAll(listOf("Up to 1000 ppm", "You are notified when the CO2 level rises above this value.")))
        val bar = upperBar()
        val listener = shadowOf(bar).onSeekBarChangeListener
        // The drag is replayed through the bar's own listener, start, progress 5 reported as from
        // the user, stop, because setting progress in code alone reports it as not from the user.
        listener.onStartTrackingTouch(bar)
        bar.progress = 5
        listener.onProgressChanged(bar, 5, true)
        listener.onStopTrackingTouch(bar)
        idle()
        // Step 5 is expected to read Up to 1400 ppm and switch the note to the high-level
        // description.
        assertTrue(texts().toString(), texts().containsAll(listOf("Up to 1400 ppm", RuntimeEnvironment.getApplication().getString(R.string.air_monitor_co_decr_high))))

        // Back on the ranges page the kept bound shows, and reopening CO2 level must put the bar
        // back on step 5.
        settings.onBackPressed()
        idle()
        assertTrue(texts().toString(), texts().contains("Up to 1400 ppm"))
        ViewTree.tap(settings.window.decorView, "CO2 level")
        assertEquals(5, upperBar().progress)
    }

    /** The dashboard of the user's hub "Home", whose rooms and devices hubKeys gives. */
    private fun dashboard(hubKeys: String): DashboardActivity {
        // hubKeys is pasted into the hub object after its users, so it must not start with a comma
        // of its own.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}], $hubKeys}]}")
        App.getConnectionManager().connect()
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("hubId", 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        idle()
        return dashboard
    }

    /** Taps the text on the dashboard and starts the device screen it asks for. */
    private fun openFrom(dashboard: DashboardActivity, text: String): DeviceActivity {
        ViewTree.clickTarget(ViewTree.findText(dashboard.window.decorView, text)).performClick()
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle()
        return activity
    }
}
