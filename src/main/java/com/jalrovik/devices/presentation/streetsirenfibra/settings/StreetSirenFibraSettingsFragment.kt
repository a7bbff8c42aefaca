/* The Fibra street siren's settings screen. */
package com.jalrovik.devices.presentation.streetsirenfibra.settings

import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.streetsirenfibra.settings.epoxy.StreetSirenFibraSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.navigateSafe

class StreetSirenFibraSettingsFragment : BaseDeviceSettingsFragment<Device.StreetSirenFibra>(Device.StreetSirenFibra::class.java) {
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        StreetSirenFibraSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onRoomClick = {},
            onNavigateToUserGuide = {},
            onBypass = {},
            onUnpair = {},
            onLimitExceeded = {},
            onVolumeTestClick = {},
            onSignalTestClick = {},
            onAttenuationTestClick = {},
            onBeepClick = { findNavController().navigateSafe(R.id.to_beep_settings) },
            context = requireContext(),
        )
    }
}
