/*
 * The chime groups sheet: the hub's groups, ticked where the detector's chimes play. Ticks change
 * only the sheet; Submit saves the ticked groups on the detector through the cloud, then the sheet
 * closes, or it shows why it could not.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

interface ChimesGroupsSettingsMviModel :
    MviModel<ChimesGroupsSettingsMviModel.Action, ChimesGroupsSettingsMviModel.Event, ChimesGroupsSettingsState> {

    sealed class Action {
        data class GroupChecked(val group: Group, val checked: Boolean) : Action()
        object CheckAllClick : Action()
        object UncheckAllClick : Action()
        object Submit : Action()
    }

    sealed class Event {
        data class Failure(val failure: ErrorCodes) : Event()
        object Success : Event()
    }
}

/** The hub's groups, the ids of those ticked, and whether the choice is being saved. */
data class ChimesGroupsSettingsState(val groups: List<Group>, val checked: Set<Int>, val loading: Boolean = false)

/** The sheet's model for the hub's [groups] and the detector the chimes screen shows now. */
class ChimesGroupsSettingsMviViewModel(
    groups: List<Group>,
    private val device: () -> ChimesDevice?,
    private val saveDevice: SaveDevice,
) : ViewModel(), ChimesGroupsSettingsMviModel {

    private val stateFlow = MutableStateFlow(ChimesGroupsSettingsState(groups, device()?.chimesGroups.orEmpty().toSet()))
    private val eventChannel = Channel<ChimesGroupsSettingsMviModel.Event>(Channel.BUFFERED)

    override val states: StateFlow<ChimesGroupsSettingsState> = stateFlow
    override val events: Flow<ChimesGroupsSettingsMviModel.Event> = eventChannel.receiveAsFlow()

    override fun process(intent: ChimesGroupsSettingsMviModel.Action) {
        val state = stateFlow.value
        when (intent) {
            is ChimesGroupsSettingsMviModel.Action.GroupChecked -> stateFlow.value =
                state.copy(checked = if (intent.checked) state.checked + intent.group.groupId else state.checked - intent.group.groupId)
            ChimesGroupsSettingsMviModel.Action.CheckAllClick -> stateFlow.value = state.copy(checked = state.groups.map { it.groupId }.toSet())
            ChimesGroupsSettingsMviModel.Action.UncheckAllClick -> stateFlow.value = state.copy(checked = emptySet())
            ChimesGroupsSettingsMviModel.Action.Submit -> {
                val current = device() ?: return
                stateFlow.value = state.copy(loading = true)
                val result = saveDevice(current.copyWithChimesProps { setChimesGroups(state.groups.map { it.groupId }.filter(state.checked::contains)) } as Device)
                stateFlow.value = state
                eventChannel.trySend(if (result is Result.Error) ChimesGroupsSettingsMviModel.Event.Failure(result.value) else ChimesGroupsSettingsMviModel.Event.Success)
            }
        }
    }
}
