/*
 * The hub's settings list: one navigation row per settings screen of the hub graph (and, on a Fibra
 * hub, adding its bus devices), a row per installation company of the hub, then the hub's screens
 * that are activities of their own (users, Wi-Fi, privacy, service).
 */
package com.jalrovik.presentation.hub.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.athenadesign.epoxy.BaseEpoxyController
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.b2b.installercompany.presentation.settings.ARG_COMPANY_ID
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.privacy.PrivacyActivity
import com.jalrovik.hub.presentation.service.root.ServiceActivity
import com.jalrovik.hub.presentation.user.root.UsersActivity
import com.jalrovik.hub.presentation.wifi.root.WiFiSettingsActivity
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import unnamed.Hub
import unnamed.HubRepository
import unnamed.PrivacyRepository
import unnamed.isFibra
import unnamed.navigateSafe

class HubSettingsFragment : BaseFragment() {

    /** Each row: its title and the graph action that opens its screen. */
    private val screens = listOf(
        R.string.server_connection to R.id.to_server_connection,
        R.string.ethernet to R.id.to_ethernet,
        R.string.cellular to R.id.to_gsm_settings,
        R.string.monitoring_station to R.id.to_monitoring,
        R.string.alarm_confirmation to R.id.to_alarm_confirmation,
        R.string.prevention_of_arming to R.id.to_integrity_check,
        R.string.reset_after_alarm to R.id.to_reset_after_alarm,
        R.string.arming_disarming to R.id.to_arming_disarming,
        R.string.sirens to R.id.to_sirens,
        R.string.fire_detectors to R.id.to_fire_detectors,
        R.string.auto_bypass to R.id.to_auto_bypass,
        R.string.geofence to R.id.to_geofence,
    )

    /** Each row: its title and the activity that opens, for the hub. */
    private val activities = listOf(
        R.string.users to UsersActivity::class.java,
        R.string.wi_fi to WiFiSettingsActivity::class.java,
        R.string.privacy to PrivacyActivity::class.java,
        R.string.service to ServiceActivity::class.java,
    )

    private val controller = object : BaseEpoxyController() {
        override fun buildModels() {
            screens.forEach { (title, action) ->
                settingsNavigationTitlePrimary {
                    id(title)
                    title(title)
                    onClicked { findNavController().navigateSafe(action) }
                }
            }
            // A Fibra hub adds the devices on its bus: its help pages, then the scan.
            val hub = HubRepository().hub((requireActivity() as InHubContextActivity).deviceHubId).firstOrNull()
            if (hub != null && Hub.from(hub).isFibra) {
                settingsNavigationTitlePrimary {
                    id(R.string.add_bus_devices)
                    title(R.string.add_bus_devices)
                    onClicked { findNavController().navigateSafe(R.id.to_bus_help) }
                }
            }
            // Each company with installer access to the hub opens its settings.
            PrivacyRepository().companies((requireActivity() as InHubContextActivity).deviceHubId)
                .filter { it.installationPermissions != null }
                .forEach { company ->
                    installerCompanyNavigation {
                        id("installer company ${company.objectId}")
                        logoUrl(company.logoUrl)
                        companyName(company.companyName.orEmpty())
                        onClicked {
                            findNavController().navigateSafe(R.id.to_installer_company_settings, bundleOf(ARG_COMPANY_ID to company.objectId))
                        }
                    }
                }
            activities.forEach { (title, activity) ->
                settingsNavigationTitlePrimary {
                    id(title)
                    title(title)
                    onClicked {
                        val hubId = (requireActivity() as InHubContextActivity).deviceHubId
                        startActivity(Intent(requireContext(), activity).putExtra("hubId", hubId))
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = controller.requestModelBuild()
}
