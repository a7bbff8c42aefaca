/*
 * The Ethernet settings screen's state, read from the hub; the settings can change while it is online.
 */
package unnamed

import com.jalrovik.realm.model.AXHub

class EthernetSettingsState {
    data class Data(val ethernet: HubSettings.Network.Ethernet, val isSettingsEnabled: Boolean) {
        companion object {
            fun from(hub: AXHub) = Data(HubSettings.Network.Ethernet.from(hub), hub.isServerConnection.toInt() == 1)
        }
    }
}
