/*
 * The system integrity check screen's state, read from the hub: arm prevention mode 0 is off, 2 is
 * on, 1 is on with the user allowed to arm anyway (the cloud then arms a forced command).
 */
package unnamed

import com.jalrovik.realm.model.AXHub

class IntegrityCheckContract {

    data class HubSettingsModel(
        val isFeatureEnabled: Boolean,
        val isArmingPermissionEnabled: Boolean,
        val integrityCheck: HubSettingsData.Service.IntegrityCheck,
    ) {
        /** Compliant when the hub checks at least one thing. */
        val isPdComplaint: Boolean
            get() = with(integrityCheck) { isBatteryCharge || isHubPowered || isTampered || isHighNoiseLevel || isActiveChannels || isCMSActiveChannels }
    }

    data class State(
        val hubSettingsModel: HubSettingsModel,
        val showIntegrityCheckWarning: Boolean,
        val showSettings: Boolean,
        val showOldSettings: Boolean,
    ) {
        companion object {
            /** Hubs that check each fault on its own show those switches; older ones only the override. */
            fun from(hub: AXHub): State {
                val mode = hub.armPreventionMode.toInt()
                val model = HubSettingsModel(mode != 0, mode == 1, HubSettingsData.Service.IntegrityCheck.from(hub))
                return State(model, mode == 0, mode != 0 && hub.isIntegrityCheckSupported, mode != 0 && !hub.isIntegrityCheckSupported)
            }
        }
    }
}
