/*
 * A guest of the hub: a user with the hub's access for a while, whose settings have no privacy
 * switch and whose arming rights are kept.
 */
package com.jalrovik.presentation.hub.settings.user

class GuestUser(
    userId: Int,
    permissions: UserSettings.Permissions,
    isMasterUser: Boolean,
    accessKeyId: Long,
    canDeleteUsers: Boolean,
    footerText: String,
) : UserSettings(userId, permissions, isMasterUser, accessKeyId, canDeleteUsers, footerText) {

    override fun copy(permissions: UserSettings.Permissions, isMasterUser: Boolean, accessKeyId: Long): UserSettings =
        GuestUser(userId, permissions, isMasterUser, accessKeyId, canDeleteUsers, footerText)
}
