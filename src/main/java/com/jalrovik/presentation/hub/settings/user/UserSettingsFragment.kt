/*
 * One hub user's settings (argument "userId"): role, permissions, key, notifications, and the
 * buttons that end the user's access; each change goes to the cloud and comes back through Realm.
 * Once the user is gone from the hub, the screen closes.
 */
package com.jalrovik.presentation.hub.settings.user

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.user.epoxy.UserSettingsController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import unnamed.Log
import unnamed.ToastOnFailure
import unnamed.navigateSafe

class UserSettingsFragment : HubSettingsScreenFragment() {
    private val repository = HubUserRepository()
    private val userId: Int get() = requireArguments().getInt(ARG_USER_ID)

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        UserSettingsController(
            onSettingsChanged = { repository.save(hubId, it, ToastOnFailure()) },
            addKey = { Log.i("Key of user $userId on hub $hubId: ${if (it) "add" else "delete"}") },
            openGroups = { Log.i("Groups of user $userId on hub $hubId") },
            cancelAccess = { repository.delete(hubId, userId, ToastOnFailure()) },
            passcodeSettings = { Log.i("Passcode of user $userId on hub $hubId") },
            restorationAfterAlarm = {
                findNavController().navigateSafe(R.id.to_user_reset_after_alarm, bundleOf(ARG_USER_ID to userId))
            },
            deleteUser = { repository.delete(hubId, userId, ToastOnFailure()) },
            openNotificationsSettings = {
                findNavController().navigateSafe(R.id.to_user_notifications, bundleOf(ARG_USER_ID to userId))
            },
        )
    }

    override fun render(hub: AXHub) {
        val user = repository.user(hub.objectId, userId)
        if (user == null) {
            if (isResumed) findNavController().popBackStack()
            return
        }
        controller.setData(repository.settingsState(hub, user))
    }

    companion object {
        const val ARG_USER_ID = "userId"
    }
}
