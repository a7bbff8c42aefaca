/*
 * The view model of one hub that HubContextService keeps alive while the app shows that hub: once
 * started it observes the hub in Realm, and it stops when its store is cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import com.jalrovik.App
import com.jalrovik.realm.model.AXHub
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class HubId(val value: Int)

/** The store of the hub's view model; HubContextService clears it when the hub changes. */
class HubViewModelStore : ViewModelStore()

/** The hub's video stream holder that the hub's view model is given. */
class StreamVideoWithHubObject

class HubViewModel(val streamVideo: StreamVideoWithHubObject, val hubId: HubId) : ViewModel() {
    private var realm: Realm? = null
    private var results: RealmResults<AXHub>? = null
    private val listener = RealmChangeListener<RealmResults<AXHub>> { hubState.value = it.firstOrNull() }
    private val hubState = MutableStateFlow<AXHub?>(null)

    /** The hub as Realm holds it, null until observed or once it is gone. */
    val hub: StateFlow<AXHub?> = hubState

    fun startObserving() {
        if (realm != null) return
        realm = Realm.getInstance(App.getAjaxConfig()).also { realm ->
            results = realm.where(AXHub::class.java).equalTo("objectId", hubId.value).findAll().also {
                it.addChangeListener(listener)
                hubState.value = it.firstOrNull()
            }
        }
    }

    override fun onCleared() {
        results?.removeChangeListener(listener)
        realm?.close()
        hubState.value = null
    }
}
