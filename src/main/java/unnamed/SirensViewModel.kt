/*
 * The sirens screen's state, read from the hub.
 */
package unnamed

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
            fun from(hub: AXHub) = State(
                hub.objectId, HubModel.Settings.SirensSettings.from(hub),
                hub.isUlSirenSoundSupported, hub.isUlSirenSoundUnsupportedBySirens,
                hub.isNfa2pSirenSoundSupported, hub.isNfa2pSirenSoundUnsupportedBySirens,
                hub.isPostAlarmIndicationSupported, hub.postAlarmIndicationDevicesCount,
                // The keypad beeps are sound indications of the UL pattern.
                hub.isUlSirenSoundSupported,
            )
        }
    }
}
