/*
 * The attenuation test of a device, reached from its settings: the device's header and what the
 * test shows, read from the device as Realm holds it.
 */
package com.jalrovik.devices.presentation.commons.attenuationtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrovik.devices.presentation.commons.attenuationtest.epoxy.AttenuationTestHeaderEpoxyController
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.ui.base.BaseFragment
import unnamed.AttenuationTestStates
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.DeviceSummary

class AttenuationTestFragment : BaseFragment() {
    /** Set by its injector (AttenuationTestComponent). */
    lateinit var repository: DeviceRepository
    private val controller = AttenuationTestHeaderEpoxyController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        val device = repository.device(activity.hubId, activity.objectId).firstOrNull()?.let { Device.from(it) }
        controller.setData(AttenuationTestStates.Data(device?.let { DeviceSummary(it.imageUri, it.name, it.typeText) }))
    }
}
