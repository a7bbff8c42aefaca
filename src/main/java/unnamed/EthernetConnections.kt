/*
 * The ways an Ethernet adapter gets its address, and their picker entries.
 */
package unnamed

import androidx.annotation.StringRes
import com.jalrovik.pro.R

/** The picker's entries, one per way of getting an address, with the type's name as id. */
val adapterConnectionList: List<PickerOption>
    get() = listOf(EthernetConnectionType.DHCP, EthernetConnectionType.STATIC).map { PickerOption(it.name, getText(it)) }

fun getText(type: EthernetConnectionType): String = getString(type.getText())

/** The type's label. */
@StringRes
@JvmName("getTextRes")
fun EthernetConnectionType.getText(): Int = when (this) {
    EthernetConnectionType.OFF -> R.string.off
    EthernetConnectionType.DHCP -> R.string.dhcp
    EthernetConnectionType.STATIC -> R.string.static_ip
}
