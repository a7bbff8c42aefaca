/*
 * Shows the info screen for a LineProtect Fibra device. It connects an MVI model to an Epoxy
 * controller. State coming from the model is pushed into the controller, which renders the list.
 * The controller's settings click goes back through the model as a wish. Its malfunction click
 * opens a dialog directly. The model must be assigned before onViewCreated runs.
 */
package com.jalrovik.devices.presentation.lineProtectFibra.info

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.info.BaseDeviceInfoFragment
import com.jalrovik.devices.presentation.commons.malfunction.MalfunctionParam
import com.jalrovik.devices.presentation.lineProtectFibra.info.epoxy.LineProtectFibraInfoController
import com.jalrovik.pro.R
import unnamed.DeviceInfoWish
import unnamed.LineProtectFibraInfoMviModel
import unnamed.MalfunctionDialogFragment
import unnamed.navigateSafe

class LineProtectFibraInfoFragment : BaseDeviceInfoFragment() {
    /**
     * This must be set before onViewCreated, or the first access throws an uninitialized-property
     * exception.
     */
    lateinit var lineProtectFibraInfoMviModel: LineProtectFibraInfoMviModel

    /**
     * The controller is created lazily, so requireContext is only called once the fragment is
     * attached. NONE is used because access only happens on the main thread.
     */
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        LineProtectFibraInfoController(
            context = requireContext(),
            onSettingsClicked = ::onSettingsClicked,
            onMalfunctionClicked = ::onMalfunctionClicked,
        )
    }

    /**
     * The dialog always shows one entry, the blown-fuse title and description, whatever the
     * hardware error was.
     */
    private fun onMalfunctionClicked() {
        MalfunctionDialogFragment.show(
            childFragmentManager,
            listOf(
                MalfunctionParam(
                    R.string.fuse_line_protect_blown_title,
                    R.string.fuse_line_protect_blown_descr,
                ),
            ),
        )
    }

    /**
     * Goes through the model instead of navigating directly, so the model decides when navigation
     * happens.
     */
    private fun onSettingsClicked() {
        lineProtectFibraInfoMviModel.process(DeviceInfoWish.Navigation.NavigateToSettings)
    }

    /**
     * This runs the actual navigation. navigateSafe is used to guard the to_settings action.
     */
    override fun openSettings() {
        findNavController().navigateSafe(R.id.to_settings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, the adapter is never attached and no state is rendered.
        binding?.run {
            dataView.deviceGsmSignalStrengthV.setText(R.string.none)
            epoxy.setAdapter(controller.adapter)
            lineProtectFibraInfoMviModel.renderState { state ->
                controller.setData(state)
            }
        }
        // Event handling starts even when the binding is null, because it sits outside run.
        lineProtectFibraInfoMviModel.handleEvents()
    }
}
