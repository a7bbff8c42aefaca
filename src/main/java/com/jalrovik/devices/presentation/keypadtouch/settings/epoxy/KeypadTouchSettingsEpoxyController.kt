/*
 * Builds the settings screen of a touch keypad as an Epoxy model list. buildDevice adds rows in a
 * fixed order: the common header, navigation rows, access rows, a fire-alarm mute switch, NFC,
 * BLE, siren, auto-lock, indication links and finally a footer with firmware and radio tests. The
 * six callbacks without val go only to the base controller, and the held ones are forwarded to the
 * private builders below. Each row's enabled flag is read from the base controller's current state
 * on every build, so the rows follow that state's isSettingsEnabled value.
 */
package com.jalrovik.devices.presentation.keypadtouch.settings.epoxy

import android.content.Context
import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.AppUtils
import unnamed.Device.KeypadTouch
import unnamed.SpacingSize
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary

/**
 * The first five callbacks are passed to the base constructor by position, in the order that
 * constructor expects and not in this class's declaration order, so keep the two lists aligned
 * when adding or moving parameters; only onLimitExceeded is passed by name.
 */
class KeypadTouchSettingsEpoxyController(
    onDeviceSettingsChanged: (KeypadTouch) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (KeypadTouch) -> Unit,
    onBypass: (KeypadTouch) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    val context: Context,
    private val onSignalTestClick: (KeypadTouch) -> Unit,
    private val onAttenuationTestClick: (KeypadTouch) -> Unit,
    private val onPasscodeClicked: (KeypadTouch) -> Unit,
    private val onDuressPasscodeClicked: (KeypadTouch) -> Unit,
    private val onFormatAccessDeviceClicked: (KeypadTouch) -> Unit,
    private val onWingsSignalTestClick: (KeypadTouch) -> Unit,
    private val onDisplayIndicationClick: () -> Unit,
    private val onSoundIndicationClick: () -> Unit,
    private val onControlClick: () -> Unit,
    private val onAutomationClick: () -> Unit,
    private val onEmergencyClick: () -> Unit,
    private val onNfcEnabledChanged: (Boolean) -> Unit,
    private val onBleEnabledChanged: (Boolean) -> Unit,
    private val onFirmwareUpdateClick: () -> Unit
) : DeviceSettingsEpoxyController<KeypadTouch>(
    onDeviceSettingsChanged,
    onRoomClick,
    onUnpair,
    onBypass,
    onNavigateToUserGuide,
    onLimitExceeded = onLimitExceeded
) {

    /**
     * The order of these calls is the order of the rows on screen, so moving a call moves its
     * section.
     */
    override fun buildDevice(device: KeypadTouch) {
        buildDeviceSettingsCommonHeader(device)
        buildCommonKeypadSettingsNavigationPart(onControlClick, onAutomationClick, onEmergencyClick)
        buildCommonKeypadAccessPart(device, onPasscodeClicked, onDuressPasscodeClicked)

        add(
            SettingsSwitchModel_().apply {
                // Epoxy model ids must be unique within one build, so every literal id in this
                // controller has to differ from the ids used by the base builders.
                id("mute fire")
                title(R.string.mute_fire_alarm_button)
                automationId(R.id.deviceSettingsMuteFire)
                // When state is null this passes null instead of a boolean, so the row's enabled
                // look then depends on how the model treats a missing value.
                itemEnabled(state?.isSettingsEnabled)
                checked(device.canMuteFireAlarms)
                showBottomBorder(true)
                // The toggle does not change device directly; it sends the new canMuteFireAlarms
                // value through changeKeypadBaseParts, and the switch shows it on the next build
                // from device.canMuteFireAlarms.
                onSwitchCheckedChanged { isChecked ->
                    changeKeypadBaseParts { canMuteFireAlarms = isChecked }
                }
            }
        )
        buildCommonNfcPart(device, onNfcEnabledChanged)
        buildCommonBlePart(device, onBleEnabledChanged)
        buildCommonKeypadSirenPart(device)
        buildKeypadAutoLockPart(device)
        buildCommonKeypadIndicationPart(onDisplayIndicationClick, onSoundIndicationClick)
        buildCommonKeypadTouchFooter(
            device,
            onSignalTestClick,
            onAttenuationTestClick,
            onWingsSignalTestClick,
            onFirmwareUpdateClick
        )
    }

    /**
     * Adds a spacer followed by the display and sound links; both callbacks take no device, so
     * they act the same whatever keypad is shown.
     */
    private fun buildCommonKeypadIndicationPart(
        displayIndicationClick: () -> Unit,
        soundIndicationClick: () -> Unit
    ) {

        add(
            SpacingItemModel_().apply {
                id("keypad indication spacing")
                size(SpacingSize().apply { height = R.dimen.custom_regular })
            }
        )
        settingsNavigationTitlePrimary {
            id("displayIndication")
            title(R.string.display_settings_menu)
            itemEnabled(state?.isSettingsEnabled)
            automationId(R.id.deviceSettingsDisplayIndication)
            onClicked { displayIndicationClick.invoke() }
        }

        settingsNavigationTitlePrimary {
            id("soundIndication")
            title(R.string.audio_kpt_settings_menu)
            itemEnabled(state?.isSettingsEnabled)
            automationId(R.id.deviceSettingsSoundIndication)
            onClicked { soundIndicationClick.invoke() }
        }
    }

    /**
     * Adds the security, automation and emergency links, then a spacer that separates them from
     * the access rows built next.
     */
    private fun buildCommonKeypadSettingsNavigationPart(
        controlClick: () -> Unit,
        automationClick: () -> Unit,
        emergencyClick: () -> Unit
    ) {
        settingsNavigationTitlePrimary {
            id("security")
            title(R.string.security)
            itemEnabled(state?.isSettingsEnabled)
            automationId(R.id.deviceSettingsSecurity)
            onClicked { controlClick.invoke() }
        }
        settingsNavigationTitlePrimary {
            id("automation")
            title(R.string.automation_events_filter)
            itemEnabled(state?.isSettingsEnabled)
            automationId(R.id.deviceSettingsAutomation)
            onClicked { automationClick.invoke() }
        }
        settingsNavigationTitlePrimary {
            id("emergency")
            title(R.string.emergency_menu_title)
            itemEnabled(state?.isSettingsEnabled)
            automationId(R.id.deviceSettingsEmergency)
            onClicked { emergencyClick.invoke() }
        }
        add(
            SpacingItemModel_().apply {
                id("keypad settings navigation spacing")
                size(SpacingSize().apply { height = R.dimen.custom_regular })
            }
        )
    }

    /**
     * The footer begins with a spacer, then firmware update, then the signal tests, then rows that
     * appear only under some conditions, and ends with the base footer.
     */
    private fun buildCommonKeypadTouchFooter(
        device: KeypadTouch,
        signalTestClick: (KeypadTouch) -> Unit,
        attenuationTestClick: (KeypadTouch) -> Unit,
        wingsSignalTestClick: (KeypadTouch) -> Unit,
        firmwareUpdateClick: () -> Unit
    ) {
        add(
            SpacingItemModel_().apply {
                id("keypad test spacing")
                size(SpacingSize().apply { height = R.dimen.custom_regular })
            }
        )
        buildCommonFirmwareUpdate { firmwareUpdateClick.invoke() }
        settingsNavigationTitlePrimary {
            id("signal")
            title(R.string.signal_strength_test)
            itemEnabled(state?.isSettingsEnabled)
            automationId(R.id.deviceSignalStrengthTest)
            iconResId(R.drawable.ic_jeweller_settings_l)
            onClicked {
                // The device is read from deviceState when the row is clicked, not captured at
                // build time, so a click while deviceState is null does nothing.
                deviceState?.let { signalTestClick.invoke(it) }
            }
        }
        settingsNavigationTitlePrimary {
            id("wings signal test")
            automationId(R.id.deviceWingsSignalTestStrength)
            title(R.string.data_channel_signal_strength_test)
            iconResId(R.drawable.ic_wingssettings_l)
            itemEnabled(state?.isSettingsEnabled)
            // Unlike the signal test, this passes the device captured at build time, so a click
            // uses the values from the last build even if deviceState has changed since.
            onClicked { wingsSignalTestClick.invoke(device) }
        }
        // If attenuation testing is not available the row is left out entirely, not shown
        // disabled.
        if (device.isAttenuationTestAvailable) {
            settingsNavigationTitlePrimary {
                id("signal attenuation")
                automationId(R.id.deviceAttenuationTest)
                title(R.string.attenuation_test)
                iconResId(R.drawable.ic_signalattenuation_settings_l)
                itemEnabled(state?.isSettingsEnabled)
                onClicked { deviceState?.let(attenuationTestClick::invoke) }
            }
        }
        // The format-access-device footer is built only while NFC is enabled on the device, so
        // turning NFC off removes it on the next build.
        if (device.isNfcEnabled) {
            buildCommonNfcFooter(onFormatAccessDeviceClicked)
        }
        // The flag passed to the common footer comes from AppUtils on every build, not from the
        // device.
        buildCommonDeviceFooter(AppUtils.showAjaxAttributes())
    }
}
