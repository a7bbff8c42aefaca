/*
 * The DoorProtect Plus Fibra info screen's model: Init follows the hub's device as Realm holds it
 * into the state; "settings" intents come back out as the OpenSettings event.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

typealias DoorProtectPlusFibraInfoMviModel =
    MviModel<DeviceInfoContract.Intent, DeviceInfoContract.Event, DeviceInfoContract.State<DeviceInfo.DoorProtectPlusFibra>>

class DoorProtectPlusFibraInfoViewModel(
    initialIntent: DeviceInfoContract.Intent,
    initialState: DeviceInfoContract.State<DeviceInfo.DoorProtectPlusFibra>,
    private val getDevice: GetDevice,
) : ViewModel(), DoorProtectPlusFibraInfoMviModel {

    // The state begins as the initial one and is replaced only when the device that arrives is a
    // DeviceInfo.DoorProtectPlusFibra, so any other kind of device leaves the last state on
    // screen.
    private val stateFlow = MutableStateFlow(initialState)
    // Events are buffered, so an OpenSettings sent before the screen collects is kept for it
    // rather than lost.
    private val eventChannel = Channel<DeviceInfoContract.Event>(Channel.BUFFERED)

    override val states: StateFlow<DeviceInfoContract.State<DeviceInfo.DoorProtectPlusFibra>> = stateFlow
    override val events: Flow<DeviceInfoContract.Event> = eventChannel.receiveAsFlow()

    init {
        // This init must stay below the two fields above, because Kotlin runs initializers in
        // order and process() would otherwise find them not yet set.
        process(initialIntent)
    }

    override fun process(intent: DeviceInfoContract.Intent) {
        when (intent) {
            is DeviceInfoContract.Intent.Init -> viewModelScope.launch {
                // The collection runs until viewModelScope is cancelled, so each further Init
                // starts another collector alongside the first.
                getDevice(intent.hubId, intent.deviceId).collect { device ->
                    (device as? DeviceInfo.DoorProtectPlusFibra)?.let { stateFlow.value = DeviceInfoContract.State(it) }
                }
            }
            // Both intents send the same event.
            DeviceInfoContract.Intent.SettingsClicked, DeviceInfoContract.Intent.OpenSettings ->
                eventChannel.trySend(DeviceInfoContract.Event.OpenSettings)
        }
    }
}
