/*
 * One hub user's settings as the user settings screen shows them: the user's role, key and
 * permissions, and which of the permissions the hub and the signed-in user let the screen change.
 */
package com.jalrovik.presentation.hub.settings.user

open class UserSettings(
    val userId: Int,
    val permissions: Permissions,
    val isMasterUser: Boolean,
    /** The user's Bluetooth access key; 0 when the user has none. */
    val accessKeyId: Long,
    val canDeleteUsers: Boolean,
    val footerText: String,
) {
    val isBleEnabled: Boolean get() = accessKeyId != 0L

    val footerAvailable: Boolean get() = footerText.isNotEmpty()

    /** The same user with the fields given changed; a guest stays a guest. */
    open fun copy(
        permissions: Permissions = this.permissions,
        isMasterUser: Boolean = this.isMasterUser,
        accessKeyId: Long = this.accessKeyId,
    ): UserSettings = UserSettings(userId, permissions, isMasterUser, accessKeyId, canDeleteUsers, footerText)

    fun withPermission(permissions: Permissions): UserSettings = copy(permissions = permissions)

    /** What the user may do, and which of these switches the screen offers ("...Supported"). */
    data class Permissions(
        val adminSwitchSupported: Boolean,
        val editNotificationPermissions: Boolean,
        val eventVisibility: Boolean,
        val changeUserPermissions: Boolean,
        val hasPrivacySettingsAccess: Boolean,
        val privacySwitchSupported: Boolean,
        val systemSettingSupported: Boolean,
        val systemSetting: Boolean,
        val perimetralArmDisarmSupported: Boolean,
        val arm: Boolean,
        val partialArm: Boolean,
        val disarm: Boolean,
        val panicButtonSupported: Boolean,
        val panicButton: Boolean,
        val camerasSupported: Boolean,
        val cameraWatch: Boolean,
        val switchControlsSupported: Boolean,
        val setStateCommands: Boolean,
        val roomsDevicesSupported: Boolean,
        val structureVisibility: Boolean,
        val chimesSupported: Boolean,
        val chimesEnabled: Boolean,
        val muteFireProtectSupported: Boolean,
        val muteFireProtect: Boolean,
        val passCodeSettingsSupported: Boolean,
        val groupsSettingsSupported: Boolean,
        val updatePasswordSupported: Boolean,
        val bleSettingSupported: Boolean,
        val systemResetPermissionsSupported: Boolean,
        val cancelRightsSupported: Boolean,
    )
}
