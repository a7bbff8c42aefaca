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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.ethernet.settings.epoxy.DeviceEthernetSettingsController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.EthernetDevice
import unnamed.EthernetSettingsState
import unnamed.copyToClipboard
import unnamed.ToastOnFailure

class DeviceEthernetSettingsFragment : BaseFragment() {
    private val repository = DeviceRepository()
    private var record: RealmResults<AXDevice>? = null
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }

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
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = controller.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        record = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        render()
    }

    private fun device() = record?.firstOrNull()?.let { Device.from(it) } as? Device.RangeExtender

    private fun render() {
        val device = device()
        controller.setData(EthernetSettingsState.Loaded(device, device?.isOnline == true, device?.hasJewellerConnection == true))
    }

    private fun save(changed: EthernetDevice) {
        repository.save(changed as Device, ToastOnFailure { render() })
    }

    override fun onDestroyView() {
        record?.removeChangeListener(listener)
        super.onDestroyView()
    }
}
