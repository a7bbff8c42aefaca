package com.jalrovik

import android.os.Looper.getMainLooper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.HelloContract
import unnamed.Log
import unnamed.SettingsContract.SettingsIntent
import unnamed.SpaceModel.Settings.HouseSettings
import java.util.concurrent.TimeUnit

class InjectedFragment : Fragment() {
    var tracker: unnamed.AnalyticsTracker? = null
}

@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    private val graph = AppGraph.init(RuntimeEnvironment.getApplication())
    private val owner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    @Test
    fun theHouseSettingsScreenGetsItsStoreFromTheSettingsModuleWithTheTrackedPublisher() {
        graph.houseSettingsRepository.put("00B1", HouseSettings("Home"), false, true)
        val store = graph.settingsStore(owner, "00B1")
        shadowOf(getMainLooper()).idle()
        assertSame(store, graph.settingsStore(owner, "00B1"))
        assertEquals(HouseSettings("Home"), store.states.value.settings)
        assertTrue(store.states.value.isMarkedAsEmptyHouse)

        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        store.process(SettingsIntent.Save(HouseSettings("Cottage")))
        shadowOf(getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag(Log.TAG).any { it.msg.contains("house_settings_saved {hubId=00B1}") })
    }

    @Test
    fun theHelloScreenGetsItsModelFromTheSharedFactory() {
        val model = graph.helloViewModel(owner)
        model.process(HelloContract.HelloIntent.Greet)
        shadowOf(getMainLooper()).idle()
        assertEquals(HelloContract.HelloState(greeted = true), model.states.value)
    }

    @Test
    fun aFragmentWithABoundInjectorGetsItsFieldsWhenItAttaches() {
        graph.bind(InjectedFragment::class.java, AndroidInjector.Factory { AndroidInjector { it.tracker = graph.analyticsTracker } })
        val fragment = InjectedFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        assertSame(graph.analyticsTracker, fragment.tracker)
    }
}
