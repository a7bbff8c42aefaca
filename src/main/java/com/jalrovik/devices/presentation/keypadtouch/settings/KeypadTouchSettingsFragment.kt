/* The touch keypad's settings screen; its NFC and BLE switches save the keypad at once. */
package com.jalrovik.devices.presentation.keypadtouch.settings

import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.keypadtouch.settings.epoxy.KeypadTouchSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.navigateSafe

class KeypadTouchSettingsFragment : BaseDeviceSettingsFragment<Device.KeypadTouch>(Device.KeypadTouch::class.java) {
    override val controller: KeypadTouchSettingsEpoxyController by lazy(LazyThreadSafetyMode.NONE) {
        KeypadTouchSettingsEpoxyController(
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
            onFormatAccessDeviceClicked = {},
            onWingsSignalTestClick = {},
            onDisplayIndicationClick = {},
            onSoundIndicationClick = { findNavController().navigateSafe(R.id.to_beep_settings) },
            onControlClick = {},
            onAutomationClick = {},
            onEmergencyClick = {},
            onNfcEnabledChanged = { on -> controller.changeKeypadBaseParts { isNfcEnabled = on } },
            onBleEnabledChanged = { on -> controller.changeKeypadBaseParts { isBleEnabled = on } },
            onFirmwareUpdateClick = {},
        )
    }
}
