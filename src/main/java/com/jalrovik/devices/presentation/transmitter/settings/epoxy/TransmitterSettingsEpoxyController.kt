/*
 * Builds the transmitter settings screen as a list of Epoxy models from one Device.Transmitter
 * snapshot. The base controller calls buildDevice, which adds sections in a fixed order: the
 * shared header and arming rows, then the transmitter pickers and switches, the siren-on-actuation
 * block, chimes, the test footer and the common footer. Each picker or switch sends its edit
 * through changeTransmitterParts with a lambda that assigns one field, so a change reaches the
 * device only through that call. Picker option ids are enum constant names, and handlers turn them
 * back into constants with enumValueOf. The getTextRes extensions at the end map each enum
 * constant to its label.
 */
package com.jalrovik.devices.presentation.transmitter.settings.epoxy

import androidx.annotation.StringRes
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.AlarmType
import unnamed.Device
import unnamed.ExtPowerSupplyMode
import unnamed.ExternalDetectorType
import unnamed.PickerOption as PickerModel
import unnamed.SelectionModel
import unnamed.SpacingBuilder
import unnamed.TamperStateMode
import unnamed.getAvailableAlarmTypesOptions
import unnamed.getExternalContactStateModeValues
import unnamed.getTextRes
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import unnamed.showAjaxAttributes

