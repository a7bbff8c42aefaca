/*
 * Builds the keypad settings screen by appending list sections in a fixed order, from the common
 * header through access, arming, lock, brightness, volume and siren parts to the test and common
 * footers. Six callbacks go to the base controller's constructor, while the test and passcode
 * callbacks are kept here and handed straight to the section builders.
 */
package com.jalrovik.devices.presentation.keypad.settings.epoxy

import android.content.Context
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import unnamed.Device
import unnamed.showAjaxAttributes

/**
 * The base constructor takes its callbacks by position, in an order unlike this parameter list.
 * onRoomClick and onUnpair have the same type, so swapping them would still compile.
 */
class KeypadSettingsEpoxyController(
    onDeviceSettingsChanged: (Device.Keypad) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (Device.Keypad) -> Unit,
    onBypass: (Device.Keypad) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    val context: Context,
    private val onSignalTestClick: (Device.Keypad) -> Unit,
    private val onAttenuationTestClick: (Device.Keypad) -> Unit,
    private val onPasscodeClicked: (Device.Keypad) -> Unit,
    private val onDuressPasscodeClicked: (Device.Keypad) -> Unit,
    private val onShowCalibrationClicked: (Device.Keypad) -> Unit = {},
) : DeviceSettingsEpoxyController<Device.Keypad>(
    onDeviceSettingsChanged,
    onRoomClick,
    onUnpair,
    onBypass,
    onNavigateToUserGuide,
    onLimitExceeded
) {

    override fun buildDevice(device: Device.Keypad) {
        buildDeviceSettingsCommonHeader(device)
        buildGroupAssociatedParts(device, context)
        buildCommonKeypadAccessPart(
            device,
            onPasscodeClicked,
            onDuressPasscodeClicked
        )
        buildKeypadStarButtonPart(device)
        buildArmingWithoutCodePart(device)
        buildKeypadAutoLockPart(device)
        buildKeypadBrightness(device)
        buildKeypadButtonsVolume(device)
        buildCommonKeypadSirenPart(device)
        buildCommonFrameDeviceTestFooter(
            device,
            onSignalTestClick,
            onAttenuationTestClick,
            onShowCalibrationClicked
        )
        buildCommonDeviceFooter(showAjaxAttributes())
    }
}
