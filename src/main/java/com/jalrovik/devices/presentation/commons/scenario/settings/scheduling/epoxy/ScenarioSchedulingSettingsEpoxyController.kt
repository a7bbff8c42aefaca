/*
 * Builds the settings screen for a time-scheduled scenario from a
 * ScenarioSchedulingSettings.State. It lays out rows for the name, the target, the action, the
 * time, the repeat days, an optional perform condition and delete. buildModels reads the state top
 * to bottom, and two private helpers turn the state into a description resource and a repeat
 * summary. The controller never changes the state itself. Every edit is handed to a constructor
 * callback, and the owner is expected to supply a new State, which rebuilds the rows. currentData
 * keeps the last state passed in, and the selection handlers read it before forwarding.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.scheduling.epoxy

import android.content.Context
import android.text.format.DateFormat
import android.view.Gravity
import androidx.annotation.StringRes
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.RowButtonModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentImportantModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.selection.multi.SettingsMultiSelectionModel_
import com.jalrovik.athenadesign.epoxy.settings.selection.single.SettingsSelectionSingleItemModel_
import com.jalrovik.athenadesign.epoxy.settings.selection.single.SettingsSingleSelectionModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import unnamed.AlarmDevice
import com.jalrovik.athenadesign.epoxy.buttons.ButtonType as ButtonItemType
import unnamed.Device
import unnamed.InputLimit
import unnamed.OperatorBehavior
import unnamed.PerformCondition
import unnamed.PickerSelection
import unnamed.ScenarioSchedulingSettings
import unnamed.ScenarioTarget
import unnamed.SelectionOption
import unnamed.SpacingBuilder
import unnamed.TargetAction
import unnamed.WeekDay
import unnamed.WhenScenarioDevice
import unnamed.automationId
import unnamed.getLsButtonName
import unnamed.getTextRes
import unnamed.onItemClickedListener
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitleSecondary
import unnamed.textRes

/**
 * Each callback carries one kind of edit out of the screen. onLimitExceeded is optional and is
 * passed to the name field as is.
 */
