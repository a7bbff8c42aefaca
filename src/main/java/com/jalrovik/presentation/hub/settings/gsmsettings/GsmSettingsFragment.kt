/*
 * The cellular settings screen: the modem, roaming, registration and ICMP options, and the SIM cards,
 * each opening its own settings.
 */
package com.jalrovik.presentation.hub.settings.gsmsettings

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.hub.presentation.simsettings.SimSettingsFragment
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.gsmsettings.epoxy.GsmSettingsController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import unnamed.GsmSettingsContract
import unnamed.navigateSafe

/**
 * Shows the hub's cellular settings and saves changes. Each SIM row opens its own SIM settings
 * screen.
 */
class GsmSettingsFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // Modem, roaming and other option changes are saved as the settings' JSON. The two SIM
        // rows differ only in the number they pass.
        GsmSettingsController(
            onSettingsChanged = { save(it.toJson()) },
            openSim1SettingsScreen = { openSim(1) },
            openSim2SettingsScreen = { openSim(2) },
            context = requireContext(),
        )
    }

    /**
     * ARG_SIM carries 1 or 2, matching the row that was tapped.
     */
    private fun openSim(sim: Int) =
        findNavController().navigateSafe(R.id.to_sim_settings, bundleOf(SimSettingsFragment.ARG_SIM to sim))

    /**
     * The state is rebuilt from the hub on each render.
     */
    override fun render(hub: AXHub) = controller.setData(GsmSettingsContract.State.from(hub))
}
