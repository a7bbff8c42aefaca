/*
 * Supplies the user list screen's MVI model, the factory that creates it, the first intent and an
 * initial state built from the hosting activity.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalrovik.hub.presentation.user.root.UsersActivity
import com.jalrovik.hub.presentation.user.userlist.UserListFragment

class UserListFragmentMviModule {

    /**
     * The model is kept in the fragment's ViewModelStore, so the factory is asked only when no
     * instance is stored yet.
     */
    fun provideMviModel(
        userListFragment: UserListFragment,
        factory: MviFactory
    ): UserListMviModel = ViewModelProvider(userListFragment, factory)[UserListMviViewModel::class.java]

    /**
     * The same model instance serves as the user actions.
     */
    fun provideOnAddUser(
        model: UserListMviModel
    ): UserListActions = model

    fun provideViewModelFactory(
        userListMviViewModel: UserListMviViewModel
    ): MviFactory = object : MviFactory {
        // The factory returns the injected view model whatever class is requested.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = userListMviViewModel as T
    }

    fun provideIntent(): UserListMviModel.Intent = UserListMviModel.Intent.Load

    fun provideState(
        usersActivity: UsersActivity
    ): UserListMviModel.State {
        // The state starts with the activity's hub id, an empty list, null and every flag false.
        // The exception is isLimitedSubscriptionAccount, which is taken from isYavir.
        return UserListMviModel.State(
            usersActivity.deviceHubId,
            emptyList(),
            null,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            isLimitedSubscriptionAccount = usersActivity.isYavir,
        )
    }
}
