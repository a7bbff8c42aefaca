/*
 * The device info screens' MVI model: its state is the device as Realm holds it, replaced on every
 * change the hub's answers write; "settings" intents come back out as the OpenSettings event.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalrovik.realm.model.AXDevice
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class DeviceInfoViewModel<T : DeviceState>(repository: DeviceRepository, hubId: Int, deviceId: Int) :
    ViewModel(), MviModel<DeviceInfoContract.Intent, DeviceInfoContract.Event, T> {

    private val results: RealmResults<AXDevice> = repository.device(hubId, deviceId)
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { read()?.let { stateFlow.value = it } }
    private val stateFlow = MutableStateFlow(requireNotNull(read()) { "No device $deviceId on hub $hubId" })
    private val eventChannel = Channel<DeviceInfoContract.Event>(Channel.BUFFERED)

    override val states: StateFlow<T> = stateFlow
    override val events: Flow<DeviceInfoContract.Event> = eventChannel.receiveAsFlow()

    init {
        results.addChangeListener(listener)
    }

    @Suppress("UNCHECKED_CAST")
    private fun read(): T? = results.firstOrNull()?.let { Device.from(it) as T? }

    override fun process(intent: DeviceInfoContract.Intent) {
        when (intent) {
            DeviceInfoContract.Intent.SettingsClicked, DeviceInfoContract.Intent.OpenSettings ->
                eventChannel.trySend(DeviceInfoContract.Event.OpenSettings)
            // The device is read from the start.
            is DeviceInfoContract.Intent.Init -> Unit
        }
    }

    override fun onCleared() {
        results.removeChangeListener(listener)
    }

    /** Builds the model of one device of one hub. */
    class Factory(private val repository: DeviceRepository, private val hubId: Int, private val deviceId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = DeviceInfoViewModel<DeviceState>(repository, hubId, deviceId) as VM
    }
}
