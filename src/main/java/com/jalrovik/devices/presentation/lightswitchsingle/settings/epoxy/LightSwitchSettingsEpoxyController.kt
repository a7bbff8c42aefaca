/*
 * Builds the settings list of a one- or two-gang light switch and passes every callback unchanged
 * to the base controller. Each build runs the common header, then the panel settings for a
 * LightSwitchDevice, then a section per button, then the shared footer.
 */
package com.jalrovik.devices.presentation.lightswitchsingle.settings.epoxy

import android.content.Context
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.DeviceModel
import unnamed.LightSwitchButton
import unnamed.LightSwitchDevice

/** The settings of a one-gang or two-gang light switch: panel settings, then each button's. */
class LightSwitchSettingsEpoxyController(
    onDeviceSettingsChanged: (DeviceModel) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (DeviceModel) -> Unit,
    onBypass: (DeviceModel) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    onNotificationsClick: () -> Unit,
    onScenariosClick: () -> Unit,
    onSignalTestClick: (DeviceModel) -> Unit,
    context: Context,
) : BaseLightSwitchSettingsEpoxyController<DeviceModel>(
    onDeviceSettingsChanged, onRoomClick, onNavigateToUserGuide, onBypass, onUnpair, onLimitExceeded,
    onNotificationsClick, onScenariosClick, onSignalTestClick, context,
) {
    override fun buildDevice(device: DeviceModel) {
        buildDeviceSettingsCommonHeader(device)
        (device as? LightSwitchDevice)?.let(::buildLightSwitchCommonDeviceSettings)
        // A two-gang switch gets its first and second buttons, each with its own title; a one-gang
        // switch gets its single button; any other device gets no button section.
        when (device) {
            is Device.DualLightSwitch -> {
                buildLightSwitchButtonSettings(device.button1, R.string.first_button_lightswitch, LightSwitchButton.ButtonIndex.FIRST)
                buildLightSwitchButtonSettings(device.button2, R.string.second_button_lightswitch, LightSwitchButton.ButtonIndex.SECOND)
            }
            is Device.LightSwitchSingleDevice ->
                buildLightSwitchButtonSettings(device.button1, R.string.button_setings_lightswitch_title, LightSwitchButton.ButtonIndex.FIRST)
            else -> Unit
        }
        // Added whatever the device's kind, so every list ends with the same footer.
        buildCommonLightSwitchDeviceFooter()
    }
}
