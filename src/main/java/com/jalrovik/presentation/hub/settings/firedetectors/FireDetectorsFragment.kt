/*
 * The fire detectors screen: interconnected fire alarms, their delay, apartment mode and battery saving.
 */
package com.jalrovik.presentation.hub.settings.firedetectors

import androidx.navigation.fragment.findNavController
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.firedetectors.epoxy.FireDetectorsController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import org.json.JSONObject
import unnamed.FireDetectorsUiState
import unnamed.navigateSafe

/**
 * Shows the hub's fire detector settings and saves changes. "Learn more" opens
 * FireDetectorsHelpFragment.
 */
class FireDetectorsFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The interconnect switch saves only the fireInterconnected boolean, while other changes
        // save the whole settings JSON. The help page opens with no arguments.
        FireDetectorsController(
            context = requireContext(),
            onSettingsChanged = { save(it.toJson()) },
            onInterconnectChanged = { save(JSONObject().put("fireInterconnected", it)) },
            onLearnMoreClicked = { findNavController().navigateSafe(R.id.to_fire_detectors_help) },
        )
    }

    /**
     * The content is rebuilt from the hub on each render.
     */
    override fun render(hub: AXHub) = controller.setData(FireDetectorsUiState.Content.from(hub))
}
