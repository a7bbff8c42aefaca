/* The range extender's settings screen; its Ethernet row opens the device's Ethernet settings. */
package com.jalrovik.devices.presentation.rangeextender.settings

import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.rangeextender.settings.epoxy.RangeExtenderSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.navigateSafe

/**
 * Gives BaseDeviceSettingsFragment, bound to Device.RangeExtender, an epoxy controller; changed
 * settings go to the base's save, and the Ethernet row opens the Ethernet settings destination.
 */
class RangeExtenderSettingsFragment : BaseDeviceSettingsFragment<Device.RangeExtender>(Device.RangeExtender::class.java) {
    /**
     * Lazy, so the controller is built on first use and kept for the fragment's life.
     */
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        RangeExtenderSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onEthernetClick = { findNavController().navigateSafe(R.id.to_ethernet_settings) },
        )
    }
}
