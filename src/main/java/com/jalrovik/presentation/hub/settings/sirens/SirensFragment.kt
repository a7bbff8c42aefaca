/*
 * The sirens screen: when the sirens sound, their patterns and the post-alarm indication.
 */
package com.jalrovik.presentation.hub.settings.sirens

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.sirens.epoxy.SirensController
import com.jalrovik.realm.model.AXHub
import unnamed.SirensViewModel

class SirensFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The device selection and the list of sirens without a pattern are screens of the device area, not hosted here.
        SirensController(
            context = requireContext(),
            onSettingsChanged = { save(it.toJson()) },
            onSelectDevices = {},
            onPatternUnsupportedClicked = { _, _ -> },
        )
    }

    override fun render(hub: AXHub) = controller.setData(SirensViewModel.State.from(hub))
}
