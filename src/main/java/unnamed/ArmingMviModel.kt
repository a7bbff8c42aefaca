/*
 * The arming dialog's model, on ArmingContract: the cloud refused to arm a hub (or a group of it)
 * because of troubled devices. Arm or ArmToNightMode with ignoreAlarms sends the command again,
 * forced; the dialog closes when the hub is armed, a hub blocked by its provider gives HubBlocked,
 * another refusal Error with its message. Cancel closes the dialog, Dismiss dismisses it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalrovik.App
import com.jalrovik.utils.AndroidUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

interface ArmingMviModel : MviModel<ArmingContract.Action, ArmingContract.Effect, ArmingState>, ArmingContract<ArmingState>

/** What the dialog tells: one line for each troubled device the cloud named. */
data class TroubledDevicesInfo(val devices: List<String>) : InfoModel

/** What the dialog arms: the hub, or the groups of a tile (null for the whole hub); in night mode; whether the hub lets it arm anyway. */
data class ArmingWidget(val hubId: Int, val groups: List<Int>?, val nightMode: Boolean, val armAnyway: Boolean) : WidgetModel

data class ArmingState(val info: TroubledDevicesInfo, val widget: ArmingWidget, val loading: Boolean = false) : ArmingContract.State {
    override fun getInfoModel() = info

    override fun getWidgetModel() = widget

    override fun getLoadingArmingState() = loading
}

class ArmingMviViewModel(private val client: HubSecurityClient, initialState: ArmingState) : ViewModel(), ArmingMviModel {
    private val stateFlow = MutableStateFlow(initialState)
    private val effects = Channel<ArmingContract.Effect>(Channel.BUFFERED)

    override val states: StateFlow<ArmingState> = stateFlow
    override val events: Flow<ArmingContract.Effect> = effects.receiveAsFlow()

    override fun process(intent: ArmingContract.Action) {
        when (intent) {
            is ArmingContract.Action.ArmAction -> arm(ArmingController.ArmMode.ARM, intent.ignoreAlarms)
            is ArmingContract.Action.ArmToNightModeAction -> arm(ArmingController.ArmMode.PERIMETRAL_ARM, intent.ignoreAlarms)
            is ArmingContract.Action.CancelAction -> effects.trySend(ArmingContract.Effect.Closed.INSTANCE)
            is ArmingContract.Action.DismissAction -> effects.trySend(ArmingContract.Effect.Dismissed.INSTANCE)
        }
    }

    private fun arm(mode: ArmingController.ArmMode, ignoreAlarms: Boolean) {
        val widget = stateFlow.value.widget
        stateFlow.value = stateFlow.value.copy(loading = true)
        App.getConnectionManager().runWithConnection("Arming") {
            val groupMode = if (widget.groups == null) mode else ArmingController.ArmMode.SELECTIVE_ARM
            client.setHubSecurity(widget.hubId, groupMode, 11111, widget.groups, ignoreAlarms, object : RequestCallback {
                override fun onSuccess(response: RequestResponse) {
                    stateFlow.value = stateFlow.value.copy(loading = false)
                    effects.trySend(ArmingContract.Effect.Closed.INSTANCE)
                }

                override fun onFail(error: RequestError) {
                    Log.e(error, "Cannot $mode hub ${widget.hubId}")
                    stateFlow.value = stateFlow.value.copy(loading = false)
                    effects.trySend(
                        if (error.code == HUB_BLOCKED) ArmingContract.Effect.HubBlockedEffect(widget.hubId)
                        else ArmingContract.Effect.ErrorEffect(AndroidUtils.codeToMessage(error.code))
                    )
                }

                override fun onProgress(message: String) = Log.i(message)
            })
            Unit
        }
    }

    class Factory(private val client: HubSecurityClient, private val state: ArmingState) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = ArmingMviViewModel(client, state) as VM
    }

    companion object {
        /** The cloud's refusal for a hub its service provider has blocked. */
        const val HUB_BLOCKED = "Security_hub_blocked0"
    }
}
