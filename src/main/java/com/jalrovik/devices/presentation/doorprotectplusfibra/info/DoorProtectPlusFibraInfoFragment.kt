/*
 * The info screen of a DoorProtect Plus Fibra detector: the rows of the device its model holds,
 * its bus line and door among them. The settings row goes through the model, which opens the
 * door detector's settings.
 */
package com.jalrovik.devices.presentation.doorprotectplusfibra.info

import android.os.Bundle
import android.view.View
import com.jalrovik.devices.presentation.commons.device.info.BaseDeviceInfoFragment
import com.jalrovik.devices.presentation.commons.device.info.epoxy.DeviceInfoController
import com.jalrovik.pro.R
import unnamed.DeviceInfo
import unnamed.DeviceInfoContract
import unnamed.DoorProtectPlusFibraInfoMviModel
import unnamed.infoTitleSecondary

class DoorProtectPlusFibraInfoFragment : BaseDeviceInfoFragment() {
    /** Set by the app graph when the fragment attaches. */
    lateinit var mviModel: DoorProtectPlusFibraInfoMviModel

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        object : DeviceInfoController<DeviceInfo.DoorProtectPlusFibra>(requireContext(), { mviModel.process(DeviceInfoContract.Intent.SettingsClicked) }) {
            override fun buildDevice(device: DeviceInfo.DoorProtectPlusFibra) {
                buildHeader(device)
                buildTemperatureSensorParts(device)
                buildLineBaseInfo(device)
                buildFibraBatteryVoltageParts(device)
                infoTitleSecondary {
                    id("door")
                    itemEnabled(isOnline)
                    title(R.string.door)
                    value(if (device.isDoorOpen) R.string.opened else R.string.closed)
                }
                buildLidState(device)
                buildBypassParts(device)
                buildFooter(device)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.adapter = controller.adapter
        mviModel.renderState { state -> state.device?.let(controller::setData) }
        mviModel.handleEvents()
    }
}
