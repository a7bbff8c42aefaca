/*
 * Builds the rows of the hub's cellular (GSM) settings list from a GsmSettingsContract.State each
 * time the controller receives new state. Each switch reports a copy of the current settings with
 * only its own field changed, through onSettingsChanged, and changes nothing here itself. The SIM
 * rows pass the hub id to the matching screen-opening callback. Every row after the cellular
 * switch appears only while gsmEnabled is true.
 */
package com.jalrovik.presentation.hub.settings.gsmsettings.epoxy

import android.content.Context

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R

import unnamed.GsmSettingsContract
import unnamed.HubSettings
import unnamed.SpacingBuilder
import unnamed.getSimNumberString
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitleSecondary

class GsmSettingsController(
    private val onSettingsChanged: (HubSettings.Section.GsmSettings) -> Unit,
    private val openSim1SettingsScreen: (Int) -> Unit,
    private val openSim2SettingsScreen: (Int) -> Unit,
    private val context: Context
) : BaseTypedEpoxyController<GsmSettingsContract.State>() {

    /**
     * Set at the start of every buildModels; switch callbacks read it when tapped, so they copy
     * the most recently built settings. Reading it before the first build throws.
     */
    lateinit var currentData: HubSettings.Section.GsmSettings

    override fun buildModels(data: GsmSettingsContract.State) {

        // Must run before any model is added, because the rows and their callbacks below read
        // currentData.
        currentData = data.gsmSettings

        add(TitleLeftAlignModel_().apply {
            // Each id must be unique within one build, since Epoxy matches rows across rebuilds by
            // id.
            id("modem settings heading")
            itemEnabled(true)
            headerText(R.string.modem_settings)
        })

        add(SettingsSwitchModel_().apply {
            id("cellular data")
            automationId(R.id.hubSettingCellularData)
            title(R.string.cellular)
            checked(currentData.gsmEnabled)
            showBottomBorder(true)
            // The switch's new position lasts only if the caller feeds back state with the changed
            // value, which triggers another build.
            onSwitchCheckedChanged { isChecked ->
                onSettingsChanged(currentData.copy(gsmEnabled = isChecked))
            }
        })

        // Turning cellular off hides roaming, registration, ICMP and SIM rows in the same rebuild,
        // without clearing their stored values.
        if (currentData.gsmEnabled) {

            // Each option below is shown only when its matching availability flag is set, whatever
            // its checked value.
            if (currentData.isRoamingAvailable) {
                add(SettingsSwitchModel_().apply {
                    id("roaming data")
                    automationId(R.id.hubSettingRoaming)
                    title(R.string.roaming)
                    checked(currentData.isRoaming)
                    showBottomBorder(true)

                    onSwitchCheckedChanged { isChecked ->
                        onSettingsChanged(currentData.copy(isRoaming = isChecked))
                    }
                })
            }

            if (currentData.isVirtualOperatorAllowedAvailable) {
                add(SettingsSwitchModel_().apply {
                    id("ignore network registration")
                    automationId(R.id.hubSettingIgnoreRegistration)
                    title(R.string.ignore_network_registration_error)
                    checked(currentData.isVirtualOperatorAllowed)
                    showBottomBorder(true)

                    onSwitchCheckedChanged { isChecked ->
                        onSettingsChanged(currentData.copy(isVirtualOperatorAllowed = isChecked))
                    }
                })
            }

            if (currentData.isDisabledCmpAvailable) {
                add(SettingsSwitchModel_().apply {
                    id("disable ICMP before connecting")
                    automationId(R.id.hubSettingDisableICMP)
                    title(R.string.disableICMPBeforeConnecting)
                    checked(currentData.isDisabledCmp)
                    showBottomBorder(true)

                    onSwitchCheckedChanged { isChecked ->
                        onSettingsChanged(currentData.copy(isDisabledCmp = isChecked))
                    }
                })
            }
            // The SIM heading and both SIM rows depend on this flag, so when only sim 2 is
            // available, no SIM row is shown at all.
            if (currentData.isSim1Available) {

                add(TitleLeftAlignModel_().apply {
                    id("sim cards balance heading")
                    itemEnabled(true)
                    val spacingBuilder = SpacingBuilder()
                    spacingBuilder.top = R.dimen.row_section_vertical_margin
                    spacing(spacingBuilder.build())
                    headerText(R.string.sim_cards)
                })

                settingsNavigationTitleSecondary {
                    id("sim balance result")
                    automationId(R.id.hubGsmSettingsSim1)
                    // Formats the shared sim_number string with 1, and with 2 for the second row.
                    title(context.getString(R.string.sim_number, 1))
                    subtitle(getSimNumberString(currentData.sim1))
                    onClicked {
                        // Uses the hubId of the state from this build, not a value read when the
                        // row is clicked.
                        openSim1SettingsScreen(data.hubId)
                    }
                }

                // Nested inside the sim 1 check, so sim 2 appears only under the sim 1 row.
                if (currentData.isSim2Available) {
                    settingsNavigationTitleSecondary {
                        id("sim 2 balance result")
                        automationId(R.id.hubGsmSettingsSim2)
                        title(context.getString(R.string.sim_number, 2))
                        subtitle(getSimNumberString(currentData.sim2))
                        onClicked {
                            openSim2SettingsScreen(data.hubId)
                        }
                    }
                }
            }
        }
    }
}
