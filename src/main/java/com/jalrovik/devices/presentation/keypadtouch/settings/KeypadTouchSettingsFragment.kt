/*
 * The touch keypad's settings screen; its NFC and BLE switches save the keypad at once. Security,
 * automation, emergency, display indication, firmware update and formatting an access device have
 * no screen here: their rows only log.
 */
package com.jalrovik.devices.presentation.keypadtouch.settings

import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.keypadtouch.settings.epoxy.KeypadTouchSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.navigateSafe

/**
 * Shares the row wiring of KeypadSettingsFragment and adds the touch keypad's own rows.
 */
class KeypadTouchSettingsFragment : BaseDeviceSettingsFragment<Device.KeypadTouch>(Device.KeypadTouch::class.java) {
    /**
     * The explicit type is needed because the NFC and BLE lambdas inside the initializer refer
     * back to controller.
     */
    override val controller: KeypadTouchSettingsEpoxyController by lazy(LazyThreadSafetyMode.NONE) {
        // The signal test and wings signal test rows open the same destination. The sound
        // indication row opens SirenBeepSettingsFragment's beep settings.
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
            onFormatAccessDeviceClicked = { rows.log("Format access device") },
            onWingsSignalTestClick = rows.open(R.id.to_signal_test),
            onDisplayIndicationClick = { rows.log("Display indication") },
            onSoundIndicationClick = { findNavController().navigateSafe(R.id.to_beep_settings) },
            onControlClick = { rows.log("Security") },
            onAutomationClick = { rows.log("Automation") },
            onEmergencyClick = { rows.log("Emergency") },
            onNfcEnabledChanged = { on -> controller.changeKeypadBaseParts { isNfcEnabled = on } },
            onBleEnabledChanged = { on -> controller.changeKeypadBaseParts { isBleEnabled = on } },
            onFirmwareUpdateClick = { rows.log("Firmware update") },
        )
    }
}
