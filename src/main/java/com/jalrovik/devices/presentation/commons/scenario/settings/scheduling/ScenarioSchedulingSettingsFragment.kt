/*
 * A scheduled scenario of a device (the argument "scenarioId", or a new one for -1), reached from
 * the device's scenario list. Edits go into a draft shown at once; Save sends the draft to the
 * cloud, which stores it on the device, and Delete removes the scenario; either returns to the list.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.scheduling

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.App
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.DeviceRecordFragment
import com.jalrovik.devices.presentation.commons.scenario.settings.scheduling.epoxy.ScenarioSchedulingSettingsEpoxyController
import com.jalrovik.devices.presentation.commons.scenario.settings.scheduling.epoxy.ScenarioSchedulingSettingsEpoxyController.Companion.SCENARIO_CREATE_NEW_ID
import com.jalrovik.pro.R
import com.jalrovik.utils.AndroidUtils
import org.json.JSONArray
import unnamed.Device
import unnamed.PrivacyRepository
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.ScenarioSchedulingSettings
import unnamed.TargetAction
import unnamed.WeekDay
import unnamed.targets

class ScenarioSchedulingSettingsFragment : DeviceRecordFragment() {
    /**
     * The unsaved scenario: null until the first render, and from then on preferred over what
     * Realm holds, so a Realm update does not wipe the user's edits.
     */
    private var draft: ScenarioSchedulingSettings.Scenario? = null
    /**
     * Without the argument the screen edits a new scenario.
     */
    private val scenarioId get() = requireArguments().getInt(ARG_SCENARIO_ID, SCENARIO_CREATE_NEW_ID)

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        ScenarioSchedulingSettingsEpoxyController(
            context = requireContext(),
            onNameChanged = { name -> edit { copy(name = name) } },
            onTargetActionChanged = { action -> edit { copy(targetAction = action) } },
            onLimitExceeded = { Toast.makeText(requireContext(), R.string.name_limit_exceeded, Toast.LENGTH_SHORT).show() },
            onScheduledTimeChanged = { minutes -> edit { copy(scheduledHours = minutes / 60, scheduledMinutes = minutes % 60) } },
            onPerformConditionChanged = { condition -> edit { copy(performCondition = condition) } },
            onDelete = ::delete,
            openDaysPicker = { pickDays() },
            // Only a hub's scenarios have a groups row.
            onGroupsClicked = {},
            onAddTarget = { target -> edit { copy(targets = targets + target) } },
            onDeleteTarget = { target -> edit { copy(targets = targets - target) } },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hub_screen_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.hub_screen_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
        }
        // The shared list layout's button is shown and becomes Save.
        view.findViewById<Button>(R.id.hub_screen_button).apply {
            visibility = View.VISIBLE
            setText(R.string.save)
            setOnClickListener { save() }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun render() {
        val ax = record?.firstOrNull() ?: return
        val device = Device.from(ax)
        val switch = device as? Device.LightSwitch
        // The draft if any, else the stored scenario with this id, else a new one built from the
        // switch's targets; for SCENARIO_CREATE_NEW_ID no stored scenario is expected to match, so
        // a new one is built.
        val scenario = draft ?: stored(ax.scenarios) ?: ScenarioSchedulingSettings.Scenario.create(switch?.targets.orEmpty())
        // Caching the first result here is what makes the draft win on every later render.
        draft = scenario
        val activity = requireActivity() as DeviceActivity
        // Access is granted only when the hub's user matching the account is a privacy officer; an
        // account absent from the list gets false.
        val privacy = PrivacyRepository()
        controller.setData(ScenarioSchedulingSettings.State(
            scenarioId = scenario.objectId,
            hubId = activity.hubId,
            targetDevice = device,
            deviceType = ax.objectType.toInt(),
            scenario = scenario,
            availableTargets = switch?.targets.orEmpty(),
            targetActions = TargetAction.values().toList(),
            targetActionLoaded = true,
            deviceInImpulseMode = false,
            showSwitchThreeWayNote = device is Device.LightSwitchThreeWay,
            hasPrivacySettingsAccess = privacy.users(activity.hubId).firstOrNull { it.objectId == privacy.accountUserId() }?.isPrivacyOfficer == true,
        ))
    }

    /** The scenario of this screen's id as the device holds it. */
    private fun stored(scenarios: String?): ScenarioSchedulingSettings.Scenario? {
        // A device with no scenarios counts as an empty array, so stored returns null.
        val array = JSONArray(scenarios ?: "[]")
        return (0 until array.length()).map { array.getJSONObject(it) }
            .firstOrNull { it.getInt("objectId") == scenarioId }
            ?.let { ScenarioSchedulingSettings.Scenario.of(it) }
    }

    private fun edit(change: ScenarioSchedulingSettings.Scenario.() -> ScenarioSchedulingSettings.Scenario) {
        // Before the first render there is no draft, so the change is dropped; render then builds
        // the draft.
        draft = draft?.change()
        render()
    }

    /** The days to repeat on, as check boxes. */
    private fun pickDays() {
        val days = draft?.daysToRepeat ?: return
        // One box per WeekDay in ordinal order; a day missing from the map starts unchecked.
        val checked = WeekDay.values().map { days[it] == true }.toBooleanArray()
        // Ticks only update the checked array; OK turns it into a full day map through edit, and
        // Cancel leaves the draft untouched.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.repeat)
            .setMultiChoiceItems(WeekDay.values().map { getString(it.textResShort) }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(R.string.ok) { _, _ -> edit { copy(daysToRepeat = WeekDay.values().associateWith { checked[it.ordinal] }) } }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun save() {
        val scenario = draft ?: return
        // A blank name stops the save with a toast, and nothing is sent.
        if (scenario.name.isBlank()) {
            Toast.makeText(requireContext(), R.string.scenario_name_title, Toast.LENGTH_SHORT).show()
            return
        }
        val activity = requireActivity() as DeviceActivity
        // Only a stored change leaves the screen; on failure the draft stays for another try.
        repository.saveScenario(activity.hubId, activity.objectId, scenario.toJson(), BackOnSuccess())
    }

    private fun delete() {
        val activity = requireActivity() as DeviceActivity
        // Deletion uses the argument's id, not the draft's.
        repository.deleteScenario(activity.hubId, activity.objectId, scenarioId, BackOnSuccess())
    }

    /** Returns to the scenario list once the cloud has stored the change, or tells why not. */
    private inner class BackOnSuccess : RequestCallback {
        override fun onSuccess(response: RequestResponse) {
            // The callback may come off the main thread; isAdded keeps a detached fragment from
            // navigating.
            AndroidUtils.runOnUiThread { if (isAdded) findNavController().popBackStack() }
        }

        override fun onFail(error: RequestError) {
            AndroidUtils.runOnUiThread {
                // The application context lets the toast show even if the fragment has gone.
                Toast.makeText(App.getContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Progress updates are ignored.
         */
        override fun onProgress(state: String) {}
    }

    companion object {
        const val ARG_SCENARIO_ID = "scenarioId"
    }
}
