/*
 * Model of the devices a user (or security company) of the hub may take photos with: the hub's
 * devices from Realm, each allowed or not by the user's access records (PrivacyDao); a change goes
 * to the cloud, and the records it answers with are stored and re-rendered.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrovik.realm.model.AXDevice
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Items are rebuilt by publish from two sources: the hub's live device results and the set of
 * allowed device ids. A change in either source re-runs publish. process never sets an item
 * itself, so a new value shows up only after the access records come back through accessUpdates.
 */
class PrivacyDeviceListMviModel(
    private val hubId: Int,
    private val userId: Int,
    private val repository: PrivacyRepository,
) : ViewModel(), MviModel<PrivacyDeviceListMviModel.Intent, PrivacyDeviceListMviModel.Event, PrivacyDeviceListMviModel.State> {

    data class Item(val deviceId: Int, val name: String, val allowed: Boolean)

    data class State(val items: List<Item> = emptyList())

    sealed interface Intent {
        data class SetAllowed(val deviceId: Int, val allowed: Boolean) : Intent
    }

    sealed interface Event {
        data class Failure(val code: String) : Event
    }

    private val stateFlow = MutableStateFlow(State())
    override val states: StateFlow<State> = stateFlow.asStateFlow()
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    override val events: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * These are live Realm results read when the model is built, so the listener below fires
     * whenever the hub's devices change.
     */
    private val devices = DeviceRepository().devices(hubId)
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { publish() }
    /**
     * Starts empty, so every item shows as not allowed until the first successful access update
     * arrives.
     */
    private var allowed: Set<Int> = emptySet()

    init {
        devices.addChangeListener(listener)
        viewModelScope.launch {
            // Error results are skipped, so the last good allowed set stays in place.
            repository.accessUpdates(hubId, userId).collect { result ->
                if (result is Result.Success) {
                    // Only records with isAllowed count; a device with no record at all counts as
                    // not allowed.
                    allowed = result.value.filter { it.isAllowed }.map { it.deviceId }.toSet()
                    publish()
                }
            }
        }
        // Publishes the devices at once, so the state has them before any change or access update
        // comes in.
        publish()
    }

    override fun process(intent: Intent) {
        when (intent) {
            is Intent.SetAllowed -> repository.setPrivacyAccess(hubId, userId, intent.deviceId, intent.allowed, object : RequestCallback {
                // Nothing to do on success: the repository has stored the answered records, and
                // accessUpdates brings them into the state.
                override fun onSuccess(response: RequestResponse) {}

                override fun onFail(error: RequestError) {
                    eventChannel.trySend(Event.Failure(error.code))
                    // MutableStateFlow does not emit a value equal to the current one, so this
                    // reaches collectors only if the devices or the allowed set have changed.
                    publish()
                }

                override fun onProgress(state: String) {}
            })
        }
    }

    private fun publish() {
        // For devices 7 and 9 with allowed = {9}, this gives (7, name, false) and (9, name, true);
        // a null device name becomes "".
        stateFlow.value = State(devices.map { Item(it.objectId, it.deviceName.orEmpty(), it.objectId in allowed) })
    }

    override fun onCleared() {
        // Once the model is cleared, Realm stops calling publish for it.
        devices.removeChangeListener(listener)
    }
}

/** Provides the device list's model, kept in the fragment's store. */
class PrivacyDeviceListModule {
    /**
     * ViewModelProvider hands back the model already in the fragment's store; the factory is used
     * only when there is none yet.
     */
    fun provideMviModel(fragment: com.jalrovik.hub.presentation.privacy.devicelist.PrivacyDeviceListFragment, viewModelFactory: MviFactory): PrivacyDeviceListMviModel =
        androidx.lifecycle.ViewModelProvider(fragment, viewModelFactory)[PrivacyDeviceListMviModel::class.java]
}
