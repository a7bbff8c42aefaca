/*
 * The fire detectors screen's state, read from the hub.
 */
package unnamed

import com.jalrovik.realm.model.AXHub

sealed class FireDetectorsUiState {
    data class Content(
        val fireDetectors: HubSettingsModel.Group.FireDetectors,
        val muteFirstAvailable: Boolean,
        val isExistFireBaseDevices: Boolean,
    ) : FireDetectorsUiState() {
        companion object {
            fun from(hub: AXHub) = Content(HubSettingsModel.Group.FireDetectors.from(hub), hub.isMuteFirstAvailable, hub.isFireBaseDevices)
        }
    }
}
