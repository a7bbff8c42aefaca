/*
 * The cellular settings screen's state, read from the hub.
 */
package unnamed

import com.jalrovik.realm.model.AXHub

class GsmSettingsContract {
    data class State(val hubId: Int, val gsmSettings: HubSettings.Section.GsmSettings) {
        companion object {
            fun from(hub: AXHub) = State(hub.objectId, HubSettings.Section.GsmSettings.from(hub))
        }
    }
}
