/* The keypad's settings screen. */
package com.jalrovik.devices.presentation.keypad.settings

import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.keypad.settings.epoxy.KeypadSettingsEpoxyController
import unnamed.Device

class KeypadSettingsFragment : BaseDeviceSettingsFragment<Device.Keypad>(Device.Keypad::class.java) {
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        KeypadSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onRoomClick = {},
            onNavigateToUserGuide = {},
            onBypass = {},
            onUnpair = {},
            onLimitExceeded = {},
            context = requireContext(),
            onSignalTestClick = {},
            onAttenuationTestClick = {},
            onPasscodeClicked = {},
            onDuressPasscodeClicked = {},
        )
    }
}
