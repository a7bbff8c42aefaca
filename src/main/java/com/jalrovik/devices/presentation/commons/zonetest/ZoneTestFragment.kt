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
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jalrovik.devices.presentation.commons.device.DeviceRecordFragment
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.zonetest.epoxy.ZoneTestButtonsController
import com.jalrovik.devices.presentation.commons.zonetest.epoxy.ZoneTestHeaderEpoxyController
import unnamed.SensorType
import unnamed.ZoneTestState
import unnamed.ToastOnFailure

class ZoneTestFragment : DeviceRecordFragment() {
    private val header = ZoneTestHeaderEpoxyController()
    private val buttons = ZoneTestButtonsController({ send(it) }, { send(null) })
    private var buildListener: OnModelBuildFinishedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(settingsList(inflater, header))
            // A button's click reads the device it was built with, and Epoxy keeps a bound click
            // handler when only the handler changes: every build rebinds the buttons in full.
            val buttonList = settingsList(inflater, buttons) as RecyclerView
            val listener = OnModelBuildFinishedListener { buttonList.swapAdapter(buttons.adapter, true) }
            buildListener = listener
            buttons.addModelBuildListener(listener)
            addView(buttonList)
        }

    override fun onDestroyView() {
        buildListener?.let { buttons.removeModelBuildListener(it) }
        buildListener = null
        super.onDestroyView()
    }

    override fun render() {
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
}
