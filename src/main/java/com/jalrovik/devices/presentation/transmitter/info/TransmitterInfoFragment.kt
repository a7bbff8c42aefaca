/*
 * Shows a transmitter's info screen. Once the view exists, the fragment puts the Epoxy
 * controller's adapter on the recycler view and passes every rendered MVI state to the controller.
 * Tapping settings sends an OpenSettings intent to the MVI model, and openSettings navigates to
 * the settings destination.
 */
package com.jalrovik.devices.presentation.transmitter.info

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.info.BaseDeviceInfoFragment
import com.jalrovik.devices.presentation.transmitter.info.epoxy.TransmitterInfoController
import com.jalrovik.pro.R
import unnamed.DeviceInfoContract
import unnamed.DeviceInfoMviModel
import unnamed.UriStringProvider
import unnamed.navigateSafe

class TransmitterInfoFragment : BaseDeviceInfoFragment() {

    /**
     * Both lateinit fields must be assigned before onViewCreated or the first controller access,
     * or that access throws.
     */
    lateinit var mviModel: DeviceInfoMviModel

    lateinit var uriStringProvider: UriStringProvider

    /**
     * Built on first access with no locking, so it must only be touched from one thread;
     * requireContext makes it throw if accessed before the fragment is attached.
     */
    val controller: TransmitterInfoController by lazy(LazyThreadSafetyMode.NONE) {
        TransmitterInfoController(
            context = requireContext(),
            onSettingsClicked = ::onSettingsClicked,
            uriStringProvider = uriStringProvider
        )
    }

    fun onSettingsClicked() {
        mviModel.process(DeviceInfoContract.Intent.OpenSettings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        // With no binding, no adapter or state rendering is set up, but event handling below still
        // starts.
        if (binding != null) {
            binding.recyclerView.adapter = controller.adapter
            mviModel.renderState { state -> controller.setData(state) }
        }
        mviModel.handleEvents()
    }

    override fun openSettings() {
        findNavController().navigateSafe(R.id.to_settings)
    }
}
