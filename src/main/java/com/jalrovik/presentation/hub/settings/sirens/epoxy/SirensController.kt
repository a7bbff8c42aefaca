/*
 * Turns a SirensViewModel.State into the ordered rows of the hub's siren settings screen: an
 * optional alert-with-siren group, UL fire/CO and NFA2P intrusion sound switches with their
 * warnings, post-alarm indication settings with a device picker, and UL keypad beep switches. Each
 * group appears only when a constructor flag or a flag in the state allows it. Rows never change
 * settings themselves: every switch copies the current hub siren settings with one field changed
 * and passes the copy to onSettingsChanged. Buttons report the hub id through onSelectDevices or
 * onPatternUnsupportedClicked. The latest state is kept in a field, and every callback reads from
 * it.
 */
package com.jalrovik.presentation.hub.settings.sirens.epoxy

import android.content.Context
import android.view.Gravity

import androidx.compose.runtime.internal.StabilityInferred

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.RowButtonModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentImportantModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.presentation.epoxy.SettingsDevicesSelectionNavigationItemModel_
import com.jalrovik.pro.R

import unnamed.HubModel
import unnamed.SirenSignalType
import unnamed.SirensViewModel
import unnamed.Spacing
import unnamed.SpacingBuilder
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged

@StabilityInferred(parameters = 0)
class SirensController(
    val context: Context,
    private val isWizard: Boolean = false,
    private val showAlertWithASiren : Boolean = true,
    val onSettingsChanged: (settings: HubModel.Settings.SirensSettings) -> Unit,
    private val onSelectDevices: (hubId: Int) -> Unit,
    private val onPatternUnsupportedClicked: (hubId: Int, pattern: SirenSignalType) -> Unit
) : BaseTypedEpoxyController<SirensViewModel.State>() {

    /**
     * Holds the state from the most recent buildModels call. Click and switch lambdas read it when
     * they fire, not when they are built. A copy therefore starts from the newest hub settings, so
     * toggling one switch does not undo a field that another switch changed after this row was
     * built. It is assigned before any row exists, so no callback can read it uninitialised.
     */
    private lateinit var currentData: SirensViewModel.State

    /**
     * Rebuilds the whole list on every state. Sections are always added in the same fixed order,
     * and any section whose condition fails is left out. Every id string is distinct, so each row
     * keeps a stable identity between builds even when other sections come and go.
     */
    override fun buildModels(state: SirensViewModel.State) {
        // Must run before any row is added, because the lambdas below read this field rather than
        // the parameter.
        currentData = state

        val settings = state.hubSettings


        // Comes from the constructor rather than the state, so it stays the same for the
        // controller's whole life. When it is false, the screen starts with the UL section or a
        // later section.
        if(showAlertWithASiren)
        {
            add(TitleLeftAlignModel_().apply {
                id("sirensHeaderItem")
                headerText(R.string.alert_with_a_siren)
            })

            // The first switch of a group draws the top border. The last row of the group carries
            // the bottom spacing that separates it from the next group.
            add(SettingsSwitchModel_().apply {
                id("isTamperAsAlarmsEnabled")
                automationId(R.id.serviceSirensLidIsOpen)
                showTopBorder(true)
                checked(settings.isActiveIfTamper)
                onSwitchCheckedChanged {
                    onSettingsChanged(currentData.hubSettings.copy(isActiveIfTamper = it))
                }
                title(R.string.if_lid_is_open_hub_or_detector)
            })

            add(SettingsSwitchModel_().apply {
                id("isPanicAsAlarmsEnabled")
                automationId(R.id.serviceSirensPanicPressed)
                checked(settings.isActiveIfPanic)
                onSwitchCheckedChanged {
                    onSettingsChanged(currentData.hubSettings.copy(isActiveIfPanic = it))
                }
                title(R.string.if_panic_button_is_pressed_app)
                spacing(SpacingBuilder().apply {
                    bottom = R.dimen.custom_regular
                }.build())
            })
        }

        // Shows the UL fire/CO switch as a pair of sound patterns. Turning it off always writes
        // COMMON, whatever pattern the hub had before UL was chosen.
        if (state.showUlSpecificSirenSound) {
            add(SettingsSwitchModel_().apply {
                id("isUlSirenFireAndCo")
                automationId(R.id.serviceSirensUlFireCo)
                showTopBorder(true)
                // The switch is on only for UL. Any other pattern, not just COMMON, shows it as
                // off.
                checked(settings.fireSoundPattern == HubModel.Settings.FireSoundPattern.UL)
                onSwitchCheckedChanged {
                    onSettingsChanged(currentData.hubSettings.copy(
                        fireSoundPattern = if(it) HubModel.Settings.FireSoundPattern.UL else HubModel.Settings.FireSoundPattern.COMMON))
                }
                title(R.string.ul_siren_for_fire_co_title)
            })

            add(CommentModel_().apply {
                id("ulSirenFireAndCoComment")
                automationId(R.id.serviceSirensUlFireCoComment)
                label(R.string.ul_siren_for_fire_co_descr)
                spacing(SpacingBuilder().apply {
                    bottom = R.dimen.custom_regular
                }.build())
            })

            // This reads the same object as settings, since currentData was set from state at the
            // top. The warning and its button appear only when UL is selected and the state also
            // sets isUlSpecificWarning. Example: UL selected with isUlSpecificWarning false gives
            // only the switch and its comment.
            if (currentData.hubSettings.fireSoundPattern == HubModel.Settings.FireSoundPattern.UL) {
                if (currentData.isUlSpecificWarning) {
                    add(CommentImportantModel_().apply {
                        id("ulSirenFireAndCoWarning")
                        automationId(R.id.serviceSirensUlFireCoWarning)
                        icon(R.drawable.ic_warning_m_attention)
                        subtitle(R.string.sirens_not_support_ul_signal)
                        spacing(SpacingBuilder().apply {
                            // This small bottom gap keeps the warning visually attached to the
                            // button row below it. The button then carries the regular spacing
                            // that closes the section.
                            bottom = R.dimen.dp1
                        }.build())
                    })
                    add(RowButtonModel_().apply {
                        id("ulSirenFireAndCoWarningButton")
                        automationId(R.id.serviceSirensUlFireCoWarningButton)
                        textTitle(R.string.view_list_button)
                        textGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                        onClick {
                            // SirenSignalType.UL tells the receiver which pattern the list is
                            // about. The NFA2P button below reuses the same callback with the
                            // other type.
                            onPatternUnsupportedClicked(currentData.hubId, SirenSignalType.UL)
                        }
                        spacing(SpacingBuilder().apply {
                            bottom = R.dimen.custom_regular
                        }.build())
                    })
                }
            }
        }

        // Mirrors the UL fire/CO section for the intrusion pattern. On means NFA2P, and off always
        // writes COMMON.
        if (state.showNfa2pSpecificSirenSound) {
            add(SettingsSwitchModel_().apply {
                id("isUlSirenNfa2p")
                automationId(R.id.serviceSirensUlNfa2p)
                checked(settings.intrusionSoundPattern == HubModel.Settings.IntrusionSoundPattern.NFA2P)
                onSwitchCheckedChanged {
                    onSettingsChanged(currentData.hubSettings.copy(
                        intrusionSoundPattern = if(it) HubModel.Settings.IntrusionSoundPattern.NFA2P else HubModel.Settings.IntrusionSoundPattern.COMMON))
                }
                title(R.string.nfap_siren_for_intrusion_title)
            })

            add(CommentModel_().apply {
                id("ulSirenNfa2pComment")
                automationId(R.id.serviceSirensUlNfa2pComment)
                label(R.string.nfap_siren_for_intrusion_descr)
                spacing(SpacingBuilder().apply {
                    bottom = R.dimen.custom_regular
                }.build())
            })

            // The warning and button appear only when NFA2P is the current intrusion pattern and
            // isNfa2pSpecificWarning is set.
            if (currentData.hubSettings.intrusionSoundPattern == HubModel.Settings.IntrusionSoundPattern.NFA2P) {
                if (currentData.isNfa2pSpecificWarning) {
                    add(CommentImportantModel_().apply {
                        id("ulSirenNfa2pWarning")
                        automationId(R.id.serviceSirensUlNfa2pWarning)
                        icon(R.drawable.ic_warning_m_attention)
                        subtitle(R.string.sirens_not_support_nfap_signal)
                        spacing(SpacingBuilder().apply {
                            bottom = R.dimen.dp1
                        }.build())
                    })
                    add(RowButtonModel_().apply {
                        id("ulSirenNfa2pWarningButton")
                        automationId(R.id.serviceSirensUlNfa2pWarningButton)
                        textTitle(R.string.view_list_button)
                        textGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                        onClick {
                            onPatternUnsupportedClicked(currentData.hubId, SirenSignalType.NFA2P)
                        }
                        spacing(SpacingBuilder().apply {
                            bottom = R.dimen.custom_regular
                        }.build())
                    })
                }
            }
        }

        // Groups the three post-alarm switches, a tip, and the device picker. The picker row opens
        // a separate selection screen through onSelectDevices rather than changing settings here.
        if (state.showPostAlarmIndication) {
            add(TitleLeftAlignModel_().apply {
                id("postAlarmIndicationHeader")
                headerText(R.string.post_alarm_indication_settings)
            })

            add(SettingsSwitchModel_().apply {
                id("confirmedAlarm")
                automationId(R.id.serviceSirensConfirmedAlarm)
                showTopBorder(true)
                checked(settings.isIndicatedAfterConfirmedAlarm)
                onSwitchCheckedChanged {
                    onSettingsChanged(currentData.hubSettings.copy(isIndicatedAfterConfirmedAlarm = it))
                }
                title(R.string.confirmed_alarm)
            })

            add(SettingsSwitchModel_().apply {
                id("unconfirmedAlarm")
                automationId(R.id.serviceSirensSingleAlarm)
                checked(settings.isIndicatedAfterUnconfirmedAlarm)
                onSwitchCheckedChanged {
                    onSettingsChanged(currentData.hubSettings.copy(isIndicatedAfterUnconfirmedAlarm = it))
                }
                title(R.string.unconfirmed_alarm)
                spacing(Spacing())
            })

            add(SettingsSwitchModel_().apply {
                id("tamperPostAlarm")
                automationId(R.id.serviceSirensLidOpening)
                checked(settings.isIndicatedAfterTamper)
                onSwitchCheckedChanged {
                    onSettingsChanged(currentData.hubSettings.copy(isIndicatedAfterTamper = it))
                }
                title(R.string.tamper_for_post_alarm)
            })

            add(CommentModel_().apply {
                id("description")
                label(R.string.post_alarm_indication_tip)
                spacing(SpacingBuilder().apply {
                    top = R.dimen.row_description_top
                }.build())
            })
            add(SettingsDevicesSelectionNavigationItemModel_().apply {
                id("selectDevicesNav")
                automationId(R.id.serviceSirensSelectDevices)
                showTopBorder(true)
                showBottomBorder(true)
                // With a zero or negative count the row shows the plain select prompt. Otherwise
                // the count is passed twice: once to choose the plural form and once as the format
                // argument. Example: 3 selects the form the locale uses for 3 and fills it with 3.
                text(if (state.devicesCount <= 0)
                    context.getString(R.string.select_devices)
                else
                    context.resources.getQuantityString(
                        R.plurals.devices_count_pd,
                        state.devicesCount, state.devicesCount))
                spacing(SpacingBuilder().apply {
                    top = R.dimen.custom_regular
                }.build())
                onClick {
                    // Only the hub id is sent. The selected devices and devicesCount come back
                    // through a later state, not from this controller.
                    onSelectDevices(currentData.hubId)
                }
            })
        }

        // Both conditions must hold. One is a capability stored in the hub settings, and the other
        // is a display flag in the state. If either is false, the keypad beep group is left out
        // entirely.
        if (state.hubSettings.isUlKeyboardSupport && state.showSoundIndications) {
            add(TitleLeftAlignModel_().apply {
                id("beepKeypadHeader")
                automationId(R.id.serviceBeepKeypadHeader)
                headerText(R.string.beep_keypad_ul_title)
                spacing(SpacingBuilder().apply {
                    top = R.dimen.custom_regular
                }.build())
            })

            add(SettingsSwitchModel_().apply {
                id("isBeepBatteryLow")
                automationId(R.id.serviceBeepKeypadBatteryLow)
                showTopBorder(true)
                checked(settings.isBeepBatteryLow)
                onSwitchCheckedChanged {
                    // As with every switch here, the new value goes out as a full settings copy.
                    // The check mark changes only when a state carrying that copy is built again.
                    onSettingsChanged(currentData.hubSettings.copy(isBeepBatteryLow = it))
                }
                title(R.string.beep_keypad_ul_battery_low)
            })

            add(SettingsSwitchModel_().apply {
                id("isBeepDeviceOffline")
                automationId(R.id.serviceBeepKeypadDeviceOffline)
                checked(settings.isBeepDeviceOffline)
                onSwitchCheckedChanged {
                    onSettingsChanged(currentData.hubSettings.copy(isBeepDeviceOffline = it))
                }
                title(R.string.beep_keypad_ul_device_offline)
            })

            // This comment row has no spacing set. Because it is the last row of the list, nothing
            // follows that needs separating.
            add(CommentModel_().apply {
                id("beepKeypadComment")
                automationId(R.id.serviceBeepKeypadComment)
                label(R.string.beep_keypad_ul_descr)
            })
        }
    }

}
