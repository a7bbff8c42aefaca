/*
 * The data of the hub's Wi-Fi screens: the network list, the password of a secured network, a
 * network typed in by hand, and the joined network's address settings.
 */
package unnamed

import unnamed.Hub.Settings.Wifi

object WiFiListScreen {
    /** wifiList is null until the hub has answered a scan. */
    data class State(val hub: Hub? = null, val wifiList: List<Wifi.Network>? = null, val isWiFiEnabled: Boolean = false)
}

object WiFiConnectScreen {
    data class State(val hubName: String, val ssid: String)
}

object WiFiConnect {
    data class Data(val wifi: Wifi)
}

data class WiFiSettingsData(val wifi: Wifi, val isSettingsEnabled: Boolean)
