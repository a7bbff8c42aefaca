package com.jalrovik.devices.presentation.lightswitchsingle.settings.epoxy

import android.content.Context
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.LightSwitchButton
import unnamed.LightSwitchDevice

/** The settings of a one-gang or two-gang light switch: panel settings, then each button's. */
class LightSwitchSettingsEpoxyController(
    onDeviceSettingsChanged: (Device) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (Device) -> Unit,
    onBypass: (Device) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    onNotificationsClick: () -> Unit,
    onScenariosClick: () -> Unit,
    onSignalTestClick: (Device) -> Unit,
    context: Context,
) : BaseLightSwitchSettingsEpoxyController<Device>(
    onDeviceSettingsChanged, onRoomClick, onNavigateToUserGuide, onBypass, onUnpair, onLimitExceeded,
    onNotificationsClick, onScenariosClick, onSignalTestClick, context,
) {
    override fun buildDevice(device: Device) {
        buildDeviceSettingsCommonHeader(device)
        (device as? LightSwitchDevice)?.let(::buildLightSwitchCommonDeviceSettings)
        when (device) {
            is Device.DualLightSwitch -> {
                buildLightSwitchButtonSettings(device.button1, R.string.first_button_lightswitch, LightSwitchButton.ButtonIndex.FIRST)
                buildLightSwitchButtonSettings(device.button2, R.string.second_button_lightswitch, LightSwitchButton.ButtonIndex.SECOND)
            }
            is Device.LightSwitchSingleDevice ->
                buildLightSwitchButtonSettings(device.button1, R.string.button_setings_lightswitch_title, LightSwitchButton.ButtonIndex.FIRST)
            else -> Unit
        }
        buildCommonLightSwitchDeviceFooter()
    }
}
