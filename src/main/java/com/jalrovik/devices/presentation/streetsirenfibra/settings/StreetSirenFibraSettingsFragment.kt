/* The Fibra street siren's settings screen. */
package com.jalrovik.devices.presentation.streetsirenfibra.settings

import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.streetsirenfibra.settings.epoxy.StreetSirenFibraSettingsEpoxyController
import unnamed.Device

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
            onBeepClick = {},
            context = requireContext(),
        )
    }
}
