/*
 * A chimes device's chimes: which of its contacts play a chime when they open, the ringtone, and
 * the groups in which it plays. A pulse detector, or a hub with no siren or keypad that plays
 * chimes, gets the empty state instead.
 */
package com.jalrovik.devices.presentation.commons.chimes.settings.triggers.epoxy

import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.pro.R
import unnamed.ChimesProps
import unnamed.ChimesTriggersSettingsState
import unnamed.ExternalDetectorDevice
import unnamed.ExternalDetectorType

class ChimesTriggersSettingsEpoxyController(
    private val onDeviceSettingsChanged: (ChimesTriggersSettingsState) -> Unit,
    onChimesSoundSettingsClicked: (ChimesTriggersSettingsState, Boolean) -> Unit,
    private val hasChimesEndpoints: () -> Boolean,
    private val groupNames: (List<Int>) -> String,
    private val onChimesGroupsClicked: () -> Unit,
) : ChimesTriggersEpoxyController<ChimesTriggersSettingsState>(onDeviceSettingsChanged, onChimesSoundSettingsClicked) {

    override fun buildDevice(device: ChimesTriggersSettingsState) {
        if (device.isAlwaysActive) {
            buildAlwaysActiveWarning()
        }
        if ((device as? ExternalDetectorDevice)?.externalDetectorType == ExternalDetectorType.PULSE || !hasChimesEndpoints()) {
            buildEmptyPart(device)
            return
        }
        buildTriggersHeaderPart(device)
        device.chimesTriggers.forEach { (trigger, on) ->
            add(SettingsSwitchModel_().apply {
                id("chimes ${trigger.name}")
                itemEnabled(state?.isSettingsEnabled)
                title(trigger.titleRes)
                checked(on)
                onSwitchCheckedChanged { checked -> changeChimesProps { setChimesTrigger(trigger, checked) } }
            })
        }
        buildSoundPart(device, state?.isSettingsEnabled)
        settingsNavigationTitlePrimary {
            id("chimes groups")
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.chimes_groups)
            subtitle(groupNames(device.chimesGroups))
            onClicked(onChimesGroupsClicked)
        }
    }

    /** Sends a copy of the device with the chime settings the block sets. */
    private fun changeChimesProps(block: ChimesProps.Builder.() -> Unit) {
        val device = state?.device ?: return
        onDeviceSettingsChanged(device.copyWithChimesProps(block) as ChimesTriggersSettingsState)
    }
}
