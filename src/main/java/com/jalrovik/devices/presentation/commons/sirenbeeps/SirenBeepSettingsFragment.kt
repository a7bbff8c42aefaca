/*
 * The beeps of a siren or keypad, reached from its settings (the siren's beeps row, the touch
 * keypad's sound indication): renders the device as Realm holds it and saves each changed copy.
 */
package com.jalrovik.devices.presentation.commons.sirenbeeps

import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.commons.sirenbeeps.epoxy.SirenBeepEpoxyController
import unnamed.BeepSettingsDevice

class SirenBeepSettingsFragment : BaseDeviceSettingsFragment<BeepSettingsDevice>(BeepSettingsDevice::class.java) {
    override val controller by lazy(LazyThreadSafetyMode.NONE) { SirenBeepEpoxyController(::save) }
}
