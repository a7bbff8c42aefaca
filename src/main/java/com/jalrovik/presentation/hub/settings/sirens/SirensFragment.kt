/*
 * The sirens screen: when the sirens sound, their patterns and the post-alarm indication.
 */
package com.jalrovik.presentation.hub.settings.sirens

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import androidx.navigation.fragment.findNavController
import com.jalrovik.presentation.hub.settings.devices.HubDeviceSelection
import com.jalrovik.presentation.hub.settings.sirens.epoxy.SirensController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import unnamed.SirenSignalType
import unnamed.SirensViewModel
import unnamed.navigateSafe

/**
 * Shows the hub's siren settings and opens device lists from them.
 */
class SirensFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // Post-alarm indication opens the editable siren list. An unsupported pattern opens a
        // read-only list: UL opens UL_UNSUPPORTED, and any other pattern opens NFA2P_UNSUPPORTED.
        // The first callback argument is ignored.
        SirensController(
            context = requireContext(),
            onSettingsChanged = { save(it.toJson()) },
            onSelectDevices = { select(HubDeviceSelection.POST_ALARM_INDICATION) },
            onPatternUnsupportedClicked = { _, pattern ->
                select(if (pattern == SirenSignalType.UL) HubDeviceSelection.UL_UNSUPPORTED else HubDeviceSelection.NFA2P_UNSUPPORTED)
            },
        )
    }

    /**
     * The state is rebuilt from the hub on each render.
     */
    override fun render(hub: AXHub) = controller.setData(SirensViewModel.State.from(hub))

    /**
     * Passes the selection's name as the "selection" argument of the device selection screen.
     */
    private fun select(selection: HubDeviceSelection) = findNavController().navigateSafe(R.id.to_device_selection, selection.args())
}
