/*
 * The dashboard's devices page list: the hub's devices from Realm, redrawn on every change; a tap
 * on a device opens its screens, one on an air monitor's reading its chart; a row's switch acts
 * through the row's MVI model.
 */
package com.jalrovik.devices.presentation.deviceslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.deviceslist.epoxy.DeviceListController
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.DeviceRepository
import unnamed.MviProviderOwner

class DeviceListFragment : BaseFragment() {
    private var devices: RealmResults<AXDevice>? = null
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { update() }
    /** The dashboard's provider of the rows' MVI models (set by the app graph). */
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        DeviceListController(
            requireContext(), (requireActivity() as MviProviderOwner).mviProvider,
            { deviceId -> startActivity(DeviceActivity.intent(requireContext(), hubId, deviceId)) },
            { deviceId, tab -> startActivity(DeviceActivity.chartIntent(requireContext(), hubId, deviceId, tab)) },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hubId = requireArguments().getInt("hubId")
        devices = DeviceRepository().devices(hubId).also { it.addChangeListener(listener) }
        update()
    }

    override fun update() {
        controller.devices = devices?.toList().orEmpty()
    }

    override fun onDestroyView() {
        devices?.removeChangeListener(listener)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(hubId: Int) = DeviceListFragment().apply {
            arguments = Bundle().apply { putInt("hubId", hubId) }
        }
    }
}
