/*
 * The Wi-Fi pickers' options and texts: the security kinds and the IPv4 modes, each option's id
 * being its enum name.
 */
package unnamed

import com.jalrovik.pro.R
import unnamed.Hub.Settings.Wifi

object WiFiMappers {
    fun getText(security: Wifi.Security): String = when (security) {
        Wifi.Security.OPEN -> StringProvider.getString(R.string.wifi_security_open)
        else -> security.name
    }

    fun getText(connection: ConnectionType): String = StringProvider.getString(
        when (connection) {
            ConnectionType.DHCP -> R.string.connection_dhcp
            ConnectionType.STATIC -> R.string.connection_static
            ConnectionType.OFF -> R.string.connection_off
        }
    )

    fun getSecurityList(): List<DropDownItem> = Wifi.Security.values().map { DropDownItem(it.name, getText(it)) }

    fun getAdapterConnectionList(): List<DropDownItem> = ConnectionType.values().map { DropDownItem(it.name, getText(it)) }
}
