/*
 * Renders the hub's auto-bypass settings as an Epoxy list built from each new State: a timer
 * slider, a comment whose text depends on state flags, an optional counter picker with its
 * description, and a closing note. Every build saves the incoming bypass settings, and the slider
 * and picker callbacks send a copy of those settings with one field changed through
 * onSettingsChanged, so the caller turns each user edit into a new State and another build.
 */
package com.jalrovik.presentation.hub.settings.autobypass.epoxy

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentStatus
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.slider.SettingsSliderValueModel_
import com.jalrovik.presentation.epoxy.SettingsImportantNoteItemModel_
import com.jalrovik.pro.R
import unnamed.AutoBypassContract.State
import unnamed.HubModel.Bypass.SettingsData
import unnamed.PickerSelection.SelectionModelParams
import unnamed.PickerOption as PickerTextItem
import unnamed.SpacingBuilder

class AutoBypassController(
    val showAutoBypassCounter: Boolean,
    val onSettingsChanged: (SettingsData) -> Unit
) : BaseTypedEpoxyController<State>() {

    /**
     * Holds the settings from the most recent build; callbacks read it when they fire, not when
     * they were created, so each edit builds on the latest values. It must be set by buildModels
     * before any callback can run.
     */
    private lateinit var currentData: SettingsData

    // "Off" followed by the counter values 1..15
    private val items by lazy {
        // Item ids are "0" to "15", parsed with toByte to match autoBypassCounter; id "0" uses a
        // string resource, and the others carry literal text.
        listOf(PickerTextItem(id = "0", textRes = R.string.off)) +
            (1..15).toList().map { PickerTextItem(id = it.toString(), text = it.toString()) }
    }

    override fun buildModels(state: State) {
        val data = state.bypassSettings
        currentData = data
        add(SettingsSliderValueModel_().apply {
            id("autoBypassTimerSeekBar")
            automationId(R.id.serviceAutoBypassTimerSeekbar)
            showTopBorder(true)
            title(R.string.auto_bypass_timer)
            valueFormat(R.string.time_minutes)
            min(0)
            max(60)
            progress(data.autoBypassTimer.toInt())
            onChanged {
                // The slider range is 0 to 60, so the value always fits in a Byte, for example 45
                // becomes 45.
                onSettingsChanged(currentData.copy(autoBypassTimer = it.toByte()))
            }
        })

        // The mismatch warning takes priority; the plain description appears only when neither
        // warning flag is set.
        val autoBypassTimerInfo = when {
            state.showTimerDoesNotMatchVerification -> {
                CommentModel_()
                    .id("autoBypassTimerDoesNotMatch")
                    .label(R.string.set_same_value_as_for_intrusion_confirmation_timer)
                    .status(CommentStatus.Warning())
            }
            !state.showTimerNonPdWarning -> {
                CommentModel_()
                    .id("autoBypassTimerDescription")
                    .label(R.string.auto_bypass_timer_info)
            }
            else -> {
                CommentModel_()
                    .id("autoBypassTimerNonPd")
                    .label(R.string.timer_at_least_30_minutes_for_PD)
                    .status(CommentStatus.Warning())
            }
        }
        add(autoBypassTimerInfo)

        // The counter picker and its description are added only when showAutoBypassCounter is
        // true.
        if (showAutoBypassCounter) {
            add(SettingsPickerTitleSecondaryModel_().apply {
                id("autoBypassCounter")
                automationId(R.id.serviceAutoBypassCountChooser)
                showTopBorder(true)
                showBottomBorder(false)
                // For a counter of 3 the match is item "3", giving text "3" and resource 0; for 0
                // it gives the "Off" resource; a value outside 0 to 15 gives null text and
                // resource 0.
                selectionModel(
                    SelectionModelParams(
                        items = items,
                        selectedDefaultText = items.find { it.id.toByte() == data.autoBypassCounter }?.text,
                        selectedDefaultTextRes = items.find { it.id.toByte() == data.autoBypassCounter }?.textRes ?: 0,
                        onSelection = { onSettingsChanged(currentData.copy(autoBypassCounter = it.item.id.toByte())) }
                    )
                )
                title(R.string.bypass_on_automatically_by_numbers)
                spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            })

            add(
                CommentModel_()
                    .id("autoBypassCounterDescription")
                    .label(R.string.auto_bypass_active_by_numbers_info)
            )
        }

        // This note is always added, whatever the flags.
        add(
            SettingsImportantNoteItemModel_()
                .id("autoBypassCounterImportantNote")
                .label(R.string.no_bypass_mode_in_active_mode)
                .spacing(SpacingBuilder().apply {
                    horizontal(R.dimen.row_content_horizontal_margin)
                    top = R.dimen.custom_regular
                }.build())
        )
    }
}
