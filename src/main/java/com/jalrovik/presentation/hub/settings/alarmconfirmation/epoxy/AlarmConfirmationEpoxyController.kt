/*
 * Builds the Epoxy rows of the hub alarm confirmation settings screen: an intrusion section and,
 * when allowed, a hold-up section. Callers pass the whole screen state through render, which
 * stores it in private fields and requests a rebuild; buildModels reads only those fields.
 * Switches and sliders never change the stored state themselves. They hand a copy of the current
 * settings, with one field changed, to the constructor callbacks, so a new value appears only
 * after the caller calls render again. Device selection rows forward clicks to the optional click
 * callbacks.
 */
package com.jalrovik.presentation.hub.settings.alarmconfirmation.epoxy

import android.content.Context
import com.jalrovik.athenadesign.epoxy.BaseEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentStatus
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.slider.SettingsSliderValueModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import unnamed.DevicesSelection
import unnamed.HubSettings
import unnamed.SpacingBuilder
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary

/**
 * The context is used only to resolve the device-count titles while models are built; both
 * settings callbacks default to no-ops, so a controller built without them drops every change.
 */
class AlarmConfirmationEpoxyController(
    private val onHoldupSettingsChanged: (HubSettings.Alarms.Confirmation.HoldUpSettings) -> Unit = {},
    private val onIntrusionSettingsChanged: (HubSettings.Alarms.Confirmation.IntrusionSettings) -> Unit = {},
    private val onIntrusionDevicesClick: (() -> Unit)? = null,
    private val onHoldUpDevicesClick: (() -> Unit)? = null,
    private val context: Context
) : BaseEpoxyController() {

    // Each state field is written only by render; a null settings or selection value hides the
    // matching section or row.
    private var intrusionAlarmSettings: HubSettings.Alarms.Confirmation.IntrusionSettings? = null
    private var holdUpAlarmSettings: HubSettings.Alarms.Confirmation.HoldUpSettings? = null
    private var intrusionDevicesSelection: DevicesSelection.State? = null
    private var holdUpDeviceSelection: DevicesSelection.State? = null
    // Adds the hold-up warning comment whether or not hold-up confirmation is currently switched
    // on.
    private var showHuDisabledWarning = false
    // Gates both the extra intrusion switches and the entire hold-up section.
    private var showFullSettings = false
    // When true, the hold-up section is left out even if showFullSettings is set.
    private var isHubYavir = false

    // Models are added top to bottom in display order, and each string id identifies its row
    // across rebuilds so Epoxy can diff the list instead of replacing it.
    override fun buildModels() {
        /*
        Intrusion detectors
         */

        intrusionAlarmSettings?.also { intrusionAlarmSettings ->
            add(TitleLeftAlignModel_().apply {
                id("intrusionAlarmSectionHeader")
                headerText(R.string.intrusion_detectors_alarm)
            })

            add(SettingsSwitchModel_().apply {
                id("automatic confirmation")
                automationId(R.id.serviceAlarmConfirmationIntrusion)
                title(R.string.automatic_confirmation)
                // Reflects the stored flag; toggling does not flip it locally, it waits for the
                // next render.
                checked(intrusionAlarmSettings.isVerificationEnabled)
                // Callbacks read the settings current at change time, not the ones captured at build time
                onSwitchCheckedChanged {
                    this@AlarmConfirmationEpoxyController.intrusionAlarmSettings?.apply {
                        onIntrusionSettingsChanged(copy(isVerificationEnabled = it))
                    }
                }
            })

            // With verification off, only a warning tip follows the switch; the device row, timer
            // and extra switches appear only once it is on.
            if (!intrusionAlarmSettings.isVerificationEnabled) {
                add(CommentModel_().apply {
                    id("automatic confirmation warning")
                    status(CommentStatus.Warning())
                    label(R.string.automatic_confirmation_enable_tip)
                })
            } else {
                add(CommentModel_().apply {
                    id("automatic confirmation info")
                    label(R.string.automatic_confirmation_description_if_active)
                })

                // The device row is shown only when a selection state was rendered alongside the
                // settings.
                intrusionDevicesSelection?.also {
                    settingsNavigationTitlePrimary {
                        id("select pd devices")
                        automationId(R.id.serviceAlarmConfirmationSelectDevice)
                        spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
                        title(
                            if (it.devicesCount <= 0) {
                                context.getString(R.string.select_pd_devices)
                            } else {
                                context.resources
                                    .getQuantityString(
                                        R.plurals.devices_count_pd,
                                        it.devicesCount,
                                        it.devicesCount
                                    )
                            }
                        )
                        // The nullable click callback is passed through unchanged.
                        onClicked(onIntrusionDevicesClick)
                    }

                    // The warning follows the flag carried by the selection state; the controller
                    // does not count devices itself.
                    if (it.showWarning) {
                        add(CommentModel_().apply {
                            id("intrusion devices warning")
                            status(CommentStatus.Warning())
                            label(R.string.select_at_least_two_pd_devices)
                        })
                    }
                }

                // Slider bounded from 30 to 60, starting at the stored verificationTimeout; each
                // change reports a copy with the new timeout.
                add(SettingsSliderValueModel_().apply {
                    id("intrusion confirmation timer")
                    automationId(R.id.serviceAlarmConfirmationIntrusionTimer)
                    title(R.string.confirmation_timer_min)
                    valueFormat(R.string.time_minutes)
                    min(30)
                    max(60)
                    progress(intrusionAlarmSettings.verificationTimeout)
                    spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
                    onChanged {
                        this@AlarmConfirmationEpoxyController.intrusionAlarmSettings?.apply {
                            onIntrusionSettingsChanged(copy(verificationTimeout = it))
                        }
                    }
                })

                add(CommentModel_().apply {
                    id("intrusion confirmation timer description")
                    label(R.string.confirmation_timer_min_tip)
                })

                // The second-lid and delayed-devices switches exist only in full settings, and
                // only while verification is on.
                if (showFullSettings) {
                    add(SettingsSwitchModel_().apply {
                        id("confirm second lid opening enabled")
                        automationId(R.id.serviceAlarmConfirmationSecondLid)
                        title(R.string.second_open_lids_as_confirmation)
                        checked(intrusionAlarmSettings.tamperAlarmConfirmation)
                        spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
                        onSwitchCheckedChanged {
                            this@AlarmConfirmationEpoxyController.intrusionAlarmSettings?.apply {
                                onIntrusionSettingsChanged(copy(tamperAlarmConfirmation = it))
                            }
                        }
                    })

                    add(CommentModel_().apply {
                        id("confirm second lid opening description")
                        label(R.string.second_open_lids_as_confirmation_tip)
                    })

                    add(SettingsSwitchModel_().apply {
                        id("confirmed alarm on delayed devices")
                        automationId(R.id.serviceAlarmConfirmationEntryDelay)
                        title(R.string.confirmed_alarm_on_delayed_devices)
                        // Like the other switches, it shows the stored value, and a change goes
                        // out through onIntrusionSettingsChanged as a copy with only
                        // confirmedAlarmOnDelayedDevices replaced.
                        checked(intrusionAlarmSettings.confirmedAlarmOnDelayedDevices)
                        spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
                        onSwitchCheckedChanged {
                            this@AlarmConfirmationEpoxyController.intrusionAlarmSettings?.apply {
                                onIntrusionSettingsChanged(
                                    copy(confirmedAlarmOnDelayedDevices = it)
                                )
                            }
                        }
                    })

                    add(CommentModel_().apply {
                        id("include devices with entry dela description")
                        label(R.string.confirmed_alarm_on_delayed_devices_tip)
                    })
                }
            }
        }

        /*
        Hold up
       */

        if (showFullSettings && !isHubYavir) {
            // The hold-up section needs full settings, a hub that is not Yavir, and non-null
            // hold-up settings, all at once.
            holdUpAlarmSettings?.also { holdUpAlarmSettings ->
                add(TitleLeftAlignModel_().apply {
                    id("holdupAlarmSectionHeader")
                    headerText(R.string.hold_up_alarm)
                    spacing(SpacingBuilder().apply {
                        // The extra top gap is added only when the intrusion section was built
                        // above; otherwise the header sits at the top with no gap.
                        if (intrusionAlarmSettings != null) setTop(R.dimen.row_unrelated)
                    }.build())

                })

                add(SettingsSwitchModel_().apply {
                    id("hold up confirmation")
                    automationId(R.id.serviceAlarmConfirmationHoldUp)
                    title(R.string.confirmation_by_user)
                    // huDevicesPD6662 drives this switch and also decides whether the tip, device
                    // row and timer below are added.
                    checked(holdUpAlarmSettings.huDevicesPD6662)
                    onSwitchCheckedChanged {
                        this@AlarmConfirmationEpoxyController.holdUpAlarmSettings?.apply {
                            onHoldupSettingsChanged(copy(huDevicesPD6662 = it))
                        }
                    }
                })

                // The warning is placed right under the switch, before the rows that depend on
                // huDevicesPD6662.
                if (showHuDisabledWarning) {
                    add(CommentModel_().apply {
                        id("hold up confirmation warning")
                        status(CommentStatus.Warning())
                        label(R.string.confirmation_by_user_enable_tip)
                    })
                }

                if (holdUpAlarmSettings.huDevicesPD6662) {
                    add(CommentModel_().apply {
                        id("hold up confirmation tip")
                        label(R.string.confirmation_by_user_description_if_active)
                    })

                    holdUpDeviceSelection?.also {
                        settingsNavigationTitlePrimary {
                            id("hold up devices")
                            automationId(R.id.serviceAlarmConfirmationHoldUpSelect)
                            spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
                            title(
                                if (it.devicesCount <= 0) {
                                    context.getString(R.string.select_pd_devices)
                                } else {
                                    context.resources
                                        .getQuantityString(
                                            R.plurals.devices_count_pd,
                                            it.devicesCount,
                                            it.devicesCount
                                        )
                                }
                            )
                            onClicked(onHoldUpDevicesClick)
                        }

                        // The hold-up warning uses its own text, distinct from the intrusion one,
                        // and is again driven only by the selection state's flag.
                        if (it.showWarning) {
                            add(CommentModel_().apply {
                                id("pd hold up devices warning")
                                status(CommentStatus.Warning())
                                label(R.string.select_at_least_one_pd_device)
                            })
                        }
                    }

                    // Slider bounded from 8 to 20; each change reports a copy of the current
                    // hold-up settings with verificationTimeoutHU replaced.
                    add(SettingsSliderValueModel_().apply {
                        id("hold up confirmation timer")
                        automationId(R.id.serviceAlarmConfirmationHoldUpTimer)
                        title(R.string.user_timer_hr)
                        valueFormat(R.string.time_hours)
                        min(8)
                        max(20)
                        spacing(SpacingBuilder().apply { setTop(R.dimen.custom_regular) }.build())
                        onChanged {
                            this@AlarmConfirmationEpoxyController.holdUpAlarmSettings?.apply {
                                onHoldupSettingsChanged(copy(verificationTimeoutHU = it))
                            }
                        }
                        // The starting position comes from the stored verificationTimeoutHU, set
                        // after the change listener on the same model.
                        progress(holdUpAlarmSettings.verificationTimeoutHU)
                    })

                    add(CommentModel_().apply {
                        id("hold up confirmation timer description")
                        label(R.string.user_timer_hr_tip)
                    })
                }
            }
        }
    }

    // Every parameter defaults to null or false, so any argument left out clears that part of the
    // state; for example, render(intrusionAlarmSettings = s) alone also removes the hold-up
    // section and the full-settings switches.
    fun render(
        holdUpAlarmSettings: HubSettings.Alarms.Confirmation.HoldUpSettings? = null,
        holdUpDeviceSelection: DevicesSelection.State? = null,
        intrusionAlarmSettings: HubSettings.Alarms.Confirmation.IntrusionSettings? = null,
        intrusionDevicesSelection: DevicesSelection.State? = null,
        showHuDisabledWarning: Boolean = false,
        showFullSettings: Boolean = false,
        isHubYavir: Boolean = false
    ) {
        // All fields are assigned before the build is requested, so the next buildModels sees one
        // consistent snapshot rather than a mix of old and new values.
        this.intrusionAlarmSettings = intrusionAlarmSettings
        this.intrusionDevicesSelection = intrusionDevicesSelection
        this.holdUpAlarmSettings = holdUpAlarmSettings
        this.holdUpDeviceSelection = holdUpDeviceSelection
        this.showHuDisabledWarning = showHuDisabledWarning
        this.showFullSettings = showFullSettings
        this.isHubYavir = isHubYavir
        // Epoxy schedules buildModels from this request instead of the caller building models
        // directly, so several quick render calls can end in a single rebuild.
        requestModelBuild()
    }
}
