/*
 * The settings screen of a dual-curtain outdoor detector: renders the device as Realm holds it and
 * saves each changed copy the controller hands back; the cloud's answer, written into Realm,
 * re-renders the screen. Settings can be changed while the device is online.
 */
package com.jalrovik.devices.presentation.dualcurtainoutdoor.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import com.jalrovik.pro.R
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.dualcurtainoutdoor.settings.epoxy.DualCurtainOutdoorSettingsEpoxyController
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.StateDelegate
import unnamed.navigateSafe
import unnamed.ToastOnFailure

class DualCurtainOutdoorSettingsFragment : BaseFragment() {
    private val repository = DeviceRepository()
    private var device: RealmResults<AXDevice>? = null
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        DualCurtainOutdoorSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onRoomClick = {},
            onNavigateToUserGuide = {},
            onBypass = { findNavController().navigateSafe(R.id.to_bypass) },
            onUnpair = {},
            onLimitExceeded = {},
            onSignalClick = { findNavController().navigateSafe(R.id.to_signal_test) },
            openZoneTestClick = { findNavController().navigateSafe(R.id.to_zone_test) },
            onAttenuationTestClick = { findNavController().navigateSafe(R.id.to_attenuation_test) },
            onSideClicked = {},
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = controller.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        device = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        render()
    }

    private fun render() {
        val current = device?.firstOrNull()?.let { Device.from(it) } as? Device.DualCurtainOutdoor ?: return
        controller.setData(StateDelegate.Content(current.isOnline, current))
    }

    private fun save(changed: Device.DualCurtainOutdoor) {
        repository.save(changed, ToastOnFailure { render() })
    }

    override fun onDestroyView() {
        device?.removeChangeListener(listener)
        super.onDestroyView()
    }
}
