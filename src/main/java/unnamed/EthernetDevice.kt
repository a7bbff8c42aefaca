/*
 * A device with an Ethernet adapter (the range extender): how the adapter gets its address, its
 * static addresses and MAC, whether it is online, and copies of the device with changed props.
 */
package unnamed

import com.jalrovik.realm.model.AXDevice
import org.json.JSONObject

interface EthernetDevice {
    val connection: EthernetConnectionType
    val isAdapterOnline: Boolean?
    val ip: String
    val mask: String
    val gate: String
    val macAddress: String

    /** The device with its Ethernet props changed by [block]. */
    fun copyWithEthernetProps(block: EthernetProps.Builder.() -> Unit): EthernetDevice
}

/** The adapter's settings (on/off, DHCP or static addresses) and its state (MAC, online). */
data class EthernetProps(
    val isEnabled: Boolean,
    val dhcp: Boolean,
    val ip: String,
    val mask: String,
    val gate: String,
    val macAddress: String,
    val isAdapterOnline: Boolean?,
) {
    val connection: EthernetConnectionType
        get() = when {
            !isEnabled -> EthernetConnectionType.OFF
            dhcp -> EthernetConnectionType.DHCP
            else -> EthernetConnectionType.STATIC
        }

    /** These props with the changes [block] makes. */
    fun changed(block: Builder.() -> Unit): EthernetProps = Builder(this).apply(block).build()

    /** The fields the cloud takes for the adapter's settings. */
    fun toJson(objectId: Int): JSONObject = JSONObject().put("objectId", objectId)
        .put("ethernetEnabled", isEnabled)
        .put("ethernetConnection", (if (dhcp) EthernetConnectionType.DHCP else EthernetConnectionType.STATIC).name)
        .put("ethernetIp", ip).put("ethernetMask", mask).put("ethernetGate", gate)

    class Builder(private val props: EthernetProps) {
        private var isEnabled = props.isEnabled
        private var dhcp = props.dhcp
        private var ip = props.ip
        private var mask = props.mask
        private var gate = props.gate

        fun setEnabled(enabled: Boolean) = apply { isEnabled = enabled }
        fun setDhcp(dhcp: Boolean) = apply { this.dhcp = dhcp }
        fun setIp(ip: String) = apply { this.ip = ip }
        fun setMask(mask: String) = apply { this.mask = mask }
        fun setGate(gate: String) = apply { this.gate = gate }

        fun build() = props.copy(isEnabled = isEnabled, dhcp = dhcp, ip = ip, mask = mask, gate = gate)
    }

    companion object {
        fun of(ax: AXDevice) = EthernetProps(
            ax.isEthernetEnabled, ax.ethernetConnection != EthernetConnectionType.STATIC.name, ax.ethernetIp.orEmpty(),
            ax.ethernetMask.orEmpty(), ax.ethernetGate.orEmpty(), ax.macAddress.orEmpty(), ax.isEthernetOnline,
        )
    }
}
