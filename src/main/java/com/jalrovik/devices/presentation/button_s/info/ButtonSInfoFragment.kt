/* The button's info screen: its rows, and the way to its settings. */
package com.jalrovik.devices.presentation.button_s.info

import android.os.Bundle
import android.view.View
import com.jalrovik.devices.presentation.button_s.info.epoxy.ButtonSInfoController
import com.jalrovik.devices.presentation.commons.device.info.BaseDeviceInfoFragment
import unnamed.ButtonStates
import unnamed.DeviceInfoContract
import unnamed.MviModel

class ButtonSInfoFragment : BaseDeviceInfoFragment() {
    /**
     * Must be set before the view is created; the controller's click lambda and onViewCreated both
     * read it, and reading it unset throws.
     */
    lateinit var mviModel: MviModel<DeviceInfoContract.Intent, DeviceInfoContract.Event, ButtonStates.Device>

    /**
     * Built on first read in onViewCreated, when requireContext has a context; a settings click
     * becomes a SettingsClicked intent to the model.
     */
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        ButtonSInfoController(requireContext()) { mviModel.process(DeviceInfoContract.Intent.SettingsClicked) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before states are rendered, so the first state already reaches
        // the list.
        binding?.run {
            recyclerView.adapter = controller.adapter
            renderState(mviModel) { controller.setData(it) }
        }
        handleEvents(mviModel)
    }
}
