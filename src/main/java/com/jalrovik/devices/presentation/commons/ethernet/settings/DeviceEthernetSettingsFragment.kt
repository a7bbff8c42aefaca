/*
 * The Ethernet settings of a device, reached from its settings: renders the device as Realm holds
 * it and sends each changed copy to the cloud, whose answer re-renders it; the MAC's copy button
 * puts the MAC on the clipboard.
 */
package com.jalrovik.devices.presentation.commons.ethernet.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.jalrovik.devices.presentation.commons.device.DeviceRecordFragment
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.ethernet.settings.epoxy.DeviceEthernetSettingsController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.EthernetDevice
import unnamed.EthernetSettingsState
import unnamed.copyToClipboard
import unnamed.ToastOnFailure

class DeviceEthernetSettingsFragment : DeviceRecordFragment() {
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        DeviceEthernetSettingsController(
            onSettingsChanged = ::save,
            onEthernetEnabled = { enabled -> device()?.let { save(it.copyWithEthernetProps { setEnabled(enabled) }) } },
            onCopyMacAddress = { mac ->
                copyToClipboard(requireContext(), getString(R.string.mac_address), mac)
                Toast.makeText(requireContext(), R.string.copied, Toast.LENGTH_SHORT).show()
            },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun device() = super.device() as? Device.RangeExtender

    override fun render() {
        val device = device()
        controller.setData(EthernetSettingsState.Loaded(device, device?.isOnline == true, device?.hasJewellerConnection == true))
    }

    private fun save(changed: EthernetDevice) {
        repository.save(changed as Device, ToastOnFailure { render() })
    }
}
