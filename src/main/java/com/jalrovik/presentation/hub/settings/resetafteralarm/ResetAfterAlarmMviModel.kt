/*
 * The reset-after-alarm screen's model: its state is the hub's settings read live from Realm, and a
 * SettingsChanged intent sends the changed settings to the cloud, whose answer comes back through
 * Realm as the next state. The first state, before the hub is read, is the default one.
 */
package com.jalrovik.presentation.hub.settings.resetafteralarm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalrovik.realm.model.AXHub
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import com.jalrovik.utils.AndroidUtils
import unnamed.HubRepository
import unnamed.MviModel
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse

interface ResetAfterAlarmMviModel : MviModel<ResetAfterAlarmMviModel.Intent, Unit, ResetAfterAlarmMviModel.State> {

    sealed class Intent {
        data class SettingsChanged(val settings: ResetAfterAlarmSettings) : Intent()
    }

    data class State(
        val settings: ResetAfterAlarmSettings,
        val isBsIndicationsSupport: Boolean,
        val default: Boolean,
    )
}

class ResetAfterAlarmMviViewModel(private val repository: HubRepository, private val hubId: Int) : ViewModel(), ResetAfterAlarmMviModel {

    private val hub: RealmResults<AXHub> = repository.hub(hubId)
    private val listener = RealmChangeListener<RealmResults<AXHub>> { read() }
    private val stateFlow = MutableStateFlow(
        ResetAfterAlarmMviModel.State(ResetAfterAlarmSettings(false, false, false, false, false, false, false, false), false, true)
    )

    override val states: StateFlow<ResetAfterAlarmMviModel.State> = stateFlow
    override val events: Flow<Unit> = emptyFlow()

    init {
        hub.addChangeListener(listener)
        read()
    }

    private fun read() {
        val current = hub.firstOrNull() ?: return
        stateFlow.value = ResetAfterAlarmMviModel.State(ResetAfterAlarmSettings.from(current), current.isBsIndicationsSupport, false)
    }

    override fun process(intent: ResetAfterAlarmMviModel.Intent) {
        when (intent) {
            is ResetAfterAlarmMviModel.Intent.SettingsChanged -> repository.save(hubId, intent.settings.toJson(), object : RequestCallback {
                override fun onSuccess(response: RequestResponse) {}

                // The switches follow the state: a refused change shows the stored settings again.
                override fun onFail(error: RequestError) = AndroidUtils.runOnUiThread { read() }

                override fun onProgress(state: String) {}
            })
        }
    }

    override fun onCleared() {
        hub.removeChangeListener(listener)
    }

    class Factory(private val repository: HubRepository, private val hubId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = ResetAfterAlarmMviViewModel(repository, hubId) as VM
    }
}
