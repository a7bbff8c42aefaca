/*
 * The monitoring station screen: how the hub reports to the central monitoring station.
 */
package com.jalrovik.hub.presentation.monitoring.settings

import com.jalrovik.hub.presentation.monitoring.settings.epoxy.MonitoringController
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.reportzonerestore.ReportZoneRestoreActivity
import com.jalrovik.realm.model.AXHub
import unnamed.MonitoringScreen

class MonitoringFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The British standard screen is not hosted here.
        MonitoringController(
            context = requireContext(),
            onSettingsChanged = { save(it.toJson()) },
            onBritishStandartClicked = {},
            onReportZoneRestoreClicked = { startActivity(ReportZoneRestoreActivity.intent(requireContext(), it)) },
        )
    }

    override fun render(hub: AXHub) = controller.setData(MonitoringScreen.State.from(hub))
}
