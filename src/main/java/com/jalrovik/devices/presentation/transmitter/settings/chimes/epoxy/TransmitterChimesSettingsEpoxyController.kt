/*
 * The transmitter's chimes: whether its external detector opening plays a chime, and the ringtone.
 * A pulse detector, or a hub with no siren or keypad that plays chimes, gets the empty state instead.
 */
package com.jalrovik.devices.presentation.transmitter.settings.chimes.epoxy

import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.devices.presentation.commons.chimes.settings.triggers.epoxy.ChimesTriggersEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.ExternalDetectorType

class TransmitterChimesSettingsEpoxyController(
    onDeviceSettingsChanged: (Device.Transmitter) -> Unit,
    onChimesSoundSettingsClicked: (Device.Transmitter, Boolean) -> Unit,
    private val hasChimesEndpoints: () -> Boolean,
) : ChimesTriggersEpoxyController<Device.Transmitter>(onDeviceSettingsChanged, onChimesSoundSettingsClicked) {

    override fun buildDevice(device: Device.Transmitter) {
        if (device.isExternalContactAlwaysActive) {
            buildAlwaysActiveWarning()
        }
        if (device.externalDetectorType == ExternalDetectorType.PULSE || !hasChimesEndpoints()) {
            buildEmptyPart(device)
            return
        }
        buildTriggersHeaderPart(device)
        add(SettingsSwitchModel_().apply {
            id("chimes external contact")
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.chimes_external_detector_opens)
            checked(device.isChimesOnExtContact)
            onSwitchCheckedChanged { on -> changeTransmitterParts { isChimesOnExtContact = on } }
        })
        buildSoundPart(device, state?.isSettingsEnabled)
    }
}
