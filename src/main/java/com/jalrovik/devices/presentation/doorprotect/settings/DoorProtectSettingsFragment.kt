/*
 * A door detector's settings: its name and room, group, bypass, chimes and unpairing. Unpairing
 * asks first, naming what goes with the device; once it is done the device's screens close.
 */
package com.jalrovik.devices.presentation.doorprotect.settings

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceMviSettingsFragment
import com.jalrovik.devices.presentation.commons.device.settings.DeviceSettingsRows
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.MviModel
import unnamed.MviResult
import unnamed.navigateSafe
import unnamed.showAjaxAttributes

/**
 * Works through the MVI model of BaseDeviceMviSettingsFragment. Unpairing takes two steps: the
 * Unpair intent leads to a RemovalWarning event, the dialog's positive button sends Remove, and
 * Removed closes the screens.
 */
class DoorProtectSettingsFragment : BaseDeviceMviSettingsFragment<Device.DeviceType>() {
    private val rows = DeviceSettingsRows(this)

    /**
     * Lazy, because the row callbacks and requireContext need an attached fragment.
     */
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        object : DeviceSettingsEpoxyController<Device.DeviceType>(
            onDeviceSettingsChanged = ::save,
            onRoomClick = { rows.pickRoom() },
            onUnpair = { mviModel.process(MviModel.Intent.Unpair) },
            onBypass = { findNavController().navigateSafe(R.id.to_bypass) },
            onNavigateToUserGuide = { rows.openUserGuide() },
            onLimitExceeded = { rows.nameTooLong() },
        ) {
            // The calls run in display order, top to bottom.
            override fun buildDevice(device: Device.DeviceType) {
                buildDeviceSettingsCommonHeader(device)
                buildGroupAssociatedParts(device, requireContext())
                buildCommonDeviceArmingSettings(device)
                // The chimes row opens DoorProtectChimesSettingsFragment's destination through the
                // nav graph.
                buildChimesPart(device) { findNavController().navigateSafe(R.id.to_door_protect_chimes_settings) }
                buildCommonDeviceFooter(showAjaxAttributes())
            }
        }.also { it.onGroupClick = { rows.pickGroup(R.string.groupAssociated) } }
    }

    /**
     * Events other than the two handled here fall through to the base fragment.
     */
    override fun onEvent(event: MviResult.Event) {
        when (event) {
            is MviResult.Event.RemovalWarning -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.unpair_device)
                .setMessage(listOfNotNull(getString(R.string.unpair_device_leaves_hub), event.warning).joinToString("\n"))
                .setPositiveButton(R.string.unpair_action) { _, _ -> mviModel.process(MviModel.Intent.Remove) }
                .setNegativeButton(R.string.cancel, null)
                .show()
            // Finishes the whole activity, not only this fragment, since every screen of the
            // removed device closes with it.
            MviResult.Event.Removed -> requireActivity().finish()
            else -> super.onEvent(event)
        }
    }
}
