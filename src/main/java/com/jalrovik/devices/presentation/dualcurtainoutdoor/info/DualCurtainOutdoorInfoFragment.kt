/*
 * Shows the info screen of a dual-curtain outdoor detector as a list. The fragment attaches the
 * controller's adapter to the recycler view and passes every state rendered by mviModel to the
 * controller. Settings clicks go to mviModel as an intent, while malfunction clicks open a help
 * screen directly. mviModel is lateinit, so it must be set before onViewCreated runs.
 */
package com.jalrovik.devices.presentation.dualcurtainoutdoor.info

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.info.BaseDeviceInfoFragment
import com.jalrovik.devices.presentation.dualcurtainoutdoor.info.epoxy.DualCurtainOutdoorInfoController
import com.jalrovik.pro.R
import unnamed.DeviceInfoContract
import unnamed.DeviceState
import unnamed.MviModel
import unnamed.navigateSafe
import unnamed.showDeviceInfoHelpFragment

@Suppress("unused")
class DualCurtainOutdoorInfoFragment : BaseDeviceInfoFragment() {

    lateinit var mviModel: MviModel<DeviceInfoContract.Intent, DeviceInfoContract.Event, DeviceState.DualCurtainOutdoor>

    /**
     * Created on first use, which happens in onViewCreated. At that point requireContext succeeds
     * because the fragment is attached, and everything runs on the main thread, so no
     * synchronisation is needed.
     */
    val controller by lazy(LazyThreadSafetyMode.NONE) {
        DualCurtainOutdoorInfoController(
            requireContext(),
            ::onSettingsClicked,
            ::onMalfunctionClicked
        )
    }

    fun onMalfunctionClicked() {
        showDeviceInfoHelpFragment(R.string.malfunction_5)
    }

    fun onSettingsClicked() {
        mviModel.process(DeviceInfoContract.Intent.SettingsClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When binding is null, no adapter is attached and no state is rendered, but events are
        // still handled below.
        binding?.run {
            recyclerView.adapter = controller.adapter

            mviModel.renderState {
                controller.setData(it)
            }
        }

        mviModel.handleEvents()
    }

    /**
     * Moves to the settings destination through the to_settings action, using navigateSafe.
     */
    override fun openSettings() {
        findNavController().navigateSafe(R.id.to_settings)
    }
}
