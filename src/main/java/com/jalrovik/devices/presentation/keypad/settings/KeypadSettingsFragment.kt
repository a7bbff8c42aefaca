/* The keypad's settings screen; a keypad combi's keypad settings are shown and saved here too. */
package com.jalrovik.devices.presentation.keypad.settings

import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.keypad.settings.epoxy.KeypadSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device

/**
 * Device loading and saving come from BaseDeviceSettingsFragment. This class supplies the keypad's
 * rows and maps a keypad combi onto its keypad.
 */
class KeypadSettingsFragment : BaseDeviceSettingsFragment<Device.Keypad>(Device.Keypad::class.java) {
    /**
     * Lazy, because requireContext needs an attached fragment.
     */
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // rows.open returns a click handler for a destination, so those rows need no lambda. The
        // code rows' keys, "passcode" and "duressPasscode", name the fields that are written. The
        // calibration row opens the zone test.
        KeypadSettingsEpoxyController(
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
            onShowCalibrationClicked = rows.open(R.id.to_zone_test),
        ).also { it.onGroupClick = { rows.pickGroup(R.string.groupAssociated) } }
    }

    /** A keypad combi shows its keypad here; its keypad settings are the keypad's own fields. */
    override fun shown(device: Device): Device.Keypad? =
        (device as? Device.KeypadCombi)?.let { Device.Keypad(it.common, it.keypad) } ?: super.shown(device)
}
