/* The button's settings screen. */
package com.jalrovik.devices.presentation.button_s.settings

import com.jalrovik.devices.presentation.button_s.settings.epoxy.ButtonSSettingsEpoxyController
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import unnamed.ButtonStates

class ButtonSSettingsFragment : BaseDeviceSettingsFragment<ButtonStates.Device>(ButtonStates.Device::class.java) {
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        ButtonSSettingsEpoxyController(::save, {}, {}, {}, {}, {}, {}, { _, _, _ -> })
    }
}
