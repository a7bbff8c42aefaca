/*
 * A user of the hub with the permissions the notification settings screen edits.
 */
package unnamed

data class User(val userId: Int, val permissions: Permissions) {
    data class Permissions(val eventVisibility: Boolean)

    fun withPermission(permissions: Permissions) = copy(permissions = permissions)
}
