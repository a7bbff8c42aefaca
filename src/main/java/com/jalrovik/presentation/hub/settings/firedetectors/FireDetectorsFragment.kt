/*
 * The fire detectors screen: interconnected fire alarms, their delay, apartment mode and battery saving.
 */
package com.jalrovik.presentation.hub.settings.firedetectors

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.firedetectors.epoxy.FireDetectorsController
import com.jalrovik.realm.model.AXHub
import org.json.JSONObject
import unnamed.FireDetectorsUiState

class FireDetectorsFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The learn-more article is a web page, which this app does not open.
        FireDetectorsController(
            context = requireContext(),
            onSettingsChanged = { save(it.toJson()) },
            onInterconnectChanged = { save(JSONObject().put("fireInterconnected", it)) },
            onLearnMoreClicked = {},
        )
    }

    override fun render(hub: AXHub) = controller.setData(FireDetectorsUiState.Content.from(hub))
}
