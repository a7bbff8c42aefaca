/*
 * Builds the settings screen as a fixed sequence of Epoxy models: a header, five alarm-reset
 * switches, three more switches only when the state reports base-station indication support, and a
 * closing comment. Each switch shows one boolean from the state's settings. On toggle, the switch
 * hands a full settings object back through onSettingsChanged with just that field replaced. The
 * controller never changes its own data; it waits for a new state to be set, then rebuilds.
 */
package com.jalrovik.presentation.hub.settings.resetafteralarm.epoxy

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.comment
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsSwitch
import com.jalrovik.athenadesign.epoxy.title.titleLeftAlign
import com.jalrovik.pro.R
import com.jalrovik.presentation.hub.settings.resetafteralarm.ResetAfterAlarmMviModel
import com.jalrovik.presentation.hub.settings.resetafteralarm.ResetAfterAlarmSettings

class ResetAfterAlarmController(
    val onSettingsChanged: (data: ResetAfterAlarmSettings) -> Unit,
) : BaseTypedEpoxyController<ResetAfterAlarmMviModel.State>() {

    /**
     * Holds the settings from the latest build. Switch listeners read it when tapped instead of
     * capturing the data of the build that made them, so each toggle starts from the newest
     * settings. It is assigned before any listener exists, so a listener never finds it
     * uninitialized.
     */
    lateinit var currentData: ResetAfterAlarmSettings

    /**
     * Runs on each state given to the controller. The string ids stay the same across builds,
     * which lets Epoxy match models and update only the switches whose checked value changed.
     */
    override fun buildModels(data: ResetAfterAlarmMviModel.State) {
        currentData = data.settings
        titleLeftAlign {
            id("titleSection")
            headerText(R.string.choose_alarm_reset_after)
        }
        settingsSwitch {
            id("tamperAlarmEnabled")
            automationId(R.id.serviceResetAfterAlarmLidOpening)
            checked(data.settings.tamperAlarmEnabled)
            // Sends a copy that changes only this field. For example, if the current settings have
            // tamper on and unconfirmed off, turning unconfirmed on sends tamper on and
            // unconfirmed on. The switch's own position is not stored here; it follows the next
            // state.
            onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(currentData.copy(tamperAlarmEnabled = isChecked))
            }
            title(R.string.tamper_for_post_alarm)
        }
        settingsSwitch {
            id("unconfirmedAlarmEnabled")
            automationId(R.id.serviceResetAfterAlarmSingleInstruction)
            checked(data.settings.unconfirmedAlarmEnabled)
            onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(currentData.copy(unconfirmedAlarmEnabled = isChecked))
            }
            title(R.string.single_intrusion_alarm)
        }
        settingsSwitch {
            id("unconfirmedHUAlarmEnabled")
            automationId(R.id.serviceResetAfterAlarmSingleHoldOn)
            checked(data.settings.unconfirmedHUAlarmEnabled)
            onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(currentData.copy(unconfirmedHUAlarmEnabled = isChecked))
            }
            title(R.string.single_hold_up_alarm)
        }
        settingsSwitch {
            id("confirmedAlarm")
            automationId(R.id.serviceResetAfterAlarmConfirmedInstruction)
            checked(data.settings.confirmedAlarmEnabled)
            onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(currentData.copy(confirmedAlarmEnabled = isChecked))
            }
            title(R.string.confirmed_intrusion_alarm)
        }
        settingsSwitch {
            id("confirmedHUAlarm")
            automationId(R.id.serviceResetAfterAlarmConfirmedHoldUp)
            checked(data.settings.confirmedHUAlarmEnabled)
            onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(currentData.copy(confirmedHUAlarmEnabled = isChecked))
            }
            title(R.string.confirmed_hold_up_alarm)
        }

        // When support is false, these three models are left out of the build entirely, so their
        // settings are neither shown nor editable. Their stored values still travel unchanged
        // inside each copy the other switches send.
        if (data.isBsIndicationsSupport) {
            settingsSwitch {
                id("externalPowerFailure")
                automationId(R.id.serviceExternalPowerFailure)
                checked(data.settings.externalPowerFailure)
                onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(currentData.copy(externalPowerFailure = isChecked))
                }
                title(R.string.external_power_failure)
            }
            settingsSwitch {
                id("serverConnectionLoss")
                automationId(R.id.serviceServerConnectionLoss)
                checked(data.settings.serverConnectionLoss)
                onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(currentData.copy(serverConnectionLoss = isChecked))
                }
                title(R.string.server_connection_loss)
            }
            settingsSwitch {
                id("otherMalfunctionsRestoration")
                automationId(R.id.serviceOtherMalfunctionsRestoration)
                checked(data.settings.otherMalfunctions)
                onSwitchCheckedChanged { isChecked ->
                    onSettingsChanged(currentData.copy(otherMalfunctions = isChecked))
                }
                title(R.string.other_malfunctions_restoration)
            }
        }

        // Always the last model, after the optional switches, whatever the support flag is.
        comment {
            id("description")
            automationId(R.id.serviceResetAfterAlarmComment)
            label(R.string.reset_after_alarm_info)
        }
    }
}
