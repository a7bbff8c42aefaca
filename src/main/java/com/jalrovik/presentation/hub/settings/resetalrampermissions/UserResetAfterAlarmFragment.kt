/*
 * One hub user's reset-after-alarm permissions (argument "userId"): after which events the user
 * may restore the system; the power and connection rows only on a hub with base-station
 * indications. Each change goes to the cloud and comes back through Realm.
 */
package com.jalrovik.presentation.hub.settings.resetalrampermissions

import androidx.navigation.fragment.findNavController
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.resetalrampermissions.epoxy.ResetAfterAlarmUserPermissions
import com.jalrovik.presentation.hub.settings.user.HubUserRepository
import com.jalrovik.presentation.hub.settings.user.UserSettingsFragment
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXUser
import org.json.JSONObject
import unnamed.ResetAfterAlarmSettings
import unnamed.ToastOnFailure

/**
 * Shows one user's restore permissions. It leaves the screen when the user is no longer on the
 * hub.
 */
class UserResetAfterAlarmFragment : HubSettingsScreenFragment() {
    /**
     * A new repository is made for each fragment instance.
     */
    private val repository = HubUserRepository()
    /**
     * The argument is read on every access; Bundle.getInt gives 0 when it is missing.
     */
    private val userId: Int get() = requireArguments().getInt(UserSettingsFragment.ARG_USER_ID)

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // Every change sends all eight restore flags together with the user's objectId, not only
        // the one that changed.
        ResetAfterAlarmUserPermissions { permissions ->
            val changes = permissions.run {
                JSONObject().put("objectId", userId)
                    .put("restoreTamperAlarm", restoreTamperAlarm).put("restoreUnconfirmedAlarm", restoreUnconfirmedAlarm)
                    .put("restoreUnconfirmedHuAlarm", restoreUnconfirmedHuAlarm).put("restoreConfirmedAlarm", restoreConfirmedAlarm)
                    .put("restoreConfirmedHuAlarm", restoreConfirmedHuAlarm).put("restoreExternalPowerFailure", restoreExternalPowerFailure)
                    .put("restoreServerConnectionLoss", restoreServerConnectionLoss).put("restoreOtherMalfunctions", restoreOtherMalfunctions)
            }
            // On failure a toast shows. The displayed values change only when a new render brings
            // the user's record again.
            repository.save(hubId, changes, ToastOnFailure())
        }
    }

    override fun render(hub: AXHub) {
        // Looks the user up by both hub and user id, so the same user id on another hub does not
        // match.
        val user = repository.user(hub.objectId, userId)
        if (user == null) {
            // A missing user pops the screen only while it is resumed. A render at another time
            // just returns and shows nothing new.
            if (isResumed) findNavController().popBackStack()
            return
        }
        // The second argument decides whether the power and connection rows are shown.
        controller.setData(permissions(user), hub.isBsIndicationsSupport)
    }

    /**
     * The positional order matches the restore keys sent above.
     */
    private fun permissions(user: AXUser) = ResetAfterAlarmSettings.UserPermissions(
        user.isRestoreTamperAlarm, user.isRestoreUnconfirmedAlarm, user.isRestoreUnconfirmedHuAlarm, user.isRestoreConfirmedAlarm,
        user.isRestoreConfirmedHuAlarm, user.isRestoreExternalPowerFailure, user.isRestoreServerConnectionLoss, user.isRestoreOtherMalfunctions,
    )
}
