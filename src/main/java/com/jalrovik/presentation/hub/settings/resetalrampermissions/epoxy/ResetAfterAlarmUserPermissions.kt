/*
 * Builds a settings list for resetting after an alarm: a header, five alarm switches, three
 * optional power and connection switches, and a closing description. Each switch's callback copies
 * the most recently built UserPermissions with only its own flag changed and passes that copy to
 * onSettingsChanged. The controller never writes the new value back into its own state. The
 * switches show the changed value only after buildModels runs again with the updated data.
 */
package com.jalrovik.presentation.hub.settings.resetalrampermissions.epoxy

import com.jalrovik.athenadesign.epoxy.BaseTyped2EpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R

import unnamed.ResetAfterAlarmSettings
import unnamed.SpacingBuilder
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged

/**
 * The Boolean type argument arrives as showPowerSettings in buildModels. It decides whether the
 * power, connection and malfunction switches are added at all.
 */
class ResetAfterAlarmUserPermissions(
    val onSettingsChanged: (ResetAfterAlarmSettings.UserPermissions) -> Unit
) : BaseTyped2EpoxyController<ResetAfterAlarmSettings.UserPermissions, Boolean>() {

    /**
     * Assigned at the start of every buildModels call, and all switch callbacks are created after
     * that assignment. Callbacks read this field when tapped rather than capturing data, so they
     * always start from the last built permissions.
     */
    private lateinit var currentData: ResetAfterAlarmSettings.UserPermissions

    /**
     * Models appear in the order they are added here: header, five alarm switches, optional power
     * group, then the description. The string ids stay the same between builds, so only changed
     * rows are rebound.
     */
    override fun buildModels(data: ResetAfterAlarmSettings.UserPermissions, showPowerSettings: Boolean) {
        currentData = data

        // The spacing gives the header a small top gap and a smaller gap below, using the s and
        // xxs dimension resources.
        TitleLeftAlignModel_()
            .id("titleSection")
            .automationId(R.id.userResetAfterAlarmSettingsHeader)
            .headerText(R.string.choose_alarm_reset_user_settings)
            .spacing(SpacingBuilder().apply {
                top = R.dimen.s
                bottom = R.dimen.xxs
            }.build())
            .addTo(this)

        // For example, if restoreTamperAlarm is false and the user turns the switch on,
        // onSettingsChanged receives a copy with restoreTamperAlarm true. Every other flag keeps
        // its value from currentData.
        SettingsSwitchModel_()
            .id("restoreTamperAlarm")
            .checked(data.restoreTamperAlarm)
            .automationId(R.id.userResetAfterAlarmSettingsTamperAlarm)
            .onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(
                    currentData.copy(
                        restoreTamperAlarm = isChecked
                    )
                )
            }
            .title(R.string.tamper_for_post_alarm)
            .addTo(this)

        SettingsSwitchModel_()
            .id("restoreUnconfirmedAlarm")
            .checked(data.restoreUnconfirmedAlarm)
            .automationId(R.id.userResetAfterAlarmSettingsUnconfirmedAlarm)
            .onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(
                    currentData.copy(
                        restoreUnconfirmedAlarm = isChecked
                    )
                )
            }
            .title(R.string.single_intrusion_alarm)
            .addTo(this)

        SettingsSwitchModel_()
            .id("restoreUnconfirmedHuAlarm")
            .checked(data.restoreUnconfirmedHuAlarm)
            .automationId(R.id.userResetAfterAlarmSettingsUnconfirmaedHuAlarm)
            .onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(
                    currentData.copy(
                        restoreUnconfirmedHuAlarm = isChecked
                    )
                )
            }
            .title(R.string.single_hold_up_alarm)
            .addTo(this)

        SettingsSwitchModel_()
            .id("restoreConfirmedAlarm")
            .checked(data.restoreConfirmedAlarm)
            .automationId(R.id.userResetAfterAlarmSettingsRestoreConfirmedAlarm)
            .onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(
                    currentData.copy(
                        restoreConfirmedAlarm = isChecked
                    )
                )
            }
            .title(R.string.confirmed_intrusion_alarm)
            .addTo(this)


        SettingsSwitchModel_()
            .id("restoreConfirmedHuAlarm")
            .checked(data.restoreConfirmedHuAlarm)
            .automationId(R.id.userResetAfterAlarmSettingsRestoreConfirmedHuAlarm)
            .onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(
                    currentData.copy(
                        restoreConfirmedHuAlarm = isChecked
                    )
                )
            }
            .title(R.string.confirmed_hold_up_alarm)
            .addTo(this)

        // When showPowerSettings is false, these three models are never added, so the rows are
        // removed rather than hidden. The restoreExternalPowerFailure, restoreServerConnectionLoss
        // and restoreOtherMalfunctions values are kept unchanged in every copy the other switches
        // emit.
        if (showPowerSettings) {
            SettingsSwitchModel_()
                .id("restorePowerFailure")
                .checked(data.restoreExternalPowerFailure)
                .automationId(R.id.userResetAfterAlarmSettingsExternalPowerFailure)
                .onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(
                        currentData.copy(
                            restoreExternalPowerFailure = isChecked
                        )
                    )
                }
                .title(R.string.external_power_failure)
                .addTo(this)

            SettingsSwitchModel_()
                .id("restoreConnectionLoss")
                .checked(data.restoreServerConnectionLoss)
                .automationId(R.id.userResetAfterAlarmSettingsServerConnectionLoss)
                .onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(
                        currentData.copy(
                            restoreServerConnectionLoss = isChecked
                        )
                    )
                }
                .title(R.string.server_connection_loss)
                .addTo(this)

            SettingsSwitchModel_()
                .id("restoreOtherMalfunction")
                .checked(data.restoreOtherMalfunctions)
                .automationId(R.id.userResetAfterAlarmSettingsOtherMalfunction)
                .onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(
                        currentData.copy(
                            restoreOtherMalfunctions = isChecked
                        )
                    )
                }
                .title(R.string.other_malfunctions_restoration)
                .addTo(this)
        }

        // The description is added last on every build, so it always stays below the last switch,
        // whether or not the power group is shown.
        CommentModel_()
            .id("description")
            .automationId(R.id.userResetAfterAlarmSettingsDescriptionLabel)
            .label(R.string.select_after_which_events_system_can_be_restored)
            .addTo(this)
    }
}
