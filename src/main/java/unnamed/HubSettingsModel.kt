/*
 * Hub settings as the hub settings screens edit them, by section.
 */
package unnamed

import com.jalrovik.realm.model.AXHub
import org.json.JSONObject

/**
 * Groups settings sections as nested classes, each read from the hub by from() and written back by
 * toJson().
 */
class HubSettingsModel {
    /**
     * Section holds the arming and disarming settings.
     */
    class Section {
        /** Two-stage arming and the arming and disarming timers, in seconds. */
        data class ArmingDisarming(
            val isTwoStageArmingEnabled: Boolean,
            val secondStageExitTimer: Short,
            val finalDoorBounceTimer: Byte,
            val appExitTimer: Short,
            val remoteNotificationDelay: Byte,
            val disarmingByKeypad: Boolean,
        ) {
            /**
             * Each Short or Byte timer is widened with toInt, so the JSON holds plain int values.
             */
            fun toJson(): JSONObject = JSONObject()
                .put("twoStageArmingEnabled", isTwoStageArmingEnabled)
                .put("secondStageExitTimer", secondStageExitTimer.toInt())
                .put("finalDoorBounceTimer", finalDoorBounceTimer.toInt())
                .put("appExitTimer", appExitTimer.toInt())
                .put("remoteNotificationDelay", remoteNotificationDelay.toInt())
                .put("disarmingByKeypad", disarmingByKeypad)

            companion object {
                // The hub's timers are narrowed with toShort and toByte, which keep only the low
                // bits. For example, a finalDoorBounceTimer of 200 becomes -56 as a Byte, and so
                // does the Int that toJson later writes.
                fun from(hub: AXHub) = ArmingDisarming(
                    hub.isTwoStageArmingEnabled, hub.secondStageExitTimer.toShort(), hub.finalDoorBounceTimer.toByte(),
                    hub.appExitTimer.toShort(), hub.remoteNotificationDelay.toByte(), hub.isDisarmingByKeypad,
                )
            }
        }
    }

    /**
     * Group holds the fire detector settings.
     */
    class Group {
        /** Fire detectors: interconnected alarms, their delay (seconds), apartment mode and battery saving. */
        data class FireDetectors(
            val isFireInterconnected: Boolean,
            val isInterconnectWarning: Boolean,
            val isInterconnectDelayShow: Boolean,
            val interconnectDelayTimeout: Short,
            val isInterconnectApartmentModeShow: Boolean,
            val isInterconnectApartmentMode: Boolean,
            val isInterconnectIgnoreFirstAlarmShow: Boolean,
            val isHubFireDoubleImpulses: Boolean,
            val isPowerInSaveMode: Boolean,
        ) {
            /**
             * Only five of the nine values are written. The warning flag and the three Show flags
             * are read from the hub for display only.
             */
            fun toJson(): JSONObject = JSONObject()
                .put("fireInterconnected", isFireInterconnected)
                .put("interconnectDelayTimeout", interconnectDelayTimeout.toInt())
                .put("interconnectApartmentMode", isInterconnectApartmentMode)
                .put("hubFireDoubleImpulses", isHubFireDoubleImpulses)
                .put("powerInSaveMode", isPowerInSaveMode)

            companion object {
                // Each Show flag is true only when interconnection is on and the hub supports that
                // feature. For example, with isFireInterconnected false all three Show flags are
                // false, whatever the support flags say. The delay timeout is narrowed to Short,
                // keeping its low 16 bits.
                fun from(hub: AXHub) = FireDetectors(
                    hub.isFireInterconnected, hub.isInterconnectWarning, hub.isFireInterconnected && hub.isInterconnectDelaySupported,
                    hub.interconnectDelayTimeout.toShort(), hub.isFireInterconnected && hub.isInterconnectApartmentModeSupported,
                    hub.isInterconnectApartmentMode, hub.isFireInterconnected && hub.isInterconnectIgnoreFirstAlarmSupported,
                    hub.isHubFireDoubleImpulses, hub.isPowerInSaveMode,
                )
            }
        }
    }
}
