/*
 * Hosts the keypad combi info list. Each state from the MVI model is rendered into the epoxy
 * controller, and a settings click from the list goes back to the model as a SettingsClicked
 * intent. The openSettings override performs the navigation to the settings destination.
 */
package com.jalrovik.devices.presentation.keypadcombi.info

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.info.BaseDeviceInfoFragment
import com.jalrovik.devices.presentation.keypadcombi.info.epoxy.KeypadCombiInfoController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.DeviceInfoContract
import unnamed.MviModel
import unnamed.navigateSafe

class KeypadCombiInfoFragment : BaseDeviceInfoFragment() {
    /**
     * Must be assigned before onViewCreated runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mviModel: MviModel<DeviceInfoContract.Intent, DeviceInfoContract.Event, Device.KeypadCombi>
    private val controller: KeypadCombiInfoController by lazy {
        KeypadCombiInfoController(requireContext(), ::onSettingsClicked)
    }

    override fun openSettings() {
        findNavController().navigateSafe(R.id.to_settings)
    }

    private fun onSettingsClicked() {
        mviModel.process(DeviceInfoContract.Intent.SettingsClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null, setting the adapter and rendering state are skipped, but events are
        // still handled below.
        binding?.apply {
            recyclerView.adapter = controller.adapter
            renderState(mviModel) { state ->
                controller.setData(state)
            }
        }
        handleEvents(mviModel)
    }
}
