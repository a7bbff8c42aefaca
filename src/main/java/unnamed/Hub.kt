/*
 * A hub as its info and settings screens show it, built from the hub stored in Realm; its Wi-Fi
 * state and settings (the network it is joined to, or was last told to join) come from the hub's adapter.
 */
package unnamed

import com.jalrovik.App
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXWifi

data class Hub(
    val hexId: String,
    val hubSubType: HubSubType,
    val subColor: Int,
    val firmware: HubFirmware,
    val largeImage: Image?,
    val online: Boolean,
    val externalPowerState: ExternalPowerState,
    val malfunctionError: String,
    val resetRequired: Boolean,
    val battery: Int,
    val batteryError: Boolean,
    val lidState: LidState,
    val isGprsEnabled: Boolean,
    val isGsmConnected: Boolean,
    val gsmSignalLevel: Int,
    val isWifiEnabled: Boolean,
    val isWifiConnected: Boolean,
    val wifiSignalLevel: Int,
    val isEthConnected: Boolean,
    val wifiDisabledDueToHw: Boolean,
    val settings: Settings,
    val isDoubleSimAvailable: Boolean,
    val sim1Number: String,
    val sim2Number: String,
    val activeSimCard: SimCard,
    val averageNoise: Int,
    val averageNoise2: Int,
    val averageNoiseDataChannelAvailable: Boolean,
    val averageNoiseDataChannel: Int,
    val isCmsAvailable: Boolean,
    val activeCmsChannels: Int,
    val id: Int = 0,
    val name: String = "",
) {
    data class Image(val path: String)

    data class Settings(val ethernet: Ethernet, val bus: Bus, val wifi: Wifi = Wifi(false, Wifi.Network())) {
        data class Ethernet(val isEnabled: Boolean)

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

        /** The Fibra hub's wired lines. */
        data class Bus(val busShortCircuit: Boolean, val busOverVoltage: Boolean, val bussesPowerSupply: PowerSupply)

        enum class PowerSupply {
            ENABLED, DISABLED, UNKNOWN;

            val enabled get() = this == ENABLED
            val disabled get() = this == DISABLED
            val unknown get() = this == UNKNOWN
        }
    }

    enum class HubSubType(val value: Int) {
        HUB(0), YAVIR(3), YAVIR_PLUS(4), FIBRA(8), FIBRA_PLUS(11);

        companion object {
            fun of(value: Int) = values().firstOrNull { it.value == value } ?: HUB
        }
    }

    /** The firmware version, a number like 206100 (2.6.100); later versions compare greater. */
    data class HubFirmware(val version: Int) {
        fun equalsOrGreater(other: Version) = version >= other.since

        enum class Version(val since: Int) { C(206000) }
    }

    enum class ExternalPowerState { CONNECTED, DISCONNECTED, UNKNOWN }

    enum class WifiSignalState { LOW, MEDIUM, HIGH, OFF, NOT_APPLICABLE, NOT_AVAILABLE }

    /** A Yavir hub reports no level while it charges its battery. */
    val yavirBatteryAvailable: Boolean get() = isYavirFlavored && battery.toShort() < 0 && online
    val batteryAlert: Boolean get() = batteryError || battery in 0..20
    /** Noise above -80 dBm on a radio channel disturbs the devices' signal. */
    val isHighNoiseLevel: Boolean get() = averageNoise > -80 || averageNoise2 > -80
    val firmwareFooterText: String get() = "%d.%d.%d".format(firmware.version / 100000, firmware.version / 1000 % 100, firmware.version % 1000)

    companion object {
        /** The hub as Realm holds it; its Wi-Fi state is its adapter's, where the adapter is stored. */
        fun from(ax: AXHub) = from(ax, App.getRealm().where(AXWifi::class.java).equalTo("hubIdBound", ax.objectId).findFirst())

        private fun from(ax: AXHub, wifi: AXWifi?) = Hub(
            hexId = Integer.toHexString(ax.objectId).uppercase(),
            hubSubType = HubSubType.of(ax.hubSubtype),
            subColor = ax.color,
            firmware = HubFirmware(ax.firmWareVersion),
            largeImage = ax.imageUrl?.takeIf { it.isNotEmpty() }?.let(::Image),
            online = ax.isServerConnection.toInt() == 1,
            externalPowerState = if (ax.hubPowered == 1) ExternalPowerState.CONNECTED else ExternalPowerState.DISCONNECTED,
            malfunctionError = ax.malfunction.orEmpty(),
            resetRequired = ax.isResetRequired,
            battery = ax.battery,
            batteryError = ax.isBatteryError,
            lidState = if (ax.tampered == 1) LidState.OPEN else LidState.CLOSED,
            isGprsEnabled = ax.isGsmEnabled,
            isGsmConnected = ax.isGsmConnected,
            gsmSignalLevel = ax.gsmSignalLevel,
            isWifiEnabled = wifi?.enabled ?: ax.isWifiEnabled,
            isWifiConnected = wifi?.let { it.enabled && it.adapterOnline } ?: ax.isWifiConnected,
            wifiSignalLevel = wifi?.signal ?: ax.wifiSignalLevel,
            isEthConnected = ax.isEthConnected,
            wifiDisabledDueToHw = ax.isWifiDisabledDueToHw,
            settings = Settings(Settings.Ethernet(ax.isEthernetEnabled), Settings.Bus(
                ax.isBusShortCircuit, ax.isBusOverVoltage,
                Settings.PowerSupply.values().firstOrNull { it.name == ax.busPowerSupply } ?: Settings.PowerSupply.UNKNOWN,
            )),
            isDoubleSimAvailable = ax.isSim2Available,
            sim1Number = ax.sim1.orEmpty(),
            sim2Number = ax.sim2.orEmpty(),
            activeSimCard = if (ax.activeSim == 2) SimCard.SIM_2 else SimCard.SIM_1,
            averageNoise = ax.averageNoise,
            averageNoise2 = ax.averageNoise2,
            averageNoiseDataChannelAvailable = ax.isAverageNoiseDataChannelAvailable,
            averageNoiseDataChannel = ax.averageNoiseDataChannel,
            isCmsAvailable = ax.isCmsAvailable,
            activeCmsChannels = ax.activeCmsChannels,
            id = ax.objectId,
            name = ax.hubName.orEmpty(),
        )
    }
}