class TransmitterSettingsEpoxyController(
    onDeviceSettingsChanged: (Device.Transmitter) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (Device.Transmitter) -> Unit,
    onBypass: (Device.Transmitter) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    private val onSignalTestClick: (Device.Transmitter) -> Unit,
    private val onAttenuationTestClick: (Device.Transmitter) -> Unit,
    private val onChimesClick: (Device.Transmitter) -> Unit,
    private val onLightIndicationClick: (Device.Transmitter) -> Unit = {},
) : DeviceSettingsEpoxyController<Device.Transmitter>(
    onDeviceSettingsChanged = onDeviceSettingsChanged,
    onRoomClick = onRoomClick,
    onUnpair = onUnpair,
    onBypass = onBypass,
    onNavigateToUserGuide = onNavigateToUserGuide,
    onLimitExceeded = onLimitExceeded,
) {

    // Picker options leave out NOT_APPLICABLE
    private val externalDetectorTypeValues =
        ExternalDetectorType.values().filter { it != ExternalDetectorType.NOT_APPLICABLE }
            .map { PickerModel(it.name, textRes = it.getTextRes()) }
    private val alarmTypeValues =
        AlarmType.values().filter { it != AlarmType.NOT_APPLICABLE }
            .map { PickerModel(it.name, textRes = it.getTextRes()) }
    /**
     * Built once per controller, so the options list is shared by every rebuild. Each PickerModel
     * id is the constant name, which the tamper picker's handler passes to enumValueOf.
     */
    private val tamperStateModeValues =
        TamperStateMode.values().filter { it != TamperStateMode.NOT_APPLICABLE }
            .map { PickerModel(it.name, textRes = it.getTextRes()) }
    /**
     * Options exist only for the three real supply modes. A device reporting NOT_APPLICABLE still
     * shows the no-data label as its selected text, but no option in the list matches it.
     */
    private val extPowerSupplyValues =
        ExtPowerSupplyMode.values().filter { it != ExtPowerSupplyMode.NOT_APPLICABLE }
            .map { PickerModel(it.name, textRes = it.getTextRes()) }

    /**
     * The whole block is added only when isSirenAlarmOnActuationAvailable is true. Otherwise
     * neither the heading nor either switch appears.
     */
    private fun buildAlarmOnActuation(deviceParts: Device.Transmitter) {
        if (deviceParts.isSirenAlarmOnActuationAvailable) {
            add(
                TitleLeftAlignModel_().apply {
                    // Epoxy matches rows between builds by these string ids, so each id must stay
                    // unique among all models this controller adds.
                    id("siren heading")
                    automationId(R.id.alarmOnActuationSirenHeader)
                    // state is nullable, so this passes null rather than false when no state is
                    // set yet. The same pattern is used on every row.
                    itemEnabled(state?.isSettingsEnabled)
                    spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
                    headerText(R.string.alert_with_a_siren)
                },
            )

            add(
                SettingsSwitchModel_().apply {
                    id("alarm if pressed")
                    title(R.string.if_alarm_detected)
                    automationId(R.id.deviceButtonAlarmIfPanicPressed)
                    itemEnabled(state?.isSettingsEnabled)
                    checked(deviceParts.isExternalContactSiren)
                    // Only isExternalContactSiren changes here. The other transmitter fields are
                    // left as they are.
                    onSwitchCheckedChanged { isChecked ->
                        changeTransmitterParts { isExternalContactSiren = isChecked }
                    }
                },
            )
            // This row depends on the "alert if moved" switch, which is built earlier from the
            // same isAccelAware flag. With isAccelAware false, only the heading and the
            // contact-siren switch are shown. Once a rebuild sees it true, the accelerometer-siren
            // switch is added under them.
            if (deviceParts.isAccelAware) {
                add(
                    SettingsSwitchModel_().apply {
                        id("siren on accelerometer triggered")
                        automationId(R.id.deviceTiltSensor)
                        title(R.string.if_accelerometer_triggered)
                        itemEnabled(state?.isSettingsEnabled)
                        checked(deviceParts.isAccelSiren)
                        onSwitchCheckedChanged { isChecked ->
                            changeTransmitterParts { isAccelSiren = isChecked }
                        }
                    },
                )
            }
        }
    }

    /**
     * Adds the transmitter rows in order: optional power supply, contact mode, detector type,
     * optional alarm type, tamper mode, accelerometer awareness and always-active. Two of these
     * rows depend on availability flags on the device.
     */
    private fun buildCommonTransmitterParts(deviceParts: Device.Transmitter) {
        // The power-supply picker is added only when extPowerSupplyAvailable is true. The
        // remaining rows are added unconditionally.
        if (deviceParts.extPowerSupplyAvailable) {
            add(
                SettingsPickerTitleSecondaryModel_().apply {
                    id("external power supply")
                    title(R.string.extPowerSupply)
                    automationId(R.id.deviceExtPoweSupply)
                    itemEnabled(state?.isSettingsEnabled)
                    selectionModel(
                        SelectionModel.Picker(
                            values = extPowerSupplyValues,
                            selectedTextRes = deviceParts.extPowerSupply.getTextRes(),
                            onSelectionChanged = { (selected) ->
                                changeTransmitterParts { extPowerSupply = enumValueOf(selected.id) }
                            },
                        ),
                    )
                },
            )
        }

        add(
            SettingsPickerTitleSecondaryModel_().apply {
                id("external contact mode")
                title(R.string.external_contact_mode)
                automationId(R.id.deviceExternalContactMode)
                itemEnabled(state?.isSettingsEnabled)
                // Unlike the other pickers, this one gets its options from
                // getExternalContactStateModeValues() on every build instead of from a cached
                // field.
                selectionModel(
                    SelectionModel.Picker(
                        values = getExternalContactStateModeValues(),
                        selectedTextRes = getTextRes(deviceParts.externalContactStatemMode),
                        onSelectionChanged = { (selected) ->
                            changeTransmitterParts { externalContactStatemMode = enumValueOf(selected.id) }
                        },
                    ),
                )
            },
        )

        add(
            SettingsPickerTitleSecondaryModel_().apply {
                id("external detector type")
                title(R.string.external_detector_type)
                automationId(R.id.deviceExternalDetectorType)
                itemEnabled(state?.isSettingsEnabled)
                selectionModel(
                    SelectionModel.Picker(
                        values = externalDetectorTypeValues,
                        selectedTextRes = deviceParts.externalDetectorType.getTextRes(),
                        onSelectionChanged = { (selected) ->
                            changeTransmitterParts { externalDetectorType = enumValueOf(selected.id) }
                        },
                    ),
                )
            },
        )

        // The alarm-type picker is added only when customAlarmTypeAvailable is true. Its options
        // come from getAvailableAlarmTypesOptions(deviceParts), so they can differ from one device
        // to the next.
        if (deviceParts.customAlarmTypeAvailable) {
            add(
                SettingsPickerTitleSecondaryModel_().apply {
                    id("alarm type")
                    title(R.string.alarm_type)
                    automationId(R.id.deviceAlarmMode)
                    itemEnabled(state?.isSettingsEnabled)
                    selectionModel(
                        SelectionModel.Picker(
                            values = getAvailableAlarmTypesOptions(deviceParts),
                            selectedTextRes = getTextRes(deviceParts.customAlarmType),
                            onSelectionChanged = { (selected) ->
                                changeTransmitterParts {
                                    // The option id must name an AlarmType constant for
                                    // enumValueOf to succeed.
                                    customAlarmType = enumValueOf(selected.id)
                                }
                            },
                        ),
                    )
                },
            )
        }

        add(
            SettingsPickerTitleSecondaryModel_().apply {
                id("tamper mode")
                title(R.string.tamper_mode)
                automationId(R.id.deviceTamperMode)
                itemEnabled(state?.isSettingsEnabled)
                selectionModel(
                    SelectionModel.Picker(
                        values = tamperStateModeValues,
                        selectedTextRes = deviceParts.tamperStateMode.getTextRes(),
                        onSelectionChanged = { (selected) ->
                            changeTransmitterParts { tamperStateMode = enumValueOf(selected.id) }
                        },
                    ),
                )
            },
        )

        add(
            SettingsSwitchModel_().apply {
                id("if accelerometer triggered")
                automationId(R.id.deviceAccelerometer)
                title(R.string.alert_if_moved)
                itemEnabled(state?.isSettingsEnabled)
                // The same isAccelAware value decides whether buildAlarmOnActuation adds its
                // accelerometer-siren switch. Toggling this switch therefore adds or removes that
                // row on the next build.
                checked(deviceParts.isAccelAware)
                onSwitchCheckedChanged { isChecked ->
                    changeTransmitterParts { isAccelAware = isChecked }
                }
            },
        )

        add(
            SettingsSwitchModel_().apply {
                id("always active")
                automationId(R.id.deviceExternalContactAlwaysActive)
                checked(deviceParts.isExternalContactAlwaysActive)
                itemEnabled(state?.isSettingsEnabled)
                title(R.string.always_active)
                onSwitchCheckedChanged { isChecked ->
                    changeTransmitterParts { isExternalContactAlwaysActive = isChecked }
                }
            },
        )
    }

    /**
     * The call order here is the on-screen order of sections. Transmitter rows come after the
     * shared arming settings and before the siren block.
     */
    override fun buildDevice(device: Device.Transmitter) {
        buildDeviceSettingsCommonHeader(device)

        buildCommonDeviceArmingSettings(device)

        buildCommonTransmitterParts(device)

        buildAlarmOnActuation(device)

        // Chimes clicks are forwarded with the transmitter to the onChimesClick callback given in
        // the constructor.
        buildChimesPart(
            device = device,
            onChimesClick = onChimesClick
        )

        // The signal and attenuation callbacks from the constructor are passed straight into the
        // shared test footer.
        buildCommonFrameDeviceTestFooter(
            device = device,
            onSignalTestClick = onSignalTestClick,
            onAttenuationTestClick = onAttenuationTestClick,
            onLightIndicationClick = onLightIndicationClick,
        )

        // The footer receives whatever showAjaxAttributes() returns on this build.
        buildCommonDeviceFooter(showAjaxAttributes())
    }


    @StringRes
    fun ExtPowerSupplyMode.getTextRes(): Int {
        return when (this) {
            ExtPowerSupplyMode.ALWAYS_ENABLED -> R.string.supply_is_always_enabled
            ExtPowerSupplyMode.ALWAYS_DISABLED -> R.string.disable_supply
            ExtPowerSupplyMode.DISABLED_IF_DISARMED -> R.string.disable_supply_while_hub_is_disarmed
            ExtPowerSupplyMode.NOT_APPLICABLE -> R.string.no_data_full
        }
    }

    @StringRes
    fun ExternalDetectorType.getTextRes(): Int {
        return when (this) {
            ExternalDetectorType.BISTABLE -> R.string.bistable
            ExternalDetectorType.PULSE -> R.string.pulse
            ExternalDetectorType.NOT_APPLICABLE -> R.string.no_data_full
        }
    }

    @StringRes
    fun TamperStateMode.getTextRes(): Int {
        return when (this) {
            TamperStateMode.NORMALLY_OPEN -> R.string.normally_open
            TamperStateMode.NORMALLY_CLOSED -> R.string.normally_closed
            TamperStateMode.NOT_APPLICABLE -> R.string.no_data_full
        }
    }

    @StringRes
    fun AlarmType.getTextRes(): Int {
        return when (this) {
            AlarmType.INTRUSION_ALARM -> R.string.burglary_alarm
            AlarmType.FIRE_ALARM -> R.string.fire_alarm
            AlarmType.MEDICAL_ALARM -> R.string.medical_alarm
            AlarmType.PANIC_ALARM -> R.string.panic_alarm
            AlarmType.GAS_ALARM -> R.string.gas_alarm
            AlarmType.NOT_APPLICABLE -> R.string.no_data_full
        }
    }
}
