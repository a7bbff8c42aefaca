/* The button's settings screen. */
package com.jalrovik.devices.presentation.button_s.settings

import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.button_s.settings.epoxy.ButtonSSettingsEpoxyController
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.pro.R
import unnamed.ButtonStates
import unnamed.navigateSafe

class ButtonSSettingsFragment : BaseDeviceSettingsFragment<ButtonStates.Device>(ButtonStates.Device::class.java) {
    /**
     * Built once on first read, with no lock, so it must only be read from one thread.
     */
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The last lambda ignores the confirmation source and object type and passes only the
        // state's previous value to rows.confirmFalsePress.
        ButtonSSettingsEpoxyController(
            ::save, { rows.pickRoom() }, { rows.openUserGuide() }, rows.open(R.id.to_bypass), { rows.unpair() }, { rows.nameTooLong() },
            { findNavController().navigateSafe(R.id.to_scenarios) }, { _, _, confirmation -> rows.confirmFalsePress(confirmation.previous) },
        )
    }
}
