/*
 * The Ethernet settings screens' state: the hub's (Data) or a device's (Loaded), read from Realm;
 * the settings can change while the hub or device is online.
 */
package unnamed

import com.jalrovik.realm.model.AXHub

class EthernetSettingsState {
    data class Data(val ethernet: HubSettings.Network.Ethernet, val isSettingsEnabled: Boolean) {
        companion object {
            fun from(hub: AXHub) = Data(HubSettings.Network.Ethernet.from(hub), hub.isServerConnection.toInt() == 1)
        }
    }

    /** A device's adapter (null while the device is not read yet) and whether it also reaches the hub by Jeweller. */
    data class Loaded(val ethernetDevice: EthernetDevice?, val isSettingsEnabled: Boolean, val hasJewellerConnection: Boolean)
}
