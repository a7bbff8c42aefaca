/*
 * Runs the session-kill use case through an executor that publishes its result unchanged, and
 * holds a caller-assigned sessions live data; destroy detaches one lifecycle owner's observers
 * from it.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.jalrovik.realm.model.AXSession
import io.realm.RealmLiveData

class KillSessionsViewModel(
    killSessionsUseCase: KillSessionsUseCase,
) : BaseViewModel() {

    lateinit var sessions: RealmLiveData<AXSession>

    /**
     * The use case's result type is also the UI model type, so the identity mapper serves as the
     * UI mapping.
     */
    val killSessionsAction = UseCaseExecutor.Builder<KillSessionsInput, KillSessionsResult, KillSessionsResult>()
        .useCase(killSessionsUseCase)
        .buildWithUiModel(IdentityUiMapper)

    fun destroy(owner: LifecycleOwner) {
        // Observers exist only once the sessions have been assigned
        if (::sessions.isInitialized) {
            sessions.removeObservers(owner)
        }
    }

    fun killSessions(sessionIds: LongArray) {
        killSessionsAction.executeAsync(KillSessionsInput(sessionIds))
    }
}
