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
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.pick
import com.jalrovik.pro.R
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.DeviceSettingsRows
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.dualcurtainoutdoor.settings.epoxy.DualCurtainOutdoorSettingsEpoxyController
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.DualCurtainSide
import unnamed.StateDelegate
import unnamed.navigateSafe
import unnamed.ToastOnFailure

/**
 * Holds its own Realm query and repository instead of a settings base class. Side settings are
 * opened through pickers rather than separate screens.
 */
class DualCurtainOutdoorSettingsFragment : BaseFragment() {
    private val repository = DeviceRepository()
    private var device: RealmResults<AXDevice>? = null
    /**
     * The listener re-renders whenever the device's record changes, for example after a save's
     * answer arrives.
     */
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }
    private val rows = DeviceSettingsRows(this)

    /**
     * Lazy, because the navigation and row callbacks need an attached fragment.
     */
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        DualCurtainOutdoorSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onRoomClick = { rows.pickRoom() },
            onNavigateToUserGuide = { rows.openUserGuide() },
            onBypass = { findNavController().navigateSafe(R.id.to_bypass) },
            onUnpair = { rows.unpair() },
            onLimitExceeded = { rows.nameTooLong() },
            onSignalClick = { findNavController().navigateSafe(R.id.to_signal_test) },
            openZoneTestClick = { findNavController().navigateSafe(R.id.to_zone_test) },
            onAttenuationTestClick = { findNavController().navigateSafe(R.id.to_attenuation_test) },
            onSideClicked = ::openSide,
        )
    }

    /** A side's settings: its sensitivity and its anti-masking, each picked from its options. */
    private fun openSide(side: DualCurtainSide) {
        val left = side == DualCurtainSide.LEFT
        // Does nothing until the first render has given the controller a device state.
        val sensor = controller.deviceState?.let { if (left) it.leftSensor else it.rightSensor } ?: return
        // The prefix builds the field key: the left side's sensitivity is saved as
        // "leftSensitivity", the right's anti-masking as "rightAntimasking".
        val prefix = if (left) "left" else "right"
        val antimasking = if (left) R.string.left_side_antimasking else R.string.right_side_antimasking
        pick(if (left) R.string.left_side else R.string.right_side, listOf(getString(R.string.sensitivity), getString(antimasking)), -1) {
            // Index 0 is sensitivity; any other index is anti-masking, matching the order of the
            // two labels above.
            if (it == 0) {
                // Offers DeviceSettingsRows.SENSITIVITIES with the side's current sensitivity as
                // the preselected value.
                rows.pickOption(R.string.sensitivity, "${prefix}Sensitivity", DeviceSettingsRows.SENSITIVITIES, sensor.sensitivity)
            } else {
                rows.pickSwitch(antimasking, "${prefix}Antimasking", sensor.isAntimasking)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        // A single-device query. Its listener is removed in onDestroyView.
        device = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        render()
    }

    private fun render() {
        // Stops if the record is gone or Device.from maps it to another type, so the screen keeps
        // its last content.
        val current = device?.firstOrNull()?.let { Device.from(it) } as? Device.DualCurtainOutdoor ?: return
        // Content is given whether the device is online, along with the device itself.
        controller.setData(StateDelegate.Content(current.isOnline, current))
    }

    private fun save(changed: Device.DualCurtainOutdoor) {
        // The callback re-renders from Realm, dropping the change if Realm still holds the old
        // copy.
        repository.save(changed, ToastOnFailure { render() })
    }

    override fun onDestroyView() {
        // Removed first, so no Realm change renders into the view being destroyed.
        device?.removeChangeListener(listener)
        // The controller outlives the view: its adapter leaves the old list (Epoxy allows one at a time).
        (view as RecyclerView).adapter = null
        super.onDestroyView()
    }
}
