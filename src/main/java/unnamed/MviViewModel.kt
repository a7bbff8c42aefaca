/*
 * The view model of a device screen: it starts with the screen's route, which loads the device,
 * and runs each intent through the screen's processor. A DeviceUpdated result puts the device in
 * the state; an event result goes out to the screen once.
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

open class MviViewModel<T>(
    route: MviModel.Intent<T>,
    initialState: MviModel.State<T>,
    private val processor: (MviModel.State<T>, MviModel.Intent<T>) -> Flow<MviResult.Outcome<T>>,
) : ViewModel(), DeviceMviModel<T> {

    private val stateFlow = MutableStateFlow(initialState)
    private val eventChannel = Channel<MviResult.Event>(Channel.BUFFERED)

    override val states: StateFlow<MviModel.State<T>> = stateFlow
    override val events: Flow<MviResult.Event> = eventChannel.receiveAsFlow()

    init {
        process(route)
    }

    /** Each intent runs on its own, so the route keeps the device current while later intents are handled. */
    override fun process(intent: MviModel.Intent<T>) {
        viewModelScope.launch {
            processor(stateFlow.value, intent).collect { outcome ->
                when (outcome) {
                    is MviResult.Update.DeviceUpdated -> stateFlow.value = MviModel.State(outcome.device)
                    is MviResult.Event -> eventChannel.send(outcome)
                }
            }
        }
    }
}

/** Builds the factory that hands a device screen its view model. */
class DeviceMviModule {
    fun mviFactory(viewModel: MviViewModel<*>): MviFactory = object : MviFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : androidx.lifecycle.ViewModel> create(modelClass: Class<VM>): VM = viewModel as VM
    }
}
