/*
 * The zone restore report screen's model: whether the hub reports to the monitoring station when
 * a zone is restored after an alarm, read live from Realm and changed through the cloud.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalrovik.realm.model.AXHub
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.json.JSONObject

/**
 * Screens send Changed with the switch's new value; events never emit, as the model has no one-off
 * messages.
 */
interface ReportZoneRestoreMviModel : MviModel<ReportZoneRestoreMviModel.Intent, Unit, ReportZoneRestoreMviModel.State> {

    sealed class Intent {
        data class Changed(val enabled: Boolean) : Intent()
    }

    data class State(val enabled: Boolean)
}

class ReportZoneRestoreMviViewModel(private val repository: HubRepository, private val hubId: Int) : ViewModel(), ReportZoneRestoreMviModel {
    /**
     * Live results for hubId; only the first row is read, so several matches are never merged.
     */
    private val hub: RealmResults<AXHub> = repository.hub(hubId)
    /**
     * Re-reads on every Realm change, so a successful save reaches the state once its answer is
     * written into Realm.
     */
    private val listener = RealmChangeListener<RealmResults<AXHub>> { read() }
    /**
     * Holds false until read() finds a hub; with no hub row it stays false.
     */
    private val stateFlow = MutableStateFlow(ReportZoneRestoreMviModel.State(false))

    override val states: StateFlow<ReportZoneRestoreMviModel.State> = stateFlow
    override val events: Flow<Unit> = emptyFlow()

    init {
        hub.addChangeListener(listener)
        // Reads now because the listener only fires after a later change.
        read()
    }

    private fun read() {
        // Empty results leave the previous state as it was.
        hub.firstOrNull()?.let { stateFlow.value = ReportZoneRestoreMviModel.State(it.isCmsReportZoneRestore) }
    }

    /**
     * Nothing changes the state here: a change appears only after Realm is updated, and a failure
     * makes the model read the stored value again on the UI thread.
     */
    override fun process(intent: ReportZoneRestoreMviModel.Intent) {
        when (intent) {
            is ReportZoneRestoreMviModel.Intent.Changed -> repository.save(hubId, JSONObject().put("cmsReportZoneRestore", intent.enabled), object : RequestCallback {
                override fun onSuccess(response: RequestResponse) {}
                override fun onFail(error: RequestError) = com.jalrovik.utils.AndroidUtils.runOnUiThread { read() }
                override fun onProgress(message: String) {}
            })
        }
    }

    override fun onCleared() {
        // Detaches the listener so the live results stop calling read() once the model is cleared.
        hub.removeChangeListener(listener)
    }

    /**
     * Ignores modelClass and always builds this model for the given repository and hubId.
     */
    class Factory(private val repository: HubRepository, private val hubId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = ReportZoneRestoreMviViewModel(repository, hubId) as VM
    }
}