class ScenarioSchedulingSettingsEpoxyController constructor(
    val context: Context,
    val onNameChanged: (String) -> Unit,
    val onTargetActionChanged: (TargetAction) -> Unit,
    val onLimitExceeded: (() -> Unit)? = null,
    val onScheduledTimeChanged: (minutes: Int) -> Unit,
    val onPerformConditionChanged: (PerformCondition) -> Unit,
    val onDelete: () -> Unit,
    val openDaysPicker: (scenarioId: Int) -> Unit,
    val onGroupsClicked: (hubId: Int) -> Unit,
    val onAddTarget: (ScenarioTarget) -> Unit,
    val onDeleteTarget: (ScenarioTarget) -> Unit,
) : BaseTypedEpoxyController<ScenarioSchedulingSettings.State>() {

    /**
     * Holds the last state given to buildModels, including null. Selection handlers check it, so
     * taps are forwarded only while a non-null state is held.
     */
    private var currentData: ScenarioSchedulingSettings.State? = null

    @StringRes
    private fun getDeviceActionDescResId(data: ScenarioSchedulingSettings.State): Int? {
        val targetDevice = data.targetDevice
        return when {
            targetDevice is AlarmDevice && targetDevice.isSlowPodDelivery -> R.string.device_action_alarm_scenario
            targetDevice is WhenScenarioDevice -> R.string.device_action_when_scenario
            data.deviceInImpulseMode -> R.string.scenario_action_pulse_desc
            // With zero or one action and no special device, there is nothing to explain, so no
            // comment row is built.
            data.targetActions.size <= 1 -> null
            else -> R.string.scenario_action_desc
        }
    }

    /**
     * This is a getter, so the system 24-hour setting is read again on every build rather than
     * cached. For example, 13:05 shows as "13:05" in 24-hour mode and "01:05 PM" otherwise.
     */
    private val timeFormatter: DateTimeFormatter
        get() {
            return if (DateFormat.is24HourFormat(context)) {
                DateTimeFormatter.ofPattern("HH:mm")
            } else {
                // Locale.US keeps the AM/PM marker in its US form whatever the device locale is.
                DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
            }
        }

    /**
     * Turns the day map into a short subtitle. It prefers the named patterns (never, every day,
     * weekends, weekdays) and otherwise joins the short day names.
     */
    private fun resolveRepeatValue(daysToRepeat: Map<WeekDay, Boolean>): String {
        val weekends = mapOf(
            WeekDay.SATURDAY to true,
            WeekDay.SUNDAY to true,
        )

        val workdays = mapOf(
            WeekDay.MONDAY to true,
            WeekDay.TUESDAY to true,
            WeekDay.WEDNESDAY to true,
            WeekDay.THURSDAY to true,
            WeekDay.FRIDAY to true,
        )

        // Keeps only the days switched on. Only this filtered map is compared with the two
        // patterns, so entries set to false don't stop a match.
        val actual = daysToRepeat.filterValues { it }

        return when {
            // Checked first, so an empty map or one with every day false gives "never". Without
            // this order, an empty map would also pass the all() check below.
            daysToRepeat.values.none { it } -> context.getString(R.string.schedule_scenario_repeat_never)
            daysToRepeat.values.all { it } -> context.getString(R.string.schedule_scenario_repeat_every_day)
            // Map equality ignores order but needs exactly these keys. Saturday plus Sunday plus
            // Monday falls through to the joined list.
            actual == weekends -> context.getString(R.string.schedule_scenario_repeat_weekends)
            actual == workdays -> context.getString(R.string.schedule_scenario_repeat_weekdays)
            else -> actual.keys.joinToString(separator = ", ") { context.getString(it.textResShort) }
        }
    }

    /**
     * Builds nothing when the state is null, its actions are not loaded yet, or it has no
     * scenario. In those cases the list stays empty.
     */
    override fun buildModels(data: ScenarioSchedulingSettings.State?) {
        currentData = data
        if (data == null) {
            return
        }
        if (data.targetActionLoaded.not()) {
            return
        }
        val scenario = data.scenario ?: return
        val targetDevice = data.targetDevice

        // The two-way switch note goes first, above the name field, with bottom spacing only.
        if (data.showSwitchThreeWayNote) {
            CommentImportantModel_()
                .id("comment for two way switches")
                .icon(R.drawable.ic_info_m)
                .title(R.string.note_two_way_switches_title)
                .subtitle(R.string.note_two_way_switches_descr)
                .spacing(SpacingBuilder().apply { bottom = R.dimen.custom_regular }.build())
                .addTo(this)
        }

        // Shows the scenario name and reports every edit through onNameChanged, capped at 24
        // characters.
        InputSingleLineModel_()
            .id("idNameEdit")
            .inputText(scenario.name)
            .automationId(R.id.scenarioName)
            .labelText(R.string.name)
            .hint(R.string.scenario_name_title)
            .onFieldChanged { newName -> onNameChanged(newName) }
            .limit(InputLimit.MaxLength(24))
            .onLimitExceeded(onLimitExceeded)
            .addTo(this)

        // Hubs get a target navigation row, and LightSwitch devices get button checkboxes instead.
        // A target is never both, so at most one branch shows.
        if (data.isHub) {
            val selectedGroupsCount = scenario.targets.size
            settingsNavigationTitleSecondary {
                id("navigate to groups")
                automationId(R.id.hubNavigateToGroups)
                title(R.string.scenario_arm_disarm_select_target)
                subtitle(
                    when {
                        // Night mode wins over every other target type and always shows the
                        // perimeter label.
                        data.isNightMode -> context.getString(R.string.perimeter)
                        // For a hub target in group mode, the subtitle is "all groups"; otherwise
                        // it is the hub name. With no hub object, the subtitle is an empty string.
                        data.isTargetHub -> data.hub?.let {
                            if (it.isInGroupMode) context.getString(R.string.scenario_arm_disarm_all_groups) else it.name
                        } ?: ""

                        // The count is the number of scenario targets, so three selected groups
                        // give the groups-selected string filled with 3.
                        data.isTargetGroup -> context.getString(
                            R.string.scenario_arm_disarm_groups_selected,
                            selectedGroupsCount
                        )

                        else -> context.getString(R.string.scenario_arm_disarm_all_groups)
                    }
                )
                spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
                onClicked {
                    onGroupsClicked(data.hubId)
                }
            }
        } else if (targetDevice is Device.LightSwitch) {
            TitleLeftAlignModel_()
                .id("device buttons title")
                .headerText(R.string.button_title_scenario)
                .spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
                .addTo(this)
            // One checkbox per available target, each checked when the scenario already holds that
            // target. The target itself is the option index, so it comes back in onSelected.
            SettingsMultiSelectionModel_()
                .id("buttons")
                .options(data.availableTargets.map {
                    SelectionOption(
                        title = SelectionOption.Title.Text(
                            getLsButtonName(it, targetDevice)
                        ),
                        isChecked = scenario.targets.contains(it),
                        index = it,
                        customId = it.automationId(),
                    )
                })
                .onSelected { isSelected, item ->
                    val target = item as? ScenarioTarget ?: return@onSelected
                    // Checking a box adds the target and unchecking it removes the target. Items
                    // that are not ScenarioTarget are dropped silently by the cast above.
                    if (isSelected) {
                        onAddTarget(target)
                    } else {
                        onDeleteTarget(target)
                    }
                }
                .addTo(this)
            CommentModel_()
                .id("targets desc")
                .label(R.string.select_buttons_schedule_scenario)
                .addTo(this)
        }

        TitleLeftAlignModel_()
            .id("device action")
            .spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            .apply {
                // The header text depends on isHub: hubs get arm/disarm wording, other devices get
                // the generic action title.
                headerText(if (data.isHub) R.string.scenario_arm_disarm_action else R.string.scenario_action)
            }
            .addTo(this)

        // currentData was set to this same data at the start of the method, so the loaded check
        // repeats the early return above.
        val loadedState = currentData
        if (loadedState != null && loadedState.targetActionLoaded) {
            // Single choice over the loaded actions. The label depends on impulse mode and on the
            // device type narrowed to a byte.
            SettingsSingleSelectionModel_()
                .id("target actions")
                .options(loadedState.targetActions.map { value ->
                    SelectionOption(
                        title = SelectionOption.Title.Res(value.textRes(data.deviceInImpulseMode, loadedState.deviceType.toByte())),
                        isChecked = scenario.targetAction == value,
                        index = value,
                        customId = value.automationId()
                    )
                })
                .operatorBehavior(OperatorBehavior.INHERITED)
                .onSelected {
                    if (currentData != null) {
                        onTargetActionChanged(it as TargetAction)
                    }
                }
                .addTo(this)

            // The description row appears only when getDeviceActionDescResId returns a resource.
            getDeviceActionDescResId(data)?.let {
                CommentModel_()
                    .id("target action desc")
                    .label(it)
                    .addTo(this)
            }
        }

        SettingsPickerTitleSecondaryModel_()
            .id("execution time for scenario ")
            .title(R.string.schedule_scenario_execution_time)
            .automationId(R.id.scenarioTimePicker)
            .spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            .selectionModel(
                PickerSelection.Time(
                    saveTextRes = R.string.save,
                    cancelTextRes = R.string.cancel,
                    headerTextRes = R.string.time_monitoring,
                    selectedValue = scenario.scheduledHours * 60 + scenario.scheduledMinutes,
                    selectedValueText = timeFormatter.format(LocalTime.of(scenario.scheduledHours, scenario.scheduledMinutes)),
                    onValueChanged = { selectedValue ->
                        onScheduledTimeChanged(selectedValue as Int)
                    }
                )
            )
            .addTo(this)

        settingsNavigationTitleSecondary {
            id("repeat result")
            title(R.string.repeat)
            automationId(R.id.scenarioSchedulingRepeat)
            // The subtitle is recomputed from daysToRepeat on every build, so it follows edits
            // made in the days picker.
            subtitle(resolveRepeatValue(scenario.daysToRepeat))
            onClicked {
                openDaysPicker(data.scenarioId)
            }
        }

        // The perform-condition block needs both privacy-settings access and an AlarmDevice
        // target.
        if (data.hasPrivacySettingsAccess && targetDevice is AlarmDevice) {
            TitleLeftAlignModel_()
                .id("condition for performing")
                .spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
                .headerText(R.string.condition_perform_alarm_scenario)
                .addTo(this)

            // One row per PerformCondition value, with ids built from the position
            // ("performCondition0", "performCondition1", …). A row is selected only when it
            // matches scenario.performCondition.
            PerformCondition.values().forEachIndexed { index, deviceAlarmScenarioPerformCondition ->
                SettingsSelectionSingleItemModel_()
                    .id("performCondition$index")
                    .automationId(deviceAlarmScenarioPerformCondition.automationId())
                    .titleValue(deviceAlarmScenarioPerformCondition.getTextRes())
                    .selected(scenario.performCondition == deviceAlarmScenarioPerformCondition)
                    .showBottomBorder(true)
                    .showTopBorder(true)
                    .apply {
                        onItemClickedListener {
                            if (currentData != null) {
                                onPerformConditionChanged(deviceAlarmScenarioPerformCondition)
                            }
                        }
                    }
                    .addTo(this)
            }

            CommentModel_()
                .id("perform cond desc")
                .label(R.string.condition_perform_alarm_scenario_desc)
                .addTo(this)
        }

        // A scenario whose objectId equals SCENARIO_CREATE_NEW_ID gets no delete button.
        if (scenario.objectId != SCENARIO_CREATE_NEW_ID) {
            RowButtonModel_()
                .id("delete scenario")
                .automationId(R.id.scenarioDelete)
                .textTitle(R.string.delete)
                .textGravity(Gravity.CENTER)
                .itemType(ButtonItemType.ATTENTION)
                .onClick { onDelete() }
                .spacing(SpacingBuilder().apply {
                    top = R.dimen.custom_regular
                }.build())
                .addTo(this)
        }
    }

    companion object {
        // minutes from 1 to 1440 min (from 00:01 to 24:00)
        private val TIME_RANGE_MINUTES_IN_DAY = 1..1440

        /**
         * The objectId value compared against when deciding whether to show the delete row.
         */
        const val SCENARIO_CREATE_NEW_ID = -1
    }
}
