/*
 * The alarm confirmation screen: intrusion and hold-up confirmation. Confirmation needs at least
 * two devices to confirm each other.
 */
package com.jalrovik.presentation.hub.settings.alarmconfirmation

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import androidx.navigation.fragment.findNavController
import com.jalrovik.presentation.hub.settings.alarmconfirmation.epoxy.AlarmConfirmationEpoxyController
import com.jalrovik.presentation.hub.settings.devices.HubDeviceSelection
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import unnamed.isYavir
import unnamed.DevicesSelection
import unnamed.HubSettings
import unnamed.navigateSafe

/**
 * Builds the intrusion and hold-up confirmation screen from the hub; each change is sent back
 * through save, and the device rows open the device selection screen.
 */
class AlarmConfirmationFragment : HubSettingsScreenFragment() {

    /**
     * The controller is created lazily because requireContext() throws until the fragment is
     * attached; NONE skips locking, so it must be first read on one thread.
     */
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // Both settings callbacks save the whole settings object's JSON; the two device rows open
        // the selection list for their own kind.
        AlarmConfirmationEpoxyController(
            onHoldupSettingsChanged = { save(it.toJson()) },
            onIntrusionSettingsChanged = { save(it.toJson()) },
            onIntrusionDevicesClick = { select(HubDeviceSelection.INTRUSION_CONFIRMATION) },
            onHoldUpDevicesClick = { select(HubDeviceSelection.HOLD_UP_CONFIRMATION) },
            context = requireContext(),
        )
    }

    override fun render(hub: AXHub) {
        val holdUp = HubSettings.Alarms.Confirmation.HoldUpSettings.from(hub)
        // Only the count of stored ids matters here, and a missing list counts as 0.
        val holdUpDevices = HubDeviceSelection.HOLD_UP_CONFIRMATION.ids(hub).size
        val intrusionDevices = HubDeviceSelection.INTRUSION_CONFIRMATION.ids(hub).size
        // A selection's flag is true for 0 or 1 devices: one hold-up device gives State(1, true),
        // two give State(2, false). The hold-up warning shows when huDevicesPD6662 is false.
        controller.render(
            holdUpAlarmSettings = holdUp,
            holdUpDeviceSelection = DevicesSelection.State(holdUpDevices, holdUpDevices < 2),
            intrusionAlarmSettings = HubSettings.Alarms.Confirmation.IntrusionSettings.from(hub),
            intrusionDevicesSelection = DevicesSelection.State(intrusionDevices, intrusionDevices < 2),
            showHuDisabledWarning = !holdUp.huDevicesPD6662,
            showFullSettings = hub.isFullAlarmConfirmation,
            isHubYavir = hub.isYavir,
        )
    }

    /**
     * The argument is the selection's enum name, which HubDeviceSelectionFragment turns back into
     * the selection with valueOf.
     */
    private fun select(selection: HubDeviceSelection) = findNavController().navigateSafe(R.id.to_device_selection, selection.args())
}
