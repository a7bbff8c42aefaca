/*
 * The arming and disarming screen: two-stage arming and the arming and disarming timers.
 */
package com.jalrovik.presentation.hub.settings.armdisarm

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import androidx.navigation.fragment.findNavController
import com.jalrovik.presentation.hub.settings.armdisarm.epoxy.ArmingDisarmingController
import com.jalrovik.presentation.hub.settings.devices.HubDeviceSelection
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import org.json.JSONObject
import unnamed.ArmingDisarmingContract
import unnamed.navigateSafe

/**
 * Shows the hub's two-stage arming and timers and sends each change back through save.
 */
class ArmingDisarmingFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The two-stage switch saves only the twoStageArmingEnabled key, while other changes save
        // the whole settings JSON. Device selection opens the SECOND_STAGE list, which holds
        // object types 1 and 38.
        ArmingDisarmingController(
            context = requireContext(),
            onSettingsChanged = { save(it.toJson()) },
            onTsaStateChanged = { save(JSONObject().put("twoStageArmingEnabled", it)) },
            onSelectDevices = { findNavController().navigateSafe(R.id.to_device_selection, HubDeviceSelection.SECOND_STAGE.args()) },
        )
    }

    /**
     * The state is rebuilt from the hub on every render, so the screen shows whatever the hub
     * holds.
     */
    override fun render(hub: AXHub) = controller.setData(ArmingDisarmingContract.State.from(hub))
}
