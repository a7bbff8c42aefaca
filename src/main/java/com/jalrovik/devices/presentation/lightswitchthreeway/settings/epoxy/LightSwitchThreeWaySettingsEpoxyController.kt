/*
 * Builds the settings screen for a three-way light switch by stacking sections in a fixed order:
 * the common header, the panel colour row, the shared light switch settings, one button section
 * and the common footer. Most callbacks are passed straight to the base controller. Only the panel
 * colour click is kept here, because this subclass adds that row itself.
 */
package com.jalrovik.devices.presentation.lightswitchthreeway.settings.epoxy

import android.content.Context
import com.jalrovik.devices.presentation.lightswitchsingle.settings.epoxy.BaseLightSwitchSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.LightSwitchButton
import unnamed.iconRes

class LightSwitchThreeWaySettingsEpoxyController(
    onDeviceSettingsChanged: (Device.LightSwitchThreeWay) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (Device.LightSwitchThreeWay) -> Unit,
    onBypass: (Device.LightSwitchThreeWay) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    onNotificationsClick: () -> Unit,
    /**
     * Kept as a private property because it is used inside buildDevice; unlike the other
     * callbacks it is not passed to the base constructor.
     */
    private val onPanelColorClick: () -> Unit,
    onScenariosClick: () -> Unit,
    onSignalTestClick: (Device.LightSwitchThreeWay) -> Unit,
    context: Context,
) : BaseLightSwitchSettingsEpoxyController<Device.LightSwitchThreeWay>(
    onDeviceSettingsChanged,
    onRoomClick,
    onNavigateToUserGuide,
    onBypass,
    onUnpair,
    onLimitExceeded,
    onNotificationsClick,
    onScenariosClick,
    onSignalTestClick,
    context,
) {
    override fun buildDevice(device: Device.LightSwitchThreeWay) {
        buildDeviceSettingsCommonHeader(device)
        // The icon is worked out from the panel colour plus the device type and subtype converted
        // to bytes. The same colour can therefore show a different icon on another model.
        buildPanelColorSettings(
            device,
            device.panelColor.iconRes(
                device.deviceType.toByte(),
                device.deviceSubType.toByte(),
            ),
            onPanelColorClick,
        )
        buildLightSwitchCommonDeviceSettings(device)
        // Only button1 gets a section here. It is tagged with the FIRST relay, so its settings
        // apply to that relay.
        buildLightSwitchButtonSettings(
            device.button1,
            R.string.button_setings_lightswitch_title,
            LightSwitchButton.ButtonIndex.FIRST
        )
        buildCommonLightSwitchDeviceFooter()
    }
}
