/*
 * Builds the fire-detector settings screen as an Epoxy list from one content state. The
 * interconnect switch and its hint always appear. Rows for the interconnect warning, delay slider,
 * apartment mode, ignore-first-alarm and battery optimization appear only when their flags are
 * true. Every edit copies the latest group snapshot with one field changed and passes it to
 * onSettingsChanged. The interconnect switch is the exception: it reports only the boolean through
 * onInterconnectChanged. buildModels must run before any row callback fires, because it sets the
 * currentData those callbacks read.
 */
package com.jalrovik.presentation.hub.settings.firedetectors.epoxy

import android.content.Context
import android.text.SpannableString
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentStatus
import com.jalrovik.athenadesign.epoxy.comment.comment
import com.jalrovik.athenadesign.epoxy.settings.settingsSwitch
import com.jalrovik.athenadesign.epoxy.settings.slider.settingsSliderValue
import com.jalrovik.pro.R
import java.util.concurrent.TimeUnit
import unnamed.FireDetectorsUiState
import unnamed.HubSettingsModel
import unnamed.SpacingBuilder
import unnamed.hideAjaxAttributes
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import unnamed.setClickableSpan

class FireDetectorsController(
    private val context: Context,
    private val onSettingsChanged: (settings: HubSettingsModel.Group.FireDetectors) -> Unit,
    private val onInterconnectChanged: (Boolean) -> Unit,
    private val onLearnMoreClicked: () -> Unit,
) : BaseTypedEpoxyController<FireDetectorsUiState.Content>() {
    /**
     * Reading this before the first buildModels throws, because it is lateinit. Callbacks read it
     * when they fire, not when they are built, so each copy starts from the data of the most
     * recent build.
     */
    lateinit var currentData: HubSettingsModel.Group.FireDetectors
    override fun buildModels(data: FireDetectorsUiState.Content) {
        currentData = data.fireDetectors
        settingsSwitch {
            id("interconnectedFireAlarmEnabled")
            automationId(R.id.interconnectedFireAlarmEnabledSwitch)
            showTopBorder(true)
            checked(currentData.isFireInterconnected)
            // Only the new boolean is sent here, not a copied group, so applying the change is up
            // to the owner of onInterconnectChanged.
            onSwitchCheckedChanged { checked ->
                onInterconnectChanged.invoke(checked)
            }
            title(R.string.interconnected_smoke_alarms)
        }
        comment {
            id("interconnectedFireAlarmDescription")
            automationId(R.id.interconnectedFireAlarmEnabledComment)
            label(R.string.interconnected_smoke_alarms_hint)
        }
        // This warning is added only when the group flag is set, and it sits directly below the
        // interconnect hint.
        if (currentData.isInterconnectWarning){
            comment {
                id("interconnectedFireAlarmWarning")
                automationId(R.id.interconnectedFireAlarmEnabledWarningComment)
                label(R.string.jeweller_warning_for_hub_2_plus)
                status(CommentStatus.Warning())
            }
        }
        if (currentData.isInterconnectDelayShow) {
            settingsSliderValue {
                id("interconnectDelaySeekBar")
                automationId(R.id.interconnectDelaySeekBar)
                showTopBorder(true)
                title(R.string.interconnect_delay_timer)
                valueFormat(R.string.time_minutes)
                minText(R.string.off)
                // The slider works in whole minutes from 0 to 5, with six ticks, one per minute,
                // and the 0 end is labelled with the off text.
                min(0)
                max(5)
                tickCount(6)
                // The stored timeout is in seconds, and toMinutes truncates the value, so a stored
                // 90 seconds shows as 1.
                progress(TimeUnit.SECONDS.toMinutes(currentData.interconnectDelayTimeout.toLong()).toInt())
                onChanged {
                    // Converts the slider position back to seconds, so position 3 becomes 180. The
                    // maximum of 5 gives 300, which fits in a Short.
                    onSettingsChanged.invoke(currentData.copy(interconnectDelayTimeout = TimeUnit.MINUTES.toSeconds(it.toLong()).toInt().toShort()))
                }
                spacing(SpacingBuilder().apply {
                    setTop(R.dimen.custom_regular)
                }.build())
            }
            // The test uses the stored seconds, so any non-zero delay, even one under a minute
            // that the slider shows as 0, selects the warning status and the incompliant text.
            val isWarning = currentData.interconnectDelayTimeout > 0
            comment {
                automationId(R.id.interconnectDelaySeekBarLabel)
                id("interconnectDelaySeekBar label")
                status(if (isWarning) CommentStatus.Warning() else CommentStatus.Normal())
                label(if (isWarning) R.string.incompliant_interconnect_delay_descr else R.string.interconnect_delay_timer_info)
            }
        }
        if (currentData.isInterconnectApartmentModeShow) {
            settingsSwitch {
                id("isInterconnectApartmentModeEnabled")
                automationId(R.id.isInterconnectApartmentModeSwitch)
                showTopBorder(true)
                checked(currentData.isInterconnectApartmentMode)
                onSwitchCheckedChanged { checked ->
                    onSettingsChanged.invoke(currentData.copy(isInterconnectApartmentMode = checked))
                }
                title(R.string.apartment_building)
                spacing(SpacingBuilder().apply {
                    setTop(R.dimen.custom_regular)
                }.build())
            }
            comment {
                id("isInterconnectApartmentModeDescription")
                automationId(R.id.isInterconnectApartmentModeDescription)
                // When hideAjaxAttributes() is true, the description is plain text with no
                // learn-more link.
                if (hideAjaxAttributes()) {
                    label(R.string.apartment_building_info)
                } else {
                    val learnMore = context.getString(R.string.learn_more)
                    val text = context.getString(R.string.apartment_building_info) + " " + learnMore
                    val spannableString = SpannableString(text)
                    // Only the trailing "learn more" part is clickable
                    spannableString.setClickableSpan(
                        context,
                        spannableString.length - learnMore.length,
                        spannableString.length,
                        { onLearnMoreClicked.invoke() }
                    )
                    clickableSpan(true)
                    label(spannableString)
                }
            }
        }

        // Both the group flag and muteFirstAvailable from the outer state must be true for this
        // row to appear.
        if (currentData.isInterconnectIgnoreFirstAlarmShow && data.muteFirstAvailable) {
            settingsSwitch {
                id("interconnectIgnoreFirstAlarmEnabled")
                automationId(R.id.interconnectIgnoreFirstAlarmEnabled)
                showTopBorder(true)
                // The switch is bound to isHubFireDoubleImpulses, and a toggle writes the new
                // value back to that same field.
                checked(currentData.isHubFireDoubleImpulses)
                onSwitchCheckedChanged { checked ->
                    onSettingsChanged.invoke(currentData.copy(isHubFireDoubleImpulses = checked))
                }
                title(R.string.fire_2_alarm)
                spacing(SpacingBuilder().apply {
                    setTop(R.dimen.custom_regular)
                }.build())
            }
            comment {
                id("interconnectIgnoreFirstAlarmDescription")
                automationId(R.id.interconnectIgnoreFirstAlarmDescription)
                label(R.string.fire_2_alarm_hint)
            }
        }
        // This row is gated on isExistFireBaseDevices from the outer state, not on a flag inside
        // the group.
        if (data.isExistFireBaseDevices) {
            settingsSwitch {
                id("firebaseBatteryOptimization")
                automationId(R.id.deviceFireBaseBatteryOptimization)
                showTopBorder(true)
                title(R.string.battery_life_optim_fire)
                checked(currentData.isPowerInSaveMode)
                onSwitchCheckedChanged { checked ->
                    onSettingsChanged.invoke(
                        currentData.copy(
                            isPowerInSaveMode = checked
                        )
                    )
                }
                spacing(SpacingBuilder().apply {
                    setTop(R.dimen.custom_regular)
                }.build())
            }
            comment {
                id("firebaseBatteryOptimizationComment")
                automationId(R.id.firebaseBatteryOptimizationComment)
                // The description follows isPowerInSaveMode as passed to this build, so it changes
                // only after a rebuild with new data, not at the moment the switch is toggled.
                label(if (currentData.isPowerInSaveMode) R.string.battery_life_optim_fire_descr_enabled else R.string.battery_life_optim_fire_descr_disabled)
            }
        }
    }

}
