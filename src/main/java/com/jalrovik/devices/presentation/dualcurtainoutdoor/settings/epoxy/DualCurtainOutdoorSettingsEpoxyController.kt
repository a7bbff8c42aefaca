/*
 * Builds the Epoxy list of settings rows for an outdoor dual-curtain detector. buildDevice is the
 * entry point the base controller calls, and it adds rows in a fixed order: shared header and
 * arming rows, a navigation row for each side, optional siren switches, test rows, then the shared
 * footer. Side rows and test rows only report taps through callbacks given to the constructor,
 * while siren switches pass the new value to changeDualCurtainParts. The flags of each side's
 * sensor on the given device decide which siren rows exist.
 */
package com.jalrovik.devices.presentation.dualcurtainoutdoor.settings.epoxy

import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.Device.DualCurtainOutdoor
import unnamed.DualCurtainSide
import unnamed.SpacingBuilder
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import unnamed.showAjaxAttributes

/**
 * The first six callbacks are forwarded to the base controller for the common rows it builds; the
 * last four are kept here for the side and test rows this class adds.
 */
class DualCurtainOutdoorSettingsEpoxyController(
    onDeviceSettingsChanged: (DualCurtainOutdoor) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (DualCurtainOutdoor) -> Unit,
    onBypass: (DualCurtainOutdoor) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    private val onSignalClick: (DualCurtainOutdoor) -> Unit,
    private val openZoneTestClick: (DualCurtainOutdoor) -> Unit,
    private val onAttenuationTestClick: (DualCurtainOutdoor) -> Unit,
    private val onSideClicked: (DualCurtainSide) -> Unit
) : DeviceSettingsEpoxyController<DualCurtainOutdoor>(
    onDeviceSettingsChanged,
    onRoomClick,
    onUnpair,
    onBypass,
    onNavigateToUserGuide,
    onLimitExceeded
) {

    /**
     * Epoxy shows models in the order they are added, so the order of these calls is the on-screen
     * order of the sections.
     */
    override fun buildDevice(device: DualCurtainOutdoor) {
        buildDeviceSettingsCommonHeader(device)
        buildCommonDeviceArmingSettings(device)
        // Takes no device, so both side rows appear on every build, whatever the state of each
        // sensor.
        buildDualCurtainOutdoorParts()
        // Siren options are shown only when at least one side can raise an alarm
        if (device.leftSensor.isEnabled || device.rightSensor.isEnabled ||
            device.rightSensor.isAntimasking || device.leftSensor.isAntimasking
        ) {
            buildDualCurtainSirenParts(device)
        }
        // Hands the three test callbacks to the shared footer builder, which owns the signal,
        // attenuation and zone test rows.
        buildCommonFrameDeviceTestFooter(device, onSignalClick, onAttenuationTestClick, openZoneTestClick)
        buildCommonDeviceFooter(showAjaxAttributes())
    }

    /**
     * Epoxy model ids must be unique within one build, since they identify rows when the list is
     * diffed between builds.
     */
    fun buildDualCurtainOutdoorParts() {
        add(TitleLeftAlignModel_().apply {
            id("sidesettings")
            automationId(R.id.dualCurtainOutdoorPartsSidesSettings)
            spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            headerText(R.string.sensor_settings)
        })

        settingsNavigationTitlePrimary {
            id("left side")
            automationId(R.id.deviceDualCurtainLeftSide)
            title(R.string.left_side)
            // Only reports which side was tapped; opening that side's settings is left to the
            // owner of the callback.
            onClicked { onSideClicked(DualCurtainSide.LEFT) }
        }
        settingsNavigationTitlePrimary {
            id("right side")
            automationId(R.id.deviceDualCurtainRightSide)
            title(R.string.right_side)
            onClicked { onSideClicked(DualCurtainSide.RIGHT) }
        }
    }

    /**
     * Adds one switch per side and mode that applies, up to four. For example, with the left
     * sensor enabled and the right sensor only antimasking, it shows the heading, the left motion
     * switch and the right masking switch.
     */
    fun buildDualCurtainSirenParts(device: DualCurtainOutdoor) {
        add(TitleLeftAlignModel_().apply {
            id("siren heading")
            automationId(R.id.dualCurtainSirenPartsHeader)
            // Passes the nullable flag as is, so the heading is given null whenever no state has
            // been set.
            itemEnabled(state?.isSettingsEnabled)
            spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            headerText(R.string.alert_with_a_siren)
        })

        // Runs the block with the device as receiver, so leftSensor and rightSensor are read from
        // it.
        with(device) {
            if (leftSensor.isEnabled) {
                add(SettingsSwitchModel_().apply {
                    id("alarm on left motion")
                    title(R.string.alert_with_siren_motion_left)
                    automationId(R.id.deviceDualCurtainAlarmMotionLeftSide)
                    itemEnabled(state?.isSettingsEnabled)
                    checked(leftSensor.alarmIfMotionDetected)
                    // Each handler passes changeDualCurtainParts a block that sets only the field
                    // for its own side and mode.
                    onSwitchCheckedChanged { isChecked ->
                        changeDualCurtainParts {
                            leftAlarmIfMotionDetected = isChecked
                        }
                    }
                })
            }

            // Masking switches depend on isAntimasking alone, so they can appear even when that
            // side's isEnabled is false.
            if (leftSensor.isAntimasking) {
                add(SettingsSwitchModel_().apply {
                    id("alarm on left masking")
                    title(R.string.alert_with_siren_antimasking_left)
                    automationId(R.id.deviceDualCurtainAlarmMaskingLeftSide)
                    itemEnabled(state?.isSettingsEnabled)
                    checked(leftSensor.alarmIfAntimasking)
                    onSwitchCheckedChanged { isChecked ->
                        changeDualCurtainParts {
                            leftAlarmIfAntimasking = isChecked
                        }
                    }
                })
            }

            // The right side repeats the left side's checks and switches, each with its own id,
            // title, automation id and field.
            if (rightSensor.isEnabled) {
                add(SettingsSwitchModel_().apply {
                    id("alarm on right motion")
                    title(R.string.alert_with_siren_motion_right)
                    automationId(R.id.deviceDualCurtainAlarmMotionRightSide)
                    itemEnabled(state?.isSettingsEnabled)
                    checked(rightSensor.alarmIfMotionDetected)
                    onSwitchCheckedChanged { isChecked ->
                        changeDualCurtainParts {
                            rightAlarmIfMotionDetected = isChecked
                        }
                    }
                })
            }

            if (rightSensor.isAntimasking) {
                add(SettingsSwitchModel_().apply {
                    id("alarm on right masking")
                    title(R.string.alert_with_siren_antimasking_right)
                    automationId(R.id.deviceDualCurtainAlarmMaskingRightSide)
                    itemEnabled(state?.isSettingsEnabled)
                    checked(rightSensor.alarmIfAntimasking)
                    onSwitchCheckedChanged { isChecked ->
                        changeDualCurtainParts {
                            rightAlarmIfAntimasking = isChecked
                        }
                    }
                })
            }
        }
    }
}
