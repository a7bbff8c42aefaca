/*
 * The arming and disarming screen: two-stage arming and the arming and disarming timers.
 */
package com.jalrovik.presentation.hub.settings.armdisarm

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.armdisarm.epoxy.ArmingDisarmingController
import com.jalrovik.realm.model.AXHub
import org.json.JSONObject
import unnamed.ArmingDisarmingContract

class ArmingDisarmingFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        ArmingDisarmingController(
            context = requireContext(),
            onSettingsChanged = { save(it.toJson()) },
            onTsaStateChanged = { save(JSONObject().put("twoStageArmingEnabled", it)) },
            // Choosing the second-stage devices is a screen of the device area, not hosted here.
            onSelectDevices = {},
        )
    }

    override fun render(hub: AXHub) = controller.setData(ArmingDisarmingContract.State.from(hub))
}
