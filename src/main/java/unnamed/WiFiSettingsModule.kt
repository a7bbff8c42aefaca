/*
 * Supplies the Wi-Fi settings screen's MVI model through a factory that returns the injected view
 * model for any requested class. It also gives Load as the first intent and an initial state that
 * holds only the activity's hub id.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalrovik.hub.presentation.wifi.root.WiFiSettingsActivity
import com.jalrovik.hub.presentation.wifi.settings.WiFiSettingsFragment

class WiFiSettingsModule {

    fun model(
        fragment: WiFiSettingsFragment,
        factory: MviFactory
    ): WiFiSettingsMviModel = ViewModelProvider(fragment, factory)[WiFiSettingsMviViewModel::class.java]

    fun viewModelFactory(
        viewModel: WiFiSettingsMviViewModel
    ): MviFactory = object : MviFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

    fun intent(): WiFiSettingsMviModel.Intent = WiFiSettingsMviModel.Intent.Load

    fun state(
        activity: WiFiSettingsActivity
    ) = WiFiSettingsMviModel.State(activity.deviceHubId)
}