enum class LidState { OPEN, CLOSED }

enum class SimCard { SIM_1, SIM_2 }

/** The hub's connection and power, as its info rows show them. */
data class HubState(val online: Boolean, val wifiSignalState: Hub.WifiSignalState, val externalPowerState: Hub.ExternalPowerState)

val Hub.state: HubState
    get() = HubState(
        online,
        when {
            !isWifiEnabled -> Hub.WifiSignalState.NOT_AVAILABLE
            !isWifiConnected -> Hub.WifiSignalState.OFF
            wifiSignalLevel == Short.MIN_VALUE.toInt() -> Hub.WifiSignalState.NOT_APPLICABLE
            wifiSignalLevel >= 3 -> Hub.WifiSignalState.HIGH
            wifiSignalLevel == 2 -> Hub.WifiSignalState.MEDIUM
            else -> Hub.WifiSignalState.LOW
        },
        externalPowerState,
    )

/** Yavir hubs are subtypes 3 and 4. */
val AXHub.isYavir: Boolean get() = Hub.HubSubType.of(hubSubtype).let { it == Hub.HubSubType.YAVIR || it == Hub.HubSubType.YAVIR_PLUS }

val Hub.isFibra: Boolean get() = hubSubType == Hub.HubSubType.FIBRA || hubSubType == Hub.HubSubType.FIBRA_PLUS

val Hub.isYavirFlavored: Boolean get() = hubSubType == Hub.HubSubType.YAVIR || hubSubType == Hub.HubSubType.YAVIR_PLUS

/** A restore is asked for only while the hub is online to take it. */
fun Hub.resetRequiredAndAvailable(): Boolean = resetRequired && online
