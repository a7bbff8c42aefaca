/*
 * The touch keypad's settings screen; its NFC and BLE switches save the keypad at once. Security,
 * automation, emergency, display indication, firmware update and formatting an access device have
 * no screen here.
 */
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
            onRoomClick = { rows.pickRoom() },
            onNavigateToUserGuide = { rows.openUserGuide() },
            onBypass = rows.open(R.id.to_bypass),
            onUnpair = { rows.unpair() },
            onLimitExceeded = { rows.nameTooLong() },
            context = requireContext(),
            onSignalTestClick = rows.open(R.id.to_signal_test),
            onAttenuationTestClick = rows.open(R.id.to_attenuation_test),
            onPasscodeClicked = { rows.enterCode(R.string.passcode, "passcode") },
            onDuressPasscodeClicked = { rows.enterCode(R.string.duress_passcode, "duressPasscode") },
            onFormatAccessDeviceClicked = {},
            onWingsSignalTestClick = rows.open(R.id.to_signal_test),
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
