/*
 * Renders the hub's arming and disarming settings as an Epoxy list rebuilt from each
 * ArmingDisarmingContract.State. First comes a two-stage arming switch. When that is on, a
 * second-stage block follows with three timer sliders and a confirmation-device row. A disarm
 * block follows, with its own slider and an optional keypad switch. Slider and keypad edits send a
 * copy of the current hub settings with one field replaced to onSettingsChanged. The two-stage
 * switch and the device row go to their own callbacks instead. The controller never changes its
 * state itself, so the owner must push new data for the list to change.
 */
package com.jalrovik.presentation.hub.settings.armdisarm.epoxy

import android.content.Context
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentStatus
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.slider.SettingsSliderValueModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import unnamed.ArmingDisarmingContract
import unnamed.HubSettingsModel
import unnamed.SpacingBuilder
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary

/**
 * Holds no settings of its own, only the three callbacks; each rebuild renders whatever state the
 * owner supplies.
 */
class ArmingDisarmingController(
    val context: Context,
    val onSettingsChanged: (HubSettingsModel.Section.ArmingDisarming) -> Unit,
    val onTsaStateChanged: (Boolean) -> Unit,
    val onSelectDevices: (hubId: Int) -> Unit
) : BaseTypedEpoxyController<ArmingDisarmingContract.State>() {

    /**
     * Read by listeners when they fire rather than when they are built. An edit from any row still
     * bound therefore copies the settings of the latest build. It is unset until the first
     * buildModels call.
     */
    private lateinit var currentData: ArmingDisarmingContract.State

    override fun buildModels(data: ArmingDisarmingContract.State) {
        // Must come first, because the device warning, ARC delay and keypad checks later in this
        // same build read currentData.
        currentData = data
        add(TitleLeftAlignModel_().apply {
            id("armHeaderItem")
            headerText(R.string.arm_header)
        })
        add(SettingsSwitchModel_().apply {
            id("isTwoStepArmingEnabled")
            automationId(R.id.serviceArmingDisarmingToggle)
            showTopBorder(true)
            checked(data.hubSettings.isTwoStageArmingEnabled)
            onSwitchCheckedChanged { isChecked -> onTsaStateChanged(isChecked) }
            title(R.string.two_step_arming)
        })
        add(CommentModel_().apply {
            id("tsaDescription")
            // When two-stage arming is on, the row explains the active mode. When it is off, the
            // row shows the tip and is styled as an error.
            label(if (data.hubSettings.isTwoStageArmingEnabled) R.string.two_step_arming_description_if_active else R.string.two_step_arming_tip)
            if (!data.hubSettings.isTwoStageArmingEnabled) {
                status(CommentStatus.Error())
            }
        })
        // Everything up to the disarm header exists only while two-stage arming is enabled.
        // Turning it off removes these rows, but their stored values stay in the settings.
        if (data.hubSettings.isTwoStageArmingEnabled) {
            add(TitleLeftAlignModel_().apply {
                id("armWithDeviceHeaderItem")
                headerText(R.string.confirm_arming_by_device)
                spacing(SpacingBuilder().apply { setTop(R.dimen.row_unrelated) }.build())
            })
            add(SettingsSliderValueModel_().apply {
                id("secondStageExitTimer")
                automationId(R.id.serviceArmingCompletionSlider)
                showTopBorder(true)
                title(R.string.second_stage_exit_timer)
                valueFormat(R.string.time_seconds)
                min(60)
                max(240)
                // If ticks include both ends, 37 ticks over 60..240 give 36 gaps of 5 (60, 65, …,
                // 240).
                tickCount(37)
                progress(data.hubSettings.secondStageExitTimer.toInt())
                // The slider reports an Int that is narrowed to Short for storage; 240 fits
                // easily. copy leaves every other setting as it was.
                onChanged { progress -> onSettingsChanged(currentData.hubSettings.copy(secondStageExitTimer = progress.toShort())) }
            })
            add(CommentModel_().apply {
                id("secondStageExitTimerDesc")
                label(R.string.second_stage_exit_timer_tip)
            })
            settingsNavigationTitlePrimary {
                id("selectSecondStageDevices")
                automationId(R.id.serviceArmingDisarmingSecondStage)
                title(R.string.select_confirmation_device)
                showTopBorder(true)
                showBottomBorder(true)
                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
                // Shows only the number of chosen devices; choosing them is handed off with the
                // hub id through onSelectDevices.
                subtitle(data.devicesCount.toString())
                onClicked { onSelectDevices(currentData.hubId) }
            }
            // The error row appears only when the state asks for it; this controller does not
            // count devices itself.
            if (currentData.showDevicesWarning) {
                add(CommentModel_().apply {
                    id("pdComplaintWarning")
                    label(R.string.select_at_least_one_pd_device)
                    status(CommentStatus.Error())
                })
            }
            add(SettingsSliderValueModel_().apply {
                id("bounceTimer")
                automationId(R.id.serviceArmingDisarmingDetector)
                showTopBorder(true)
                title(R.string.bounce_timer)
                valueFormat(R.string.time_seconds)
                min(0)
                max(5)
                // Six ticks on 0..5 allow each whole value, which is narrowed to Byte on change.
                tickCount(6)
                progress(data.hubSettings.finalDoorBounceTimer.toInt())
                onChanged { progress -> onSettingsChanged(currentData.hubSettings.copy(finalDoorBounceTimer = progress.toByte())) }
                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
            })
            add(CommentModel_().apply {
                id("bounceDesc")
                label(R.string.bounce_timer_tip)
            })
            add(TitleLeftAlignModel_().apply {
                id("armWithAppTitle")
                headerText(R.string.arm_with_app)
                spacing(SpacingBuilder().apply { setTop(R.dimen.row_unrelated) }.build())
            })
            add(SettingsSliderValueModel_().apply {
                id("exitTimer")
                automationId(R.id.serviceArmingDelayTiming)
                showTopBorder(true)
                title(R.string.exit_timer)
                valueFormat(R.string.time_seconds)
                min(30)
                max(60)
                // Seven ticks over 30..60 mean steps of 5 if both ends are ticks.
                tickCount(7)
                progress(data.hubSettings.appExitTimer.toInt())
                onChanged { progress -> onSettingsChanged(currentData.hubSettings.copy(appExitTimer = progress.toShort())) }
            })
            add(CommentModel_().apply {
                id("exitDescription")
                label(R.string.exit_timer_tip)
            })
        }
        add(TitleLeftAlignModel_().apply {
            id("disarmTitle")
            headerText(R.string.disarm_header)
            spacing(SpacingBuilder().apply { setTop(R.dimen.row_unrelated) }.build())
        })
        add(SettingsSliderValueModel_().apply {
            id("arcAlarmDelayTimer")
            automationId(R.id.serviceArmingDelayTransmission)
            showTopBorder(true)
            title(R.string.arc_alarm_delay_timer)
            valueFormat(R.string.time_seconds)
            min(0)
            max(60)
            // Thirteen ticks over 0..60 likewise give steps of 5. The maximum of 60 keeps the Byte
            // conversion on the next line in range.
            tickCount(13)
            progress(data.hubSettings.remoteNotificationDelay.toInt())
            onChanged { progress -> onSettingsChanged(currentData.hubSettings.copy(remoteNotificationDelay = progress.toByte())) }
        })
        add(CommentModel_().apply {
            id("arcAlarmDelayDescription")
            // The red warning replaces the normal tip and takes error styling together, so both
            // hinge on the same flag.
            label(if (currentData.showRemoteNotifRedWarning) R.string.timer_at_least_30_sec_for_PD else R.string.arc_alarm_delay_timer_tip)
            if (currentData.showRemoteNotifRedWarning) {
                status(CommentStatus.Error())
            }
        })
        // The keypad switch and its note are added only when the state marks them visible,
        // whatever disarmingByKeypad holds.
        if (currentData.isDisarmByKeypadVisible) {
            add(SettingsSwitchModel_().apply {
                id("isDisarmByKeypad")
                automationId(R.id.serviceArmingAllowByKeypad)
                showTopBorder(true)
                checked(data.hubSettings.disarmingByKeypad)
                onSwitchCheckedChanged { isChecked -> onSettingsChanged(currentData.hubSettings.copy(disarmingByKeypad = isChecked)) }
                title(R.string.allow_disarming_by_keypad)
                spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
            })
            add(CommentModel_().apply {
                id("disarmByKeypadDescription")
                label(R.string.allow_disarming_by_keypad_info)
            })
        }
    }
}
