/*
 * The alarm confirmation screen: intrusion and hold-up confirmation. Confirmation needs at least
 * two devices to confirm each other.
 */
package com.jalrovik.presentation.hub.settings.alarmconfirmation

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.alarmconfirmation.epoxy.AlarmConfirmationEpoxyController
import com.jalrovik.realm.model.AXHub
import unnamed.isYavir
import unnamed.DevicesSelection
import unnamed.HubSettings

class AlarmConfirmationFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // Choosing the confirming devices is a screen of the device area, not hosted here.
        AlarmConfirmationEpoxyController(
            onHoldupSettingsChanged = { save(it.toJson()) },
            onIntrusionSettingsChanged = { save(it.toJson()) },
            context = requireContext(),
        )
    }

    override fun render(hub: AXHub) {
        val holdUp = HubSettings.Alarms.Confirmation.HoldUpSettings.from(hub)
        controller.render(
            holdUpAlarmSettings = holdUp,
            holdUpDeviceSelection = DevicesSelection.State(hub.holdUpConfirmationDevicesCount, hub.holdUpConfirmationDevicesCount < 2),
            intrusionAlarmSettings = HubSettings.Alarms.Confirmation.IntrusionSettings.from(hub),
            intrusionDevicesSelection = DevicesSelection.State(hub.intrusionConfirmationDevicesCount, hub.intrusionConfirmationDevicesCount < 2),
            showHuDisabledWarning = !holdUp.huDevicesPD6662,
            showFullSettings = hub.isFullAlarmConfirmation,
            isHubYavir = hub.isYavir,
        )
    }
}
