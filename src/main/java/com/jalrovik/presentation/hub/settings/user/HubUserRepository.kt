/*
 * The hub's users as the user screens show them: read live from Realm, with the signed-in user's
 * own record deciding what may be changed; changes go to the cloud, whose answer comes back
 * through Realm.
 */
package com.jalrovik.presentation.hub.settings.user

import com.jalrovik.App
import com.jalrovik.realm.model.AXAccount
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXUser
import org.json.JSONObject
import unnamed.FeatureFlag
import unnamed.HubSecurityClient
import unnamed.RequestCallback

class HubUserRepository {

    fun user(hubId: Int, userId: Int): AXUser? =
        App.getRealm().where(AXUser::class.java).equalTo("hubIdBound", hubId).equalTo("objectId", userId).findFirst()

    /** The signed-in user's record on the hub. */
    fun me(hubId: Int): AXUser? =
        App.getRealm().where(AXAccount::class.java).findFirst()?.let { user(hubId, it.objectId) }

    fun isEnabled(flag: FeatureFlag): Boolean = App.getSettings().getBoolean(flag.key, false)

    /** The user's settings screen: an admin changes the other users; anyone their own notifications. */
    fun settingsState(hub: AXHub, user: AXUser?): UserSettingsState {
        val me = me(hub.objectId)
        val admin = me?.isMaster == true
        val other = me?.objectId != user?.objectId
        val edit = admin && other
        val settings = user?.let {
            val permissions = UserSettings.Permissions(
                adminSwitchSupported = edit && !it.isGuest,
                editNotificationPermissions = admin || !other,
                eventVisibility = it.isEventVisibility,
                changeUserPermissions = edit,
                hasPrivacySettingsAccess = it.isPrivacyOfficer,
                privacySwitchSupported = me?.isPrivacyOfficer == true,
                systemSettingSupported = hub.isSystemSettingSupported,
                systemSetting = it.isSystemSetting,
                perimetralArmDisarmSupported = hub.isPerimetralArmDisarmSupported,
                arm = it.isArm,
                partialArm = it.isPartialArm,
                disarm = it.isDisarm,
                // Every user has a panic permission, which the hub checks on a panic.
                panicButtonSupported = true,
                panicButton = it.isPanic_button,
                camerasSupported = hub.isCamerasSupported,
                cameraWatch = it.isCameraWatch,
                switchControlsSupported = hub.isSwitchControlsSupported,
                setStateCommands = it.isSetStateCommands,
                roomsDevicesSupported = hub.isRoomsDevicesSupported,
                structureVisibility = it.isStructureVisibility,
                chimesSupported = hub.isChimesSupported,
                chimesEnabled = it.isChimesEnabled,
                muteFireProtectSupported = hub.isMuteFireProtectSupported,
                muteFireProtect = it.isMuteFireProtect,
                passCodeSettingsSupported = hub.isPassCodeSettingsSupported,
                groupsSettingsSupported = hub.isGroupsEnabled,
                updatePasswordSupported = hub.isUpdatePasswordSupported,
                bleSettingSupported = hub.isBleSettingSupported,
                systemResetPermissionsSupported = hub.isSystemResetPermissionsSupported,
                cancelRightsSupported = edit && it.isGuest,
            )
            if (it.isGuest) {
                GuestUser(it.objectId, permissions, it.isMaster, it.accessKeyId, false, it.userMail.orEmpty())
            } else {
                UserSettings(it.objectId, permissions, it.isMaster, it.accessKeyId, edit, it.userMail.orEmpty())
            }
        }
        return UserSettingsState(settings, isEnabled(FeatureFlag.NEW_EVENT_TYPES_3_ITERATION_ENABLED), hub.isPhotoOnDemandSupported)
    }

    /** Sends the user's role, permissions and key. */
    fun save(hubId: Int, settings: UserSettings, callback: RequestCallback) = save(
        hubId,
        settings.permissions.run {
            JSONObject().put("objectId", settings.userId).put("master", settings.isMasterUser).put("accessKeyId", settings.accessKeyId)
                .put("privacyOfficer", hasPrivacySettingsAccess).put("systemSetting", systemSetting)
                .put("arm", arm).put("partialArm", partialArm).put("disarm", disarm).put("panic_button", panicButton)
                .put("cameraWatch", cameraWatch).put("setStateCommands", setStateCommands).put("structureVisibility", structureVisibility)
                .put("chimesEnabled", chimesEnabled).put("muteFireProtect", muteFireProtect)
        },
        callback,
    )

    /** Sends the changed fields of the user (objectId and the fields). */
    fun save(hubId: Int, changes: JSONObject, callback: RequestCallback) = App.getConnectionManager().runWithConnection("UserSettings") {
        HubSecurityClient.getInstance().setUser(hubId, changes, callback)
    }

    /** Invites the e-mail's owner to the hub; the invite comes back through Realm. */
    fun invite(hubId: Int, email: String, callback: RequestCallback) = App.getConnectionManager().runWithConnection("InviteUsers") {
        HubSecurityClient.getInstance().inviteUsers(hubId, listOf(email), callback)
    }

    fun delete(hubId: Int, userId: Int, callback: RequestCallback) = App.getConnectionManager().runWithConnection("DeleteUser") {
        HubSecurityClient.getInstance().deleteUser(hubId, userId, callback)
    }
}
