/*
 * The hub's users list: Load reads the hub's users and pending invites live from Realm, with the
 * signed-in user's role deciding whether users may be added. Add user opens the invite form; a
 * well-formed e-mail is sent to the cloud as an invite, and the invite joins the list through Realm.
 */
package unnamed

import android.util.Patterns
import androidx.lifecycle.ViewModel
import com.jalrovik.presentation.hub.settings.user.HubUserRepository
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXUser
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/** What the users list's rows do. */
interface UserListActions {
    fun onAddUser()
    fun onEmailChanged(email: String)
    fun onSendInvite()
}

interface UserListMviModel : MviModel<UserListMviModel.Intent, Unit, UserListMviModel.State>, UserListActions {

    sealed class Intent {
        object Load : Intent()
    }

    data class State(
        val hubId: Int,
        /** The hub's users, pending invites included. */
        val users: List<HubUser>,
        /** The e-mail typed in the invite form; null while the form is closed. */
        val inviteEmail: String?,
        /** The hub is not read yet. */
        val isLoading: Boolean,
        /** The hub has neither users nor invites. */
        val isEmpty: Boolean,
        val isHubOnline: Boolean,
        /** The signed-in user is an admin of the hub. */
        val canAddUser: Boolean,
        /** The hub has as many users as it takes. */
        val isUserLimitReached: Boolean,
        /** The invite form's e-mail is well-formed. */
        val isEmailValid: Boolean,
        /** An invite is on its way to the cloud. */
        val isSending: Boolean,
        /** The account's subscription offers no more users (a YAVIR hub). */
        val isLimitedSubscriptionAccount: Boolean,
    )
}

class UserListMviViewModel(
    intent: UserListMviModel.Intent,
    state: UserListMviModel.State,
    private val repository: HubUserRepository,
    private val hubs: HubObjectsRepository,
) : ViewModel(), UserListMviModel {

    private val stateFlow = MutableStateFlow(state)
    private val hubId = state.hubId
    private var hub: RealmResults<AXHub>? = null
    private var users: RealmResults<AXUser>? = null
    private val hubListener = RealmChangeListener<RealmResults<AXHub>> { read() }
    private val usersListener = RealmChangeListener<RealmResults<AXUser>> { read() }

    override val states: StateFlow<UserListMviModel.State> = stateFlow
    override val events: Flow<Unit> = emptyFlow()

    init {
        process(intent)
    }

    override fun process(intent: UserListMviModel.Intent) {
        when (intent) {
            UserListMviModel.Intent.Load -> {
                if (hub == null) {
                    stateFlow.value = stateFlow.value.copy(isLoading = true)
                    hub = hubs.hub(hubId).also { it.addChangeListener(hubListener) }
                    users = hubs.users(hubId).also { it.addChangeListener(usersListener) }
                }
                read()
            }
        }
    }

    private fun read() {
        val current = hub?.firstOrNull() ?: return
        val list = users.orEmpty().map { HubUser(it.objectId, it.userName, it.userMail, null, it.isMaster, it.isPending) }
        stateFlow.value = stateFlow.value.copy(
            users = list,
            isLoading = false,
            isEmpty = list.isEmpty(),
            isHubOnline = current.isServerConnection().toInt() == 1,
            canAddUser = repository.me(hubId)?.isMaster == true,
            // A hub that names no limit takes as many as the cloud allows.
            isUserLimitReached = current.userLimit in 1..list.size,
        )
    }

    override fun onAddUser() {
        val state = stateFlow.value
        if (!state.canAddUser || state.isLimitedSubscriptionAccount || !state.isHubOnline || state.isUserLimitReached) return
        stateFlow.value = state.copy(inviteEmail = "", isEmailValid = false)
    }

    override fun onEmailChanged(email: String) {
        val state = stateFlow.value
        if (state.inviteEmail == null) return
        stateFlow.value = state.copy(inviteEmail = email, isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches())
    }

    /** Sends the form's e-mail as an invite; an empty or malformed one is refused. */
    override fun onSendInvite() {
        val state = stateFlow.value
        val email = state.inviteEmail?.trim() ?: return
        if (!state.isEmailValid || state.isSending) return
        stateFlow.value = state.copy(isSending = true)
        repository.invite(hubId, email, object : RequestCallback {
            override fun onSuccess(response: RequestResponse) {
                stateFlow.value = stateFlow.value.copy(inviteEmail = null, isEmailValid = false, isSending = false)
            }

            override fun onFail(error: RequestError) =
                ToastOnFailure { stateFlow.value = stateFlow.value.copy(isSending = false) }.onFail(error)

            override fun onProgress(state: String) {}
        })
    }

    override fun onCleared() {
        hub?.removeChangeListener(hubListener)
        users?.removeChangeListener(usersListener)
    }
}
