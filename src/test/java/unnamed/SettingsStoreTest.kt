/*
 * Tests SettingsStore, which runs its initial Load intent, folds results into state and publishes
 * effects. The test controls timing with Robolectric's paused main looper. The first test seeds a
 * house, lets the load finish and then sends three saves at once. Only the first save may reach
 * the repository, log its analytics event and publish Saved. The second test loads an unknown
 * house and expects the failure in both the state and an effect.
 */
package unnamed

import android.os.Looper.getMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.SettingsContract.SettingsEffect
import unnamed.SettingsContract.SettingsIntent
import unnamed.SettingsContract.SettingsState
import unnamed.SpaceModel.Settings.HouseSettings
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    @Test
    fun loadsThenProcessesOnlyTheFirstIntentOfAThrottledBurst() {
        // StringProvider is set up before the store is built, as the tests expect text such as the
        // ShowError message to resolve.
        StringProvider.init(RuntimeEnvironment.getApplication())
        val repository = HouseSettingsRepository().apply { put("00A1", HouseSettings("Home"), true, false) }
        val store = SettingsStore(SettingsIntent.Load, SettingsIntentProcessor(repository), SettingsReducer(),
            SettingsState("00A1"), SettingsEventPublisherImpl(AnalyticsTracker()))
        // Running the looper lets the initial Load finish, so the state holds the seeded house.
        shadowOf(getMainLooper()).idle()
        assertEquals(SettingsState("00A1", HouseSettings("Home"), isPrivacyOfficer = true), store.states.value)

        // The clock moves forward one second before the burst, and all three saves are then sent
        // at the same moment.
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        store.process(SettingsIntent.Save(HouseSettings("Cottage")))
        store.process(SettingsIntent.Save(HouseSettings("Flat")))
        store.process(SettingsIntent.Save(HouseSettings("Barn")))
        shadowOf(getMainLooper()).idle()

        // The repository keeps the first save, so the later two were dropped rather than applied
        // after it.
        assertEquals("Cottage", (repository.load("00A1") as Result.Success).value.settings.name)
        // Exactly one house_settings_saved log line means analytics recorded a single save.
        assertEquals(1, ShadowLog.getLogsForTag(Log.TAG).count { it.msg.contains("house_settings_saved") })
        assertEquals(SettingsEffect.Saved, runBlocking { store.events.first() })
        // The saving flag is cleared again once the save has finished.
        assertEquals(false, store.states.value.saving)
    }

    @Test
    fun aMissingHouseBecomesAnErrorStateAndAShowErrorEffect() {
        StringProvider.init(RuntimeEnvironment.getApplication())
        // The repository is empty, so the load of house 00A2 fails.
        val store = SettingsStore(SettingsIntent.Load, SettingsIntentProcessor(HouseSettingsRepository()), SettingsReducer(),
            SettingsState("00A2"), SettingsEventPublisherImpl(AnalyticsTracker()))
        shadowOf(getMainLooper()).idle()

        // The failure is stored as ErrorCodes.notFound, and the house settings stay unset.
        assertEquals(SettingsState("00A2", failure = ErrorCodes.notFound), store.states.value)
        assertEquals(SettingsEffect.ShowError("Not found"), runBlocking { store.events.first() })
    }
}
