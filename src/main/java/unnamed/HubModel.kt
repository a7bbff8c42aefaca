/*
 * Hub settings as the hub settings screens edit them, by part; each part is saved as the hub
 * fields of the same names.
 */
package unnamed

import com.jalrovik.realm.model.AXHub
import org.json.JSONObject

class HubModel {
    class Settings {
        class Logs {
            /** Whether the hub writes its logs. */
            enum class State { DISABLED, ENABLED }
        }

        /** The hub's time zone by its id ("Europe/Kyiv"); an empty id is the default zone. */
        data class TimeZone(val id: String)

        /** A SIM card's access point and balance request code. */
        data class SimSettings(val apn: String, val userName: String, val password: String, val balanceCode: String)

        enum class FireSoundPattern { COMMON, UL }

        enum class IntrusionSoundPattern { COMMON, NFA2P }

        /** When the sirens sound, with which pattern, and what they indicate after an alarm. */
        data class SirensSettings(
            val isActiveIfTamper: Boolean,
            val isActiveIfPanic: Boolean,
            val fireSoundPattern: FireSoundPattern,
            val intrusionSoundPattern: IntrusionSoundPattern,
            val isIndicatedAfterConfirmedAlarm: Boolean,
            val isIndicatedAfterUnconfirmedAlarm: Boolean,
            val isIndicatedAfterTamper: Boolean,
            val isUlKeyboardSupport: Boolean,
            val isBeepBatteryLow: Boolean,
            val isBeepDeviceOffline: Boolean,
        ) {
            fun toJson(): JSONObject = JSONObject()
                .put("activeIfTamper", isActiveIfTamper)
                .put("activeIfPanic", isActiveIfPanic)
                .put("fireSoundPattern", fireSoundPattern.ordinal)
                .put("intrusionSoundPattern", intrusionSoundPattern.ordinal)
                .put("indicatedAfterConfirmedAlarm", isIndicatedAfterConfirmedAlarm)
                .put("indicatedAfterUnconfirmedAlarm", isIndicatedAfterUnconfirmedAlarm)
                .put("indicatedAfterTamper", isIndicatedAfterTamper)
                .put("beepBatteryLow", isBeepBatteryLow)
                .put("beepDeviceOffline", isBeepDeviceOffline)

            companion object {
                fun from(hub: AXHub) = SirensSettings(
                    hub.isActiveIfTamper, hub.isActiveIfPanic, FireSoundPattern.values()[hub.fireSoundPattern],
                    IntrusionSoundPattern.values()[hub.intrusionSoundPattern], hub.isIndicatedAfterConfirmedAlarm,
                    hub.isIndicatedAfterUnconfirmedAlarm, hub.isIndicatedAfterTamper, hub.isUlKeyboardSupport,
                    hub.isBeepBatteryLow, hub.isBeepDeviceOffline,
                )
            }
        }
    }

    class Bypass {
        /** Devices are bypassed after the timer (minutes, 0 off) or after the count of alarms (0 off). */
        data class SettingsData(val autoBypassTimer: Byte, val autoBypassCounter: Byte) {
            fun toJson(): JSONObject = JSONObject().put("autoBypassTimer", autoBypassTimer.toInt()).put("autoBypassCounter", autoBypassCounter.toInt())

            companion object {
                fun from(hub: AXHub) = SettingsData(hub.autoBypassTimer.toByte(), hub.autoBypassCounter.toByte())
            }
        }
    }
}
