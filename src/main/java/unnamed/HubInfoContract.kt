/*
 * The hub info screen's state: the hub, and what the user may do with its settings.
 */
package unnamed

class HubInfoContract {
    /** editPermission is null when the user may not open the hub's settings. */
    data class HubInfoData(val hub: Hub?, val editPermission: EditPermission?, val isNeedAnimate: Boolean)

    enum class EditPermission { EDIT, VIEW }
}
