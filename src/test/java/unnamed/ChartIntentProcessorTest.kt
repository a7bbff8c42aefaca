package unnamed

import com.jalrovik.App
import com.jalrovik.TestAccounts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class ChartIntentProcessorTest {

    @Test
    fun scrollAsksForThePageBeyondTheEndItPassesAndNoneWhenTheWindowFits() {
        // Each reading's CO2 value is its minutesAgo: negative ones lie ahead of the account's time.
        TestAccounts.use("{'user': {'objectId': 7, 'sessionUserId': 7}, 'hubs': [{'objectId': 1, 'hubName': 'Home', 'users': [{'objectId': 7}],"
            + " 'devices': [{'objectId': 14, 'deviceName': 'Air', 'objectType': 71, 'history': ["
            + listOf(390, 280, 30, -200, -330).joinToString { "{'minutesAgo': $it, 'co2': $it}" } + "]}]}]}")
        App.getConnectionManager().connect()
        val processor = ChartIntentProcessor(GetDeviceInfoUpdates(DeviceRepository()), LoadPagedChartFactory(DeviceRepository()), GetMeasurementSystem())
        var state = ChartMvi.State(1, 14, currentTab = ChartMvi.Tab.CO2)
        var pages = 0
        processor.bind(CoroutineScope(Dispatchers.Unconfined)) { result ->
            if (result is ChartPartialResult.Items) pages++
            state = state.reduce(result)
        }
        val points = { state.data!!.fullChart }
        val timeOf = { co2: Int -> points().first { it.co2 == co2.toDouble() }.timestamp }

        processor.processIntent(state, ChartMvi.Intent.Load(Instant.ofEpochMilli(System.currentTimeMillis()), Accuracy.HOUR, 5))
        assertEquals(listOf(280.0, 30.0, -200.0), points().map { it.co2 })

        // An hour each side of the middle reading lies within the points held.
        processor.processIntent(state, ChartMvi.Intent.Scroll(timeOf(30), 1))
        assertEquals(1, pages)

        // Two hours after the last reading pass the end: the page after comes in.
        processor.processIntent(state, ChartMvi.Intent.Scroll(timeOf(-200), 2))
        assertEquals(listOf(280.0, 30.0, -200.0, -330.0), points().map { it.co2 })
        assertEquals(2, pages)
    }
}
