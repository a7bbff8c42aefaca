/*
 * Hub settings as the hub settings screens edit them, by section; each section is saved as the
 * hub fields of the same names.
 */
package unnamed

import com.jalrovik.realm.model.AXHub
import org.json.JSONObject

/**
 * Groups the settings sections as nested classes. Each data class is filled from the stored hub by
 * its companion's from() and turned back into a JSONObject by toJson().
 */
class HubSettings {
    class Section {
        /** The cellular modem; sim1 and sim2 are the SIM cards' numbers. */
        data class GsmSettings(
            val gsmEnabled: Boolean,
            val isRoamingAvailable: Boolean,
            val isRoaming: Boolean,
            val isVirtualOperatorAllowedAvailable: Boolean,
            val isVirtualOperatorAllowed: Boolean,
            val isDisabledCmpAvailable: Boolean,
            val isDisabledCmp: Boolean,
            val isSim1Available: Boolean,
            val sim1: String,
            val isSim2Available: Boolean,
            val sim2: String,
        ) {
            /**
             * Only the four toggles are written. The availability flags and the SIM numbers are
             * read from the hub for display and do not appear in the JSON.
             */
            fun toJson(): JSONObject = JSONObject()
                .put("gsmEnabled", gsmEnabled)
                .put("roaming", isRoaming)
                .put("virtualOperatorAllowed", isVirtualOperatorAllowed)
                .put("disabledCmp", isDisabledCmp)

            companion object {
                // Arguments follow the constructor's order. A null SIM number becomes an empty
                // string through orEmpty, so sim1 and sim2 are never null here.
                fun from(hub: AXHub) = GsmSettings(
                    hub.isGsmEnabled, hub.isRoamingAvailable, hub.isRoaming, hub.isVirtualOperatorAllowedAvailable, hub.isVirtualOperatorAllowed,
                    hub.isDisabledCmpAvailable, hub.isDisabledCmp, hub.isSim1Available, hub.sim1.orEmpty(), hub.isSim2Available, hub.sim2.orEmpty(),
                )
            }
        }
    }

    /**
     * Alarms holds only Confirmation, which pairs the intrusion and hold-up confirmation settings.
     */
    class Alarms {
        class Confirmation {
            /** Intrusion alarms confirmed by a second device within the timeout, in minutes. */
            data class IntrusionSettings(
                val isVerificationEnabled: Boolean,
                val verificationTimeout: Int,
                val tamperAlarmConfirmation: Boolean,
                val confirmedAlarmOnDelayedDevices: Boolean,
            ) {
                /**
                 * All four values are written as held. The timeout goes in as the plain Int
                 * minutes that from() read.
                 */
                fun toJson(): JSONObject = JSONObject()
                    .put("verificationEnabled", isVerificationEnabled)
                    .put("verificationTimeout", verificationTimeout)
                    .put("tamperAlarmConfirmation", tamperAlarmConfirmation)
                    .put("confirmedAlarmOnDelayedDevices", confirmedAlarmOnDelayedDevices)

                companion object {
                    // Values are copied straight from the hub with no defaults or range checks.
                    fun from(hub: AXHub) = IntrusionSettings(
                        hub.isVerificationEnabled, hub.verificationTimeout, hub.isTamperAlarmConfirmation, hub.isConfirmedAlarmOnDelayedDevices,
                    )
                }
            }

            /** Hold-up alarms confirmed by a second hold-up device within the timeout, in minutes. */
            data class HoldUpSettings(val huDevicesPD6662: Boolean, val verificationTimeoutHU: Int) {
                /**
                 * Both values are written unchanged under the same key names that from() reads
                 * through the hub's getters.
                 */
                fun toJson(): JSONObject = JSONObject().put("huDevicesPD6662", huDevicesPD6662).put("verificationTimeoutHU", verificationTimeoutHU)

                companion object {
                    fun from(hub: AXHub) = HoldUpSettings(hub.isHuDevicesPD6662, hub.verificationTimeoutHU)
                }
            }
        }
    }

