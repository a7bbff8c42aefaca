/*
 * The arming and disarming screen's state, read from the hub.
 */
package unnamed

import com.jalrovik.presentation.hub.settings.devices.HubDeviceSelection
import com.jalrovik.realm.model.AXHub

class ArmingDisarmingContract {

    data class State(
        val hubId: Int,
        val hubSettings: HubSettingsModel.Section.ArmingDisarming,
        val devicesCount: Int,
        val showDevicesWarning: Boolean,
        val showRemoteNotifRedWarning: Boolean,
        val isDisarmByKeypadVisible: Boolean,
    ) {
        companion object {
            /**
             * devicesCount is the number of devices that complete two-stage arming; a compliant
             * hub needs one, and a delay of at least 30 seconds before alarms are sent.
             */
            fun from(hub: AXHub): State {
                val devicesCount = HubDeviceSelection.SECOND_STAGE.ids(hub).size
                val settings = HubSettingsModel.Section.ArmingDisarming.from(hub)
                return State(hub.objectId, settings, devicesCount, devicesCount < 1, settings.remoteNotificationDelay < 30, hub.isKeypadDisarmingAvailable)
            }
        }
    }
}
