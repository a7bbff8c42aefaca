/*
 * The ways the hub's Ethernet adapter gets its address, and their picker entries.
 */
package unnamed

import com.jalrovik.pro.R

/** The picker's entries, one per connection type, with the type's name as id. */
val adapterConnectionList: List<PickerOption>
    get() = EthernetConnectionType.values().map { PickerOption(it.name, getText(it)) }

fun getText(type: EthernetConnectionType): String = getString(
    when (type) {
        EthernetConnectionType.DHCP -> R.string.dhcp
        EthernetConnectionType.STATIC -> R.string.static_ip
    }
)
