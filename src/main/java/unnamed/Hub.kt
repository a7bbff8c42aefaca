/*
 * A hub as its settings screens see it: its id, name and the settings of its Wi-Fi adapter (the
 * network it is joined to, or was last told to join).
 */
package unnamed

data class Hub(val id: Int, val name: String, val settings: Settings) {

    data class Settings(val wifi: Wifi) {

        data class Wifi(val isEnabled: Boolean, val network: Network) {

            data class Network(
                val ssid: String = "",
                val security: Security = Security.OPEN,
                val signal: Signal = Signal.NONE,
                val isAdapterOnline: Boolean? = false,
                val connection: ConnectionType = ConnectionType.DHCP,
                val ip: String = "",
                val mask: String = "",
                val gate: String = "",
                val dns: String = "",
            )

            enum class Security { OPEN, WEP, WPA, WPA2 }

            /** Signal strength in bars; the row's indicator shows value of 3. */
            enum class Signal(val value: Int) { NONE(0), WEAK(1), MEDIUM(2), STRONG(3) }
        }
    }
}
