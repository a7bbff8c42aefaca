/*
 * The dashboard's device list: one row per device of the hub (image, name, room). A tap on a
 * device of a kind that has screens opens them. It follows BaseDeviceListController's shape, whose
 * interactive rows (with their per-row MVI models) are not built yet.
 */
package com.jalrovik.devices.presentation.deviceslist.epoxy

import com.jalrovik.athenadesign.epoxy.BaseEpoxyController
import com.jalrovik.athenadesign.epoxy.device.DeviceNavigationSpreadModel_
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.realm.model.AXDevice
import unnamed.OnButtonClickListener

class DeviceListController(private val onDeviceClick: (AXDevice) -> Unit) : BaseEpoxyController() {

    var devices: List<AXDevice> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        devices.forEach { buildDevice(it) }
    }

    fun buildDevice(device: AXDevice) {
        add(DeviceNavigationSpreadModel_().apply {
            id(device.objectId)
            image(null)
            title(device.deviceName)
            subtitle(device.roomNameBound)
            onItemClick(if (DeviceActivity.hasScreens(device.objectType.toInt())) OnButtonClickListener { onDeviceClick(device) } else null)
        })
    }
}