    /**
     * Network holds the Ethernet adapter's settings.
     */
    class Network {
        /** The hub's Ethernet adapter; the addresses apply to a STATIC connection. */
        data class Ethernet(
            val isEnabled: Boolean,
            val dhcp: Boolean,
            val connection: EthernetConnectionType,
            val ip: String,
            val mask: String,
            val gate: String,
            val dns: String,
        ) {
            /**
             * The dhcp flag is not written because it is derived from connection. The connection
             * is sent as its enum constant name, for example "STATIC".
             */
            fun toJson(): JSONObject = JSONObject()
                .put("ethernetEnabled", isEnabled)
                .put("ethernetConnection", connection.name)
                .put("ethernetIp", ip)
                .put("ethernetMask", mask)
                .put("ethernetGate", gate)
                .put("ethernetDns", dns)

            companion object {
                // A stored connection name that is null falls back to DHCP. A non-null name that
                // matches no EthernetConnectionType constant makes valueOf throw
                // IllegalArgumentException.
                fun from(hub: AXHub): Ethernet {
                    // Example: a stored "STATIC" gives connection STATIC and dhcp false, while a
                    // null gives DHCP and dhcp true.
                    val connection = hub.ethernetConnection?.let(EthernetConnectionType::valueOf) ?: EthernetConnectionType.DHCP
                    // Each address that is null in the hub becomes an empty string, so the
                    // addresses are never null even for a DHCP connection.
                    return Ethernet(
                        hub.isEthernetEnabled, connection == EthernetConnectionType.DHCP, connection, hub.ethernetIp.orEmpty(),
                        hub.ethernetMask.orEmpty(), hub.ethernetGate.orEmpty(), hub.ethernetDns.orEmpty(),
                    )
                }
            }
        }
    }
    /**
     * Category holds the monitoring station settings.
     */
    class Category {
        /** How the hub reports to the monitoring station: protocol, addresses, channels, periodic test (seconds) and SIA options. */
        data class Settings(
            val protocol: MonitoringProtocol,
            val ip: String,
            val port: Int,
            val ip2: String,
            val port2: Int,
            val isEthernetEnabled: Boolean,
            val isCellularEnabled: Boolean,
            val isWifiEnabled: Boolean,
            val isPingEnabled: Boolean,
            val pingInterval: Int,
            val isConnectOnDemandEnabled: Boolean,
            val siaAccountNumber: String,
            val isSiaEncryptionEnabled: Boolean,
            val siaEncryptionKey: String,
            val isAlarmAsMalfunctionEnabled: Boolean,
            val isSendPanicButtonLocationEnabled: Boolean,
        ) {
            /**
             * Every field is written under a cms- or sia-prefixed key. The protocol goes in as its
             * enum constant name, and the ports and ping interval go in as Ints.
             */
            fun toJson(): JSONObject = JSONObject()
                .put("cmsProtocol", protocol.name).put("cmsIp", ip).put("cmsPort", port).put("cmsIp2", ip2).put("cmsPort2", port2)
                .put("cmsEthernet", isEthernetEnabled).put("cmsCellular", isCellularEnabled).put("cmsWifi", isWifiEnabled)
                .put("cmsPing", isPingEnabled).put("cmsPingInterval", pingInterval).put("cmsConnectOnDemand", isConnectOnDemandEnabled)
                .put("siaAccountNumber", siaAccountNumber).put("siaEncryption", isSiaEncryptionEnabled).put("siaEncryptionKey", siaEncryptionKey)
                .put("cmsAlarmAsMalfunction", isAlarmAsMalfunctionEnabled).put("cmsSendPanicLocation", isSendPanicButtonLocationEnabled)

            /**
             * from() fills in defaults where the hub holds nothing usable.
             */
            companion object {
                // A null protocol falls back to CONTACT_ID, and an unknown name makes valueOf
                // throw. A ping interval of zero or less becomes 60: for example, 0 gives 60 and
                // 30 stays 30. Null strings become empty strings.
                fun from(hub: AXHub) = Settings(
                    hub.cmsProtocol?.let(MonitoringProtocol::valueOf) ?: MonitoringProtocol.CONTACT_ID, hub.cmsIp.orEmpty(), hub.cmsPort,
                    hub.cmsIp2.orEmpty(), hub.cmsPort2, hub.isCmsEthernet, hub.isCmsCellular, hub.isCmsWifi, hub.isCmsPing,
                    hub.cmsPingInterval.takeIf { it > 0 } ?: 60, hub.isCmsConnectOnDemand, hub.siaAccountNumber.orEmpty(),
                    hub.isSiaEncryption, hub.siaEncryptionKey.orEmpty(), hub.isCmsAlarmAsMalfunction, hub.isCmsSendPanicLocation,
                )
            }
        }
    }
}
