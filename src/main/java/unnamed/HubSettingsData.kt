/*
 * Hub settings data of the service section, as the hub settings screens edit them.
 */
package unnamed

import com.jalrovik.realm.model.AXHub
import org.json.JSONObject

class HubSettingsData {
    class Service {
        /** What the hub checks before it arms (system integrity check). */
        data class IntegrityCheck(
            val isBatteryCharge: Boolean,
            val isHubPowered: Boolean,
            val isTampered: Boolean,
            val isHighNoiseLevel: Boolean,
            val isActiveChannels: Boolean,
            val isCMSActiveChannels: Boolean,
        ) {
            fun toJson(): JSONObject = JSONObject()
                .put("checkBatteryCharge", isBatteryCharge)
                .put("checkHubPowered", isHubPowered)
                .put("checkTampered", isTampered)
                .put("checkHighNoiseLevel", isHighNoiseLevel)
                .put("checkActiveChannels", isActiveChannels)
                .put("checkCmsActiveChannels", isCMSActiveChannels)

            companion object {
                fun from(hub: AXHub) = IntegrityCheck(
                    hub.isCheckBatteryCharge, hub.isCheckHubPowered, hub.isCheckTampered,
                    hub.isCheckHighNoiseLevel, hub.isCheckActiveChannels, hub.isCheckCmsActiveChannels,
                )
            }
        }
    }
}
