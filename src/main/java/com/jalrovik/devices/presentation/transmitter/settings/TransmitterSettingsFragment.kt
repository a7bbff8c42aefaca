/* The transmitter's settings screen. */
package com.jalrovik.devices.presentation.transmitter.settings

import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.transmitter.settings.epoxy.TransmitterSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.navigateSafe

/**
 * The type argument and the class given to the base name the same device type.
 */
class TransmitterSettingsFragment : BaseDeviceSettingsFragment<Device.Transmitter>(Device.Transmitter::class.java) {
    /**
     * Built on first access, after the fragment is attached.
     */
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The rows.open handlers are made once, when the controller is built; the light indication
        // row opens the zone test destination, and chimes navigates with navigateSafe at click
        // time.
        TransmitterSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onRoomClick = { rows.pickRoom() },
            onNavigateToUserGuide = { rows.openUserGuide() },
            onBypass = rows.open(R.id.to_bypass),
            onUnpair = { rows.unpair() },
            onLimitExceeded = { rows.nameTooLong() },
            onSignalTestClick = rows.open(R.id.to_signal_test),
            onAttenuationTestClick = rows.open(R.id.to_attenuation_test),
            onChimesClick = { findNavController().navigateSafe(R.id.to_chimes_settings) },
            onLightIndicationClick = rows.open(R.id.to_zone_test),
        )
    }
}
