/*
 * The dashboard's device list: one row per device of the hub, built by BaseDeviceListController's
 * row builders for the kinds that have one (light switches with their switches, air monitors with
 * their readings), else a plain row (image, name, room). A tap on a device of a kind that has
 * screens opens them; a tap on an air monitor's reading opens that reading's chart.
 */
package com.jalrovik.devices.presentation.deviceslist.epoxy

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.jalrovik.athenadesign.epoxy.device.DeviceNavigationSpreadInfoModel_
import com.jalrovik.athenadesign.epoxy.device.DeviceNavigationSpreadModel_
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.realm.model.AXDevice
import unnamed.ChartMvi
import unnamed.Device
import unnamed.LifeQualityDevice
import unnamed.LifeQualityValue
import unnamed.MviModelProvider
import unnamed.OnButtonClickListener
import unnamed.VideoCamera
import unnamed.cancelRecyclerScope

class DeviceListController(
    context: Context,
    mviModelProvider: MviModelProvider,
    private val onDeviceClick: (deviceId: Int) -> Unit,
    private val onReadingClick: (deviceId: Int, tab: ChartMvi.Tab) -> Unit,
) : BaseDeviceListController(context, mviModelProvider) {

    var devices: List<AXDevice> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        devices.forEachIndexed { index, ax ->
            val listId = ax.objectId.toString()
            val onDeviceClicked: (Device) -> Unit = { onDeviceClick(it.deviceId) }
            when (val device = Device.from(ax)) {
                is Device.LightSwitchSingleDevice, is Device.DualLightSwitch, is Device.LightSwitchThreeWay ->
                    buildLightSwitchDevice(listId, index, device, device.isOnline, debugMode = true, onDeviceClicked = onDeviceClicked)
                // The row that buildLQ adds also opens the chart of a tapped reading.
                is LifeQualityDevice -> {
                    val openChart = { reading: LifeQualityValue -> onReadingClick(ax.objectId, tabOf(reading)) }
                    object : ModelCollector {
                        override fun add(model: EpoxyModel<*>) {
                            this@DeviceListController.add((model as DeviceNavigationSpreadInfoModel_).onReadingClick(openChart))
                        }
                    }.buildLQ(listId, device, device.isOnline, onDeviceClicked)
                }
                is VideoCamera -> buildVideoCameraDevice(listId, device, debugMode = false, onDeviceClicked, onCameraSettingsClicked = { onDeviceClicked(it.asDevice()) })
                else -> buildDevice(ax)
            }
        }
    }

    /** A device of a kind with no row of its own: image, name and room. */
    private fun buildDevice(device: AXDevice) {
        add(DeviceNavigationSpreadModel_().apply {
            id(device.objectId)
            image(null)
            title(device.deviceName)
            subtitle(device.roomNameBound)
            onItemClick(if (DeviceActivity.hasScreens(device.objectType.toInt())) OnButtonClickListener { onDeviceClick(device.objectId) } else null)
        })
    }

    private fun tabOf(reading: LifeQualityValue) = when (reading) {
        is LifeQualityValue.Temperature -> ChartMvi.Tab.TEMPERATURE
        is LifeQualityValue.Humidity -> ChartMvi.Tab.HUMIDITY
        is LifeQualityValue.Co2 -> ChartMvi.Tab.CO2
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        cancelRecyclerScope()
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
