/*
 * The detection zone test of a device, reached from its settings: the header shows the device, the
 * buttons start the test on all its sensors or on one, and stop it. The hub's state of the test,
 * written into Realm from the cloud's answer, re-renders the screen.
 */
package com.jalrovik.devices.presentation.commons.zonetest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.zonetest.epoxy.ZoneTestButtonsController
import com.jalrovik.devices.presentation.commons.zonetest.epoxy.ZoneTestHeaderEpoxyController
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.SensorType
import unnamed.ZoneTestState
import unnamed.ToastOnFailure

class ZoneTestFragment : BaseFragment() {
    private val repository = DeviceRepository()
    private var record: RealmResults<AXDevice>? = null
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }
    private val header = ZoneTestHeaderEpoxyController()
    private val buttons = ZoneTestButtonsController({ send(it) }, { send(null) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(list(header))
            // A button's click reads the device it was built with, and Epoxy keeps a bound click
            // handler when only the handler changes: every build rebinds the buttons in full.
            val buttonList = list(buttons)
            buttons.addModelBuildListener { buttonList.swapAdapter(buttons.adapter, true) }
            addView(buttonList)
        }

    private fun list(controller: EpoxyController) = RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = controller.adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        record = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        render()
    }

    private fun device() = record?.firstOrNull()?.let { Device.from(it) }

    private fun render() {
        val device = device() ?: return
        val sensors = device.zoneTestSensors
        val data = ZoneTestState.Data(device, sensors, sensors != null && sensors != SensorType.FULL && sensors != SensorType.COMMON)
        header.setData(data)
        buttons.setData(data)
    }

    /** Starts the test on the sensors, or stops it with null. */
    private fun send(sensors: SensorType?) {
        val device = device() ?: return
        repository.setZoneTest(device, sensors, ToastOnFailure())
    }

    override fun onDestroyView() {
        record?.removeChangeListener(listener)
        super.onDestroyView()
    }
}
