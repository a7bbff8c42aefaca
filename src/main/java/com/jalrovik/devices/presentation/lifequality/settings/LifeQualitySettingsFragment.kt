/*
 * The settings screen of an air monitor: its comfort ranges, notifications, LED, calibration and
 * tests, rendered from Realm; changes are saved through the cloud stand-in. A comfort range opens
 * its level control, Scenarios the device's scenario list; notifications, the LED and the
 * sensitivity are picked from their options.
 */
package com.jalrovik.devices.presentation.lifequality.settings

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.DeviceSettingsRows
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.devices.presentation.lifequality.comfort_range.LifeQualityComfortRangeFragment
import com.jalrovik.devices.presentation.lifequality.settings.epoxy.LifeQualitySettingsEpoxyController
import com.jalrovik.devices.presentation.lightswitchsingle.settings.DeviceSettingsScreenFragment
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.navigateSafe

class LifeQualitySettingsFragment : DeviceSettingsScreenFragment() {
    override fun controllerFor(device: Device): DeviceSettingsEpoxyController<*>? =
        if (device !is Device.LifeQuality) null else LifeQualitySettingsEpoxyController(
            onDeviceSettingsChanged = { save(it as Device) }, onRoomClick = { rows.pickRoom() }, onNavigateToUserGuide = { rows.openUserGuide() },
            onBypass = rows.open(R.id.to_bypass), onUnpair = { rows.unpair() }, onLimitExceeded = { rows.nameTooLong() }, context = requireContext(),
            onNotificationsClick = { rows.pickSwitch(R.string.notifications, "lqNotifications", rows.device()?.isLqNotifications) },
            onSensitivityClick = { rows.pickOption(R.string.sensitivity, "hysteresis", DeviceSettingsRows.SENSITIVITIES, rows.device()?.hysteresis) },
            onLedClick = { rows.pickSwitch(R.string.lq_led_indication, "ledEnabled", rows.device()?.isLedEnabled) },
            onSignalTestClick = rows.open(R.id.to_signal_test), onCalibrationClick = { rows.log("CO2 sensor calibration") },
            onLQInfoSettingClick = { findNavController().navigateSafe(R.id.to_comfort_range, bundleOf(LifeQualityComfortRangeFragment.ARG_RANGE to it.javaClass.simpleName)) },
            onWingsSignalTestClick = rows.open(R.id.to_signal_test), onClearAirMonitorDataHistoryClick = { rows.log("Clear data history") },
            onScenariosClick = { findNavController().navigateSafe(R.id.to_scenarios) },
        )
}
