/*
 * Settings of a device of the account as its settings screens edit them; the hub's own are under Hub.
 */
package unnamed

import com.jalrovik.realm.model.AXHub
import org.json.JSONObject

class DeviceSettings {
    class Hub {
        /** How the hub and the server watch their connection; delays in seconds. */
        data class ServerConnection(
            val hubOfflineAlarm: Short,
            val hubPingPeriod: Short,
            val isConnectionLostAsMalfunction: Boolean,
            val notifyOfLossEthernet: Boolean,
            val notifyOfLossCellular: Boolean,
            val notifyOfLossWifiSupported: Boolean,
            val notifyOfLossWifi: Boolean,
            val lossNotificationDelay: Int,
        ) {
            fun toJson(): JSONObject = JSONObject()
                .put("hubOfflineAlarm", hubOfflineAlarm.toInt())
                .put("hubPingPeriod", hubPingPeriod.toInt())
                .put("connectionLostAsMalfunction", isConnectionLostAsMalfunction)
                .put("notifyOfLossEthernet", notifyOfLossEthernet)
                .put("notifyOfLossCellular", notifyOfLossCellular)
                .put("notifyOfLossWifi", notifyOfLossWifi)
                .put("lossNotificationDelay", lossNotificationDelay)

            companion object {
                fun from(hub: AXHub) = ServerConnection(
                    hub.hubOfflineAlarm.toShort(), hub.hubPingPeriod.toShort(), hub.isConnectionLostAsMalfunction, hub.isNotifyOfLossEthernet,
                    hub.isNotifyOfLossCellular, hub.isNotifyOfLossWifiSupported, hub.isNotifyOfLossWifi, hub.lossNotificationDelay,
                )
            }
        }
    }
}
