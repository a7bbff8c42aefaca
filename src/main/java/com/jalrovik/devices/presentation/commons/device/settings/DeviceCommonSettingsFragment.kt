/*
 * The settings every device has, for a device whose kind has no settings screen of its own
 * (LineProtect Fibra, a multi-transmitter's wired input): its name and room, its bypass, the user
 * guide and unpairing.
 */
package com.jalrovik.devices.presentation.commons.device.settings

import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.showAjaxAttributes

class DeviceCommonSettingsFragment : BaseDeviceSettingsFragment<Device>(Device::class.java) {
    override val controller = object : DeviceSettingsEpoxyController<Device>(
        onDeviceSettingsChanged = ::save,
        onRoomClick = { rows.pickRoom() },
        onUnpair = { rows.unpair() },
        onBypass = rows.open(R.id.to_bypass),
        onNavigateToUserGuide = { rows.openUserGuide() },
        onLimitExceeded = { rows.nameTooLong() },
    ) {
        override fun buildDevice(device: Device) {
            buildDeviceSettingsCommonHeader(device)
            buildCommonDeviceArmingSettings(device)
            buildCommonDeviceFooter(showAjaxAttributes())
        }
    }
}
