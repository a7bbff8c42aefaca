/*
 * The settings screen of an air monitor: its comfort ranges, notifications, LED, calibration and
 * tests, rendered from Realm; changes are saved through the cloud stand-in.
 */
package com.jalrovik.devices.presentation.lifequality.settings

import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.devices.presentation.lifequality.settings.epoxy.LifeQualitySettingsEpoxyController
import com.jalrovik.devices.presentation.lightswitchsingle.settings.DeviceSettingsScreenFragment
import androidx.navigation.fragment.findNavController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.navigateSafe

class LifeQualitySettingsFragment : DeviceSettingsScreenFragment() {
    override fun controllerFor(device: Device): DeviceSettingsEpoxyController<*>? =
        if (device !is Device.LifeQuality) null else LifeQualitySettingsEpoxyController(
            onDeviceSettingsChanged = { save(it as Device) }, onRoomClick = {}, onNavigateToUserGuide = {}, onBypass = {}, onUnpair = {},
            onLimitExceeded = {}, context = requireContext(), onNotificationsClick = {}, onSensitivityClick = {}, onLedClick = {},
            onSignalTestClick = {}, onCalibrationClick = {}, onLQInfoSettingClick = {}, onWingsSignalTestClick = {},
            onClearAirMonitorDataHistoryClick = {}, onScenariosClick = { findNavController().navigateSafe(R.id.to_scenarios) },
        )
}
