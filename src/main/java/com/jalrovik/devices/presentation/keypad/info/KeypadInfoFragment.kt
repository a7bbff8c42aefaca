/*
 * The keypad's info screen: the device's MVI model renders into the info list; its settings row
 * goes through the model, whose OpenSettings event opens the keypad's settings.
 */
package com.jalrovik.devices.presentation.keypad.info

import android.os.Bundle
import android.view.View
import com.jalrovik.devices.presentation.commons.device.info.BaseDeviceInfoFragment
import com.jalrovik.devices.presentation.keypad.info.epoxy.KeypadInfoController
import unnamed.Device
import unnamed.DeviceInfoContract
import unnamed.MviModel

class KeypadInfoFragment : BaseDeviceInfoFragment() {
    lateinit var mviModel: MviModel<DeviceInfoContract.Intent, DeviceInfoContract.Event, Device.Keypad>

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        KeypadInfoController(requireContext()) { mviModel.process(DeviceInfoContract.Intent.SettingsClicked) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            recyclerView.adapter = controller.adapter
            renderState(mviModel) { controller.setData(it) }
        }
        handleEvents(mviModel)
    }
}
