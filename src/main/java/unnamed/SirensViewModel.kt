/*
 * The sirens screen's state, read from the hub.
 */
package unnamed

import com.jalrovik.presentation.hub.settings.devices.HubDeviceSelection
import com.jalrovik.realm.model.AXHub

class SirensViewModel {
    data class State(
        val hubId: Int,
        val hubSettings: HubModel.Settings.SirensSettings,
        val showUlSpecificSirenSound: Boolean,
        val isUlSpecificWarning: Boolean,
        val showNfa2pSpecificSirenSound: Boolean,
        val isNfa2pSpecificWarning: Boolean,
        val showPostAlarmIndication: Boolean,
        val devicesCount: Int,
        val showSoundIndications: Boolean,
    ) {
        companion object {
            /**
             * Each show flag is the hub's own support flag. Each warning flag is true when the
             * matching unsupported selection lists at least one device. devicesCount counts the
             * post-alarm selection. showSoundIndications repeats the UL support flag.
             */
            fun from(hub: AXHub) = State(
                hub.objectId, HubModel.Settings.SirensSettings.from(hub),
                hub.isUlSirenSoundSupported, HubDeviceSelection.UL_UNSUPPORTED.ids(hub).isNotEmpty(),
                hub.isNfa2pSirenSoundSupported, HubDeviceSelection.NFA2P_UNSUPPORTED.ids(hub).isNotEmpty(),
                hub.isPostAlarmIndicationSupported, HubDeviceSelection.POST_ALARM_INDICATION.ids(hub).size,
                // The keypad beeps are sound indications of the UL pattern.
                hub.isUlSirenSoundSupported,
            )
        }
    }
}
