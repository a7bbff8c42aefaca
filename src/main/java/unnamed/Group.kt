/*
 * A security group of a hub: its list row, its settings, and the states of the group list and
 * group settings screens.
 */
package unnamed

data class Group(
    val groupId: Int,
    val groupName: String,
    val imageUrl: String?,
    val groupSettings: GroupSettings,
) {
    data class GroupSettings(
        val bulkArmEnabled: Boolean,
        val bulkDisarmEnabled: Boolean,
        val twoStageArmingAvailable: Boolean,
        val twoStageArmingEnabled: Boolean,
    )
}

data class GroupItem(val groupId: Int, val groupName: String?, val imageUrl: String?, val numDevicesBound: Int)

class GroupListContract {
    data class State(
        val isLoaded: Boolean = false,
        val groups: List<GroupItem>? = null,
        val isGroupModeSwitchSupported: Boolean = false,
        val groupsModeEnabled: Boolean = false,
        val allDevicesToGroupsBound: Boolean = false,
        val isHubOnline: Boolean = false,
        val canAddGroup: Boolean = false,
    )
}

class GroupSettingsState {
    data class GroupSettingsData(val group: Group? = null, val isHubOnline: Boolean = false)
}
