/*
 * The bypass of a device, reached from its settings: the mode picker renders the device as Realm
 * holds it, and the mode picked is sent to the cloud, whose answer re-renders it. The toolbar's
 * help opens the bypass help page.
 */
package com.jalrovik.devices.presentation.commons.bypass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.bypass.epoxy.DeviceBypassEpoxyController
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.BypassDevice
import unnamed.BypassMode
import unnamed.BypassStates
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.ToastOnFailure
import unnamed.navigateSafe

class DeviceBypassFragment : BaseFragment() {
    private val repository = DeviceRepository()
    private var record: RealmResults<AXDevice>? = null
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }
    private val controller = DeviceBypassEpoxyController { _, mode -> save(mode) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Toolbar(inflater.context).apply {
                inflateMenu(R.menu.device_bypass)
                setOnMenuItemClickListener {
                    findNavController().navigateSafe(R.id.to_bypass_help)
                    true
                }
            })
            addView(RecyclerView(inflater.context).apply {
                layoutManager = LinearLayoutManager(inflater.context)
                adapter = controller.adapter
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        record = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        render()
    }

    private fun device() = record?.firstOrNull()?.let { Device.from(it) }

    private fun render() {
        controller.setData(BypassStates.Data(device()?.let { BypassDevice.of(it) }))
    }

    private fun save(mode: BypassMode) {
        val device = device() ?: return
        repository.setBypass(device, mode, ToastOnFailure { render() })
    }

    override fun onDestroyView() {
        record?.removeChangeListener(listener)
        super.onDestroyView()
    }
}
