/*
 * The cellular settings screen: the modem, roaming, registration and ICMP options, and the SIM cards.
 */
package com.jalrovik.presentation.hub.settings.gsmsettings

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.gsmsettings.epoxy.GsmSettingsController
import com.jalrovik.realm.model.AXHub
import unnamed.GsmSettingsContract

class GsmSettingsFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        GsmSettingsController(
            onSettingsChanged = { save(it.toJson()) },
            // The SIM card settings screen is not hosted yet.
            openSim1SettingsScreen = {},
            openSim2SettingsScreen = {},
            context = requireContext(),
        )
    }

    override fun render(hub: AXHub) = controller.setData(GsmSettingsContract.State.from(hub))
}
