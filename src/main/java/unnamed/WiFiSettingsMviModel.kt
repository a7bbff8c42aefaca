/*
 * The joined network's settings screen: Load reads the hub's Wi-Fi from Realm, SettingsChanged
 * sends the changed settings to the cloud and shows what it stored, Forget leaves the network.
 * A failure is shown as a message; leaving the network closes the screen.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import unnamed.Hub.Settings.Wifi

interface WiFiSettingsMviModel : MviModel<WiFiSettingsMviModel.Intent, WiFiSettingsMviModel.Event, WiFiSettingsMviModel.State> {

    sealed class Intent {
        object Load : Intent()
        data class SettingsChanged(val wifi: Wifi) : Intent()
        object Forget : Intent()
    }

    /**
     * data is null until a read finds Wi-Fi settings for hubId, turns null again when a later read
     * finds none, and Failed or Forgotten leave it unchanged.
     */
    data class State(val hubId: Int, val data: WiFiSettingsData? = null)

    sealed class Event {
        data class Failure(val code: String) : Event()
        object Forgotten : Event()
    }
}

/**
 * The intent flow holds just the intent given here; the reducer applies only Loaded, and Failed
 * and Forgotten become events while Loaded becomes none.
 */
class WiFiSettingsMviViewModel(
    intent: WiFiSettingsMviModel.Intent,
    state: WiFiSettingsMviModel.State,
    repository: HubWifiRepository,
) : BaseMviViewModel<WiFiSettingsMviModel.Intent, WiFiSettingsMviViewModel.Change, WiFiSettingsMviModel.State, WiFiSettingsMviModel.Event>(
    flowOf(intent),
    state,
    { current, next -> process(repository, current, next) },
    { current, change -> if (change is Change.Loaded) current.copy(data = change.data) else current },
    { _, change ->
        when (change) {
            is Change.Failed -> WiFiSettingsMviModel.Event.Failure(change.code)
            Change.Forgotten -> WiFiSettingsMviModel.Event.Forgotten
            else -> null
        }
    },
), WiFiSettingsMviModel {

    sealed class Change : MviResult {
        data class Loaded(val data: WiFiSettingsData?) : Change()
        data class Failed(val code: String) : Change()
        object Forgotten : Change()
    }

    private companion object {
        fun process(repository: HubWifiRepository, state: WiFiSettingsMviModel.State, intent: WiFiSettingsMviModel.Intent): Flow<Change> = flow {
            when (intent) {
                WiFiSettingsMviModel.Intent.Load -> emit(Change.Loaded(load(repository, state.hubId)))
                is WiFiSettingsMviModel.Intent.SettingsChanged -> emit(save(repository, state.hubId, intent.wifi, Change.Loaded(null)))
                WiFiSettingsMviModel.Intent.Forget -> {
                    // With no Wi-Fi settings stored for the hub the flow ends without emitting, so
                    // neither state nor events change.
                    val wifi = repository.hub(state.hubId)?.settings?.wifi ?: return@flow
                    // The sent copy swaps in a Network built from the old connection alone, so
                    // every other Network field takes its default.
                    emit(save(repository, state.hubId, wifi.copy(network = Wifi.Network(connection = wifi.network.connection)), Change.Forgotten))
                }
            }
        }

        /**
         * isSettingsEnabled mirrors the Wi-Fi's isEnabled; null when the hub, its settings or its
         * Wi-Fi is missing.
         */
        fun load(repository: HubWifiRepository, hubId: Int): WiFiSettingsData? =
            repository.hub(hubId)?.settings?.wifi?.let { WiFiSettingsData(it, it.isEnabled) }

        /**
         * On success a Loaded done is replaced by a fresh read, so the screen shows what the
         * repository holds after the save rather than the Wifi sent; any other done is returned as
         * is.
         */
        fun save(repository: HubWifiRepository, hubId: Int, wifi: Wifi, done: Change): Change {
            // The result stays this default failure unless a callback runs before repository.save
            // returns.
            var change: Change = Change.Failed("Com_no_connection0")
            repository.save(hubId, wifi, null, object : RequestCallback {
                override fun onSuccess(response: RequestResponse) {
                    change = if (done is Change.Loaded) Change.Loaded(load(repository, hubId)) else done
                }

                override fun onFail(error: RequestError) {
                    change = Change.Failed(error.code)
                }

                override fun onProgress(state: String) {}
            })
            return change
        }
    }
}
