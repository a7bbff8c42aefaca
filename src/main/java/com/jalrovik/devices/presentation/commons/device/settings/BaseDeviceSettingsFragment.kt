/*
 * Base of the device settings screens that render the device as Realm holds it and save each
 * changed copy their controller hands back; the cloud's answer, written into Realm, re-renders
 * the screen. Settings can be changed while the device is online.
 */
package com.jalrovik.devices.presentation.commons.device.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.DeviceState
import unnamed.StateDelegate
import unnamed.ToastOnFailure

abstract class BaseDeviceSettingsFragment<T : DeviceState>(private val kind: Class<T>) : BaseFragment() {
    private val repository = DeviceRepository()
    private var device: RealmResults<AXDevice>? = null
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }

    abstract val controller: DeviceSettingsEpoxyController<T>

    /** What the screen's shared rows (room, tests, user guide, unpairing, ...) do. */
    protected val rows = DeviceSettingsRows(this)

    /** The device as the screen shows it: the device itself, when it is of the screen's kind. */
    open fun shown(device: Device): T? = device.takeIf(kind::isInstance)?.let(kind::cast)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        device = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        render()
    }

    private fun render() {
        val current = device?.firstOrNull()?.let { Device.from(it) }?.let(::shown) ?: return
        controller.setData(StateDelegate.Content(current.isOnline, current))
    }

    fun save(changed: T) {
        repository.save(changed as Device, ToastOnFailure { render() })
    }

    override fun onDestroyView() {
        device?.removeChangeListener(listener)
        // The controller outlives the view: its adapter leaves the old list (Epoxy allows one at a time).
        (view as RecyclerView).adapter = null
        super.onDestroyView()
    }
}

/** A screen's list: the controller's rows, one under another. */
fun settingsList(inflater: LayoutInflater, controller: EpoxyController): View = RecyclerView(inflater.context).apply {
    layoutManager = LinearLayoutManager(inflater.context)
    adapter = controller.adapter
}
