/* A multi-transmitter wired input's info screen: its rows, and the wiring malfunction explained. */
package com.jalrovik.devices.presentation.wireinputmt.info

import android.os.Bundle
import android.view.View
import com.jalrovik.devices.presentation.commons.device.info.BaseDeviceInfoFragment
import com.jalrovik.devices.presentation.commons.malfunction.MalfunctionParam
import com.jalrovik.devices.presentation.wireinputmt.info.epoxy.WireInputMtInfoController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.DeviceInfoContract
import unnamed.DeviceRepository
import unnamed.MalfunctionDialogFragment
import unnamed.MviModel

class WireInputMtInfoFragment : BaseDeviceInfoFragment() {
    /**
     * Must be assigned before onViewCreated runs, as both rendering and the controller's callbacks
     * use it.
     */
    lateinit var mviModel: MviModel<DeviceInfoContract.Intent, DeviceInfoContract.Event, Device.WireInputMt>

    /**
     * The settings click becomes an intent for the model, while the resistance measurement goes
     * straight to a new repository with the hub and device ids of the item the controller passes.
     */
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        WireInputMtInfoController(
            requireContext(),
            { mviModel.process(DeviceInfoContract.Intent.SettingsClicked) },
            { DeviceRepository().measureResistance(it.hubId, it.deviceId) },
            ::onMalfunctionClicked,
        )
    }

    /**
     * The dialog is shown with one entry: the wire resistance malfunction and its description.
     */
    private fun onMalfunctionClicked() {
        MalfunctionDialogFragment.show(
            childFragmentManager,
            listOf(MalfunctionParam(R.string.wire_resistance_malfunction, R.string.wire_resistance_malfunction_descr)),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, no adapter is attached and no state is drawn.
        binding?.run {
            recyclerView.adapter = controller.adapter
            // Each state the model emits is set on the controller whole.
            renderState(mviModel) { controller.setData(it) }
        }
        // Events are handled whether or not a binding exists.
        handleEvents(mviModel)
    }
}
