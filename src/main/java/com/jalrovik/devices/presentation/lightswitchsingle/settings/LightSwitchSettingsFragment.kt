/*
 * The settings screens of a light switch: its settings (the two-way switch's own controller, or
 * the one- and two-gang one) and its notifications. Each renders the device as Realm holds it and
 * saves each changed copy the controller hands back; the cloud's answer, written into Realm,
 * re-renders the screen. Settings can be changed while the device is online.
 */
package com.jalrovik.devices.presentation.lightswitchsingle.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.jalrovik.App
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.DeviceSettingsRows
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.devices.presentation.lightswitchdouble.eventsettings.epoxy.LightSwitchDoubleEventSettingsEpoxyController
import com.jalrovik.devices.presentation.lightswitchsingle.eventsettings.epoxy.LightSwitchSingleEventSettingsEpoxyController
import com.jalrovik.devices.presentation.lightswitchsingle.settings.epoxy.LightSwitchSettingsEpoxyController
import com.jalrovik.devices.presentation.lightswitchthreeway.settings.epoxy.LightSwitchThreeWaySettingsEpoxyController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.utils.AndroidUtils
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.StateDelegate
import unnamed.navigateSafe

/** A device's settings screen whose controller fits the device's kind. */
abstract class DeviceSettingsScreenFragment : BaseFragment() {
    private val repository = DeviceRepository()
    private var results: RealmResults<AXDevice>? = null
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }
    private var controller: EpoxyController? = null

    /** What the screen's shared rows (room, tests, user guide, unpairing, ...) do. */
    protected val rows = DeviceSettingsRows(this)

    /** The screen's controller for the device's kind. */
    abstract fun controllerFor(device: Device): DeviceSettingsEpoxyController<*>?

    /** The device as the screen's controller takes it. */
    open fun shown(device: Device): Device = device

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        results = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        render()
    }

    @Suppress("UNCHECKED_CAST")
    private fun render() {
        val device = results?.firstOrNull()?.let { Device.from(it) }?.let(::shown) ?: return
        val current = controller ?: controllerFor(device)?.also {
            controller = it
            (view as RecyclerView).adapter = it.adapter
        } ?: return
        (current as DeviceSettingsEpoxyController<Device>).setData(StateDelegate.Content(device.isOnline, device))
    }

    fun save(changed: Device) {
        repository.save(changed, object : RequestCallback {
            override fun onSuccess(response: RequestResponse) {}

            override fun onFail(error: RequestError) {
                AndroidUtils.runOnUiThread {
                    Toast.makeText(App.getContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show()
                    if (view != null) render()
                }
            }

            override fun onProgress(message: String) {}
        })
    }

    override fun onDestroyView() {
        results?.removeChangeListener(listener)
        // A view made anew (back from a sub-screen) gets a controller of its own.
        controller = null
        super.onDestroyView()
    }
}

class LightSwitchSettingsFragment : DeviceSettingsScreenFragment() {
    override fun controllerFor(device: Device): DeviceSettingsEpoxyController<*>? {
        val openEvents = { findNavController().navigateSafe(R.id.to_light_switch_events) }
        val openScenarios = { findNavController().navigateSafe(R.id.to_scenarios) }
        val room = { rows.pickRoom() }
        val unpair = { rows.unpair() }
        val nameTooLong = { rows.nameTooLong() }
        return when (device) {
            is Device.LightSwitchThreeWay -> LightSwitchThreeWaySettingsEpoxyController(
                onDeviceSettingsChanged = ::save, onRoomClick = room, onNavigateToUserGuide = { rows.openUserGuide() }, onBypass = rows.open(R.id.to_bypass),
                onUnpair = unpair, onLimitExceeded = nameTooLong, onNotificationsClick = openEvents, onPanelColorClick = { rows.log("Panel colour") }, onScenariosClick = openScenarios,
                onSignalTestClick = rows.open(R.id.to_signal_test), context = requireContext(),
            )
            is Device.LightSwitchSingleDevice, is Device.DualLightSwitch -> LightSwitchSettingsEpoxyController(
                onDeviceSettingsChanged = { save(it as Device) }, onRoomClick = room, onNavigateToUserGuide = { rows.openUserGuide() },
                onBypass = rows.open(R.id.to_bypass), onUnpair = unpair, onLimitExceeded = nameTooLong, onNotificationsClick = openEvents,
                onScenariosClick = openScenarios, onSignalTestClick = rows.open(R.id.to_signal_test), context = requireContext(),
            )
            else -> null
        }
    }
}

/** Which button switchings the user hears of. */
class LightSwitchEventSettingsFragment : DeviceSettingsScreenFragment() {
    override fun controllerFor(device: Device): DeviceSettingsEpoxyController<*>? = when (device) {
        is Device.LightSwitchSingleDevice -> LightSwitchSingleEventSettingsEpoxyController { save(it) }
        is Device.DualLightSwitch -> LightSwitchDoubleEventSettingsEpoxyController { save(it) }
        else -> null
    }

    /** The two-way switch has one button, as the one-button switch has: its notifications are that button's. */
    override fun shown(device: Device): Device =
        if (device is Device.LightSwitchThreeWay) Device.LightSwitchSingleDevice(device.base, device.button1, device.settings) else device
}
