/* The Fibra street siren's settings screen. */
package com.jalrovik.devices.presentation.streetsirenfibra.settings

import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.streetsirenfibra.settings.epoxy.StreetSirenFibraSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.navigateSafe

/**
 * The type argument and the class given to the base name the same device type.
 */
class StreetSirenFibraSettingsFragment : BaseDeviceSettingsFragment<Device.StreetSirenFibra>(Device.StreetSirenFibra::class.java) {
    /**
     * Built on first access, which needs a context, so it must come after the fragment is
     * attached.
     */
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // rows.open is called once here, as the controller is built, and its result is the click
        // handler; the beep row instead finds the nav controller at click time; onGroupClick is
        // set after construction, with the siren's own group title.
        StreetSirenFibraSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onRoomClick = { rows.pickRoom() },
            onNavigateToUserGuide = { rows.openUserGuide() },
            onBypass = rows.open(R.id.to_bypass),
            onUnpair = { rows.unpair() },
            onLimitExceeded = { rows.nameTooLong() },
            // The siren sounds at its volume as the device's test of the zone test screen.
            onVolumeTestClick = rows.open(R.id.to_zone_test),
            onSignalTestClick = rows.open(R.id.to_signal_test),
            onAttenuationTestClick = rows.open(R.id.to_attenuation_test),
            onBeepClick = { findNavController().navigateSafe(R.id.to_beep_settings) },
            context = requireContext(),
        ).also { it.onGroupClick = { rows.pickGroup(R.string.group_associated_siren) } }
    }
}
