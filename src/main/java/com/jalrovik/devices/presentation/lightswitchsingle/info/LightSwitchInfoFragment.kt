/*
 * The info screen of a light switch: renders the device as its MVI model reads it from Realm;
 * "settings" goes through the model and opens the light switch's settings.
 */
package com.jalrovik.devices.presentation.lightswitchsingle.info

import android.os.Bundle
import android.view.View
import com.jalrovik.devices.presentation.commons.device.info.BaseDeviceInfoFragment
import com.jalrovik.devices.presentation.lightswitchsingle.info.epoxy.LightSwitchInfoController
import unnamed.Device
import unnamed.DeviceInfoContract
import unnamed.MviModel

class LightSwitchInfoFragment : BaseDeviceInfoFragment() {

    lateinit var mviModel: MviModel<DeviceInfoContract.Intent, DeviceInfoContract.Event, Device>

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        LightSwitchInfoController(requireContext()) { mviModel.process(DeviceInfoContract.Intent.SettingsClicked) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            recyclerView.adapter = controller.adapter
            mviModel.renderState { controller.setData(it) }
        }
        mviModel.handleEvents()
    }
}
