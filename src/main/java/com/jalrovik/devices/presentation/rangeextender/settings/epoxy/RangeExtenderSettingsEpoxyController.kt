/*
 * The range extender's settings: its name and room, and the row that opens its Ethernet settings.
 */
package com.jalrovik.devices.presentation.rangeextender.settings.epoxy

import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device

/**
 * onDeviceSettingsChanged goes straight to the base controller; onEthernetClick is kept here only
 * for the Ethernet row.
 */
class RangeExtenderSettingsEpoxyController(
    onDeviceSettingsChanged: (Device.RangeExtender) -> Unit,
    private val onEthernetClick: () -> Unit,
) : DeviceSettingsEpoxyController<Device.RangeExtender>(onDeviceSettingsChanged) {

    /**
     * The common header is built before the Ethernet row, so that row comes after the header in
     * the list.
     */
    override fun buildDevice(device: Device.RangeExtender) {
        buildDeviceSettingsCommonHeader(device)
        settingsNavigationTitlePrimary {
            // Epoxy tells models apart by their id, so this string must stay unique among the rows
            // this controller builds.
            id("ethernet settings")
            title(R.string.ethernet)
            // The click is handed on as it is; the controller itself never navigates.
            onClicked(onEthernetClick)
        }
    }
}
