/*
 * The monitoring station screen: how the hub reports to the central monitoring station.
 */
package com.jalrovik.hub.presentation.monitoring.settings

import androidx.navigation.fragment.findNavController
import com.jalrovik.hub.presentation.monitoring.settings.epoxy.MonitoringController
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.reportzonerestore.ReportZoneRestoreActivity
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import unnamed.MonitoringScreen
import unnamed.navigateSafe

/**
 * Supplies the screen-specific half of a HubSettingsScreenFragment: the Epoxy controller, and the
 * mapping of each AXHub passed to render into MonitoringScreen.State. A changed setting goes
 * through the inherited save as JSON. The two extra rows navigate to the British standard screen
 * or start ReportZoneRestoreActivity with the value the controller passes.
 */
class MonitoringFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        MonitoringController(
            context = requireContext(),
            onSettingsChanged = { save(it.toJson()) },
            onBritishStandartClicked = { findNavController().navigateSafe(R.id.to_british_standard) },
            onReportZoneRestoreClicked = { startActivity(ReportZoneRestoreActivity.intent(requireContext(), it)) },
        )
    }

    /**
     * Rebuilds the whole state from the given hub on each call; no screen state is kept here.
     */
    override fun render(hub: AXHub) = controller.setData(MonitoringScreen.State.from(hub))
}
