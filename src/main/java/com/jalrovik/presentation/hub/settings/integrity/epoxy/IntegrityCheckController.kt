/*
 * Renders the hub integrity-check settings screen as an Epoxy list, rebuilt from each
 * IntegrityCheckContract.State. buildModels first stores the state's hub settings model in a
 * field. It then adds a master arming-prevention switch with its comment, an optional block of six
 * per-check switches with a compliance comment, and an optional legacy arming-permission switch
 * with its hint. Toggling a switch never edits the list directly: it calls one of the three
 * constructor callbacks, and the screen changes only when a new state comes back in. Per-check
 * switches build their outgoing value from the stored field, so it must be set before any listener
 * can fire.
 */
package com.jalrovik.presentation.hub.settings.integrity.epoxy

import androidx.compose.runtime.internal.StabilityInferred
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentStatus
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import unnamed.HubSettingsData
import unnamed.IntegrityCheckContract
import unnamed.Spacing
import unnamed.SpacingBuilder
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged

/**
 * The owner supplies the three callbacks. onSettingsChanged receives a whole IntegrityCheck value
 * with one flag changed, while the other two receive only the new switch position.
 */
@StabilityInferred(parameters = 0)
class IntegrityCheckController(
    val onSettingsChanged: (HubSettingsData.Service.IntegrityCheck) -> Unit,
    val armPreventionModeChanged: (Boolean) -> Unit,
    val armingPermissionsChanged: (Boolean) -> Unit
) : BaseTypedEpoxyController<IntegrityCheckContract.State>() {

    /**
     * Holds the model from the most recent buildModels call. Listeners read it when a switch is
     * tapped, not when the model was built, so each copy starts from the latest flags. Because it
     * is lateinit, reading it before the first build would throw.
     */
    private lateinit var currentData: IntegrityCheckContract.HubSettingsModel

    /**
     * Called with each new state. Every id passed to id() must stay unique within one build,
     * because Epoxy matches models across rebuilds by these ids.
     */
    override fun buildModels(state: IntegrityCheckContract.State) {
        state.hubSettingsModel.also {
            // Assigned before any model is created, so the listeners attached below always see
            // this build's data.
            currentData = it
        }.let { hubSettingsModel ->
            SettingsSwitchModel_()
                .id("armPreventionMode")
                .automationId(R.id.serviceSystemIntegrityCheckToggle)
                .showTopBorder(true)
                .checked(hubSettingsModel.isFeatureEnabled)
                .apply {
                    // Forwards only the raw boolean. The controller never changes isFeatureEnabled
                    // itself, so the switch shows the change only after a new state is built.
                    onSwitchCheckedChanged { isChecked ->
                        armPreventionModeChanged(isChecked)
                    }
                }
                .title(R.string.prevention_of_arming)
                .addTo(this)

            CommentModel_()
                .id("armPreventionModeDescription")
                .label(
                    if (state.showIntegrityCheckWarning) {
                        // With the warning flag set, the comment uses the warning string and also
                        // gets Warning status below. Otherwise it keeps the plain hint and the
                        // default status.
                        R.string.jeweller_warning
                    } else {
                        R.string.prevention_of_arming_hint
                    }
                )
                .apply {
                    if (state.showIntegrityCheckWarning) {
                        status(CommentStatus.Warning())
                    }
                }
                .addTo(this)

            // The header and the check switches appear only when showSettings is true.
            // showOldSettings is tested separately, so either block, both or neither may be shown.
            if (state.showSettings) {
                TitleLeftAlignModel_()
                    .id("featureHeader")
                    .headerText(R.string.hub_preventions)
                    .spacing(
                        SpacingBuilder()
                            .apply { top = R.dimen.row_unrelated }
                            .build()
                    )
                    .addTo(this)

                // Only this first switch of the group sets showTopBorder(true); the other five
                // keep the model's default.
                SettingsSwitchModel_()
                    .id("isBatteryCharge")
                    .automationId(R.id.serviceSystemIntegrityBattery)
                    .showTopBorder(true)
                    .checked(hubSettingsModel.integrityCheck.isBatteryCharge)
                    .apply {
                        // Copies the stored IntegrityCheck with just this flag replaced. For
                        // example, if currentData has isBatteryCharge = true and isHubPowered =
                        // false, turning this switch off emits a value with both false, and every
                        // other flag stays as it was.
                        onSwitchCheckedChanged { isChecked ->
                            onSettingsChanged(
                                currentData.integrityCheck.copy(isBatteryCharge = isChecked)
                            )
                        }
                    }
                    .title(R.string.check_hub_battery_level)
                    .addTo(this)

                SettingsSwitchModel_()
                    .id("isHubPowered")
                    .automationId(R.id.serviceSystemIntegrityPowerSupply)
                    .checked(hubSettingsModel.integrityCheck.isHubPowered)
                    .apply {
                        onSwitchCheckedChanged { isChecked ->
                            onSettingsChanged(
                                currentData.integrityCheck.copy(isHubPowered = isChecked)
                            )
                        }
                    }
                    .title(R.string.check_hub_external_power)
                    .addTo(this)

                SettingsSwitchModel_()
                    .id("isTampered")
                    .automationId(R.id.serviceSystemIntegrityLidState)
                    .checked(hubSettingsModel.integrityCheck.isTampered)
                    .apply {
                        onSwitchCheckedChanged { isChecked ->
                            onSettingsChanged(
                                currentData.integrityCheck.copy(isTampered = isChecked)
                            )
                        }
                    }
                    .title(R.string.check_hub_tamper)
                    .addTo(this)

                SettingsSwitchModel_()
                    .id("isHighNoiseLevel")
                    .automationId(R.id.serviceSystemIntegrityNoiseLevel)
                    .checked(hubSettingsModel.integrityCheck.isHighNoiseLevel)
                    .apply {
                        onSwitchCheckedChanged { isChecked ->
                            onSettingsChanged(
                                currentData.integrityCheck.copy(isHighNoiseLevel = isChecked)
                            )
                        }
                    }
                    .title(R.string.check_high_noise_level)
                    .addTo(this)

                // The last two switches pass a newly built Spacing() instead of leaving spacing
                // unset.
                SettingsSwitchModel_()
                    .id("isActiveChannels")
                    .automationId(R.id.serviceSystemIntegrityConnection)
                    .checked(hubSettingsModel.integrityCheck.isActiveChannels)
                    .apply {
                        onSwitchCheckedChanged { isChecked ->
                            onSettingsChanged(
                                currentData.integrityCheck.copy(isActiveChannels = isChecked)
                            )
                        }
                    }
                    .title(R.string.check_ats_fault)
                    .spacing(Spacing())
                    .addTo(this)

                SettingsSwitchModel_()
                    .id("isCMSActiveChannels")
                    .automationId(R.id.serviceSystemIntegrityCMS)
                    .checked(hubSettingsModel.integrityCheck.isCMSActiveChannels)
                    .apply {
                        onSwitchCheckedChanged { isChecked ->
                            onSettingsChanged(
                                currentData.integrityCheck.copy(isCMSActiveChannels = isChecked)
                            )
                        }
                    }
                    .title(R.string.check_arc_poll)
                    .spacing(Spacing())
                    .addTo(this)

                // When isPdComplaint is false, the comment shows the enable-at-least-one-toggle
                // string and gets Warning status. When it is true, the comment shows the
                // no-integrity-check string with the default status.
                CommentModel_()
                    .id("hubPreventionsDescription")
                    .label(
                        if (hubSettingsModel.isPdComplaint) {
                            R.string.if_toggle_not_active_no_system_integrity_check
                        } else {
                            R.string.enable_at_least_one_toggle_to_make_compliant
                        }
                    )
                    .apply {
                        if (!hubSettingsModel.isPdComplaint) {
                            status(
                                CommentStatus.Warning()
                            )
                        }
                    }
                    .addTo(this)
            }

            // In the legacy block, the arming-permission switch forwards its raw boolean just like
            // the master switch. Its hint is fixed, unlike the two conditional comments above.
            if (state.showOldSettings) {
                SettingsSwitchModel_()
                    .id("armingPermissions")
                    .automationId(R.id.serviceSystemIntegrityArmingPermissions)
                    .showTopBorder(true)
                    .checked(hubSettingsModel.isArmingPermissionEnabled)
                    .apply {
                        onSwitchCheckedChanged { isChecked ->
                            armingPermissionsChanged(isChecked)
                        }
                    }
                    .title(R.string.override_prevention_of_arming)
                    .spacing(
                        SpacingBuilder()
                            .apply { top = R.dimen.row_unrelated }
                            .build()
                    )
                    .addTo(this)

                CommentModel_()
                    .id("armingPermissionsDescription")
                    .label(R.string.override_prevention_of_arming_hint)
                    .addTo(this)
            }
        }
    }
}
