/*
 * The scenarios of a device, reached from its settings: one row each, with a switch to turn it on
 * or off through the cloud, whose answer, written into Realm, re-renders the list. A camera
 * scenario opens the devices whose alarms start it, another opens the scenario's settings; a light
 * switch's list adds a scheduled scenario.
 */
package com.jalrovik.devices.presentation.commons.scenario.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.DeviceRecordFragment
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.scenario.list.epoxy.ScenarioListEpoxyController
import com.jalrovik.devices.presentation.commons.videoscenario.devicelist.VideoScenarioDeviceListFragment
import com.jalrovik.devices.presentation.commons.scenario.settings.interaction.ScenarioInteractionTargetsFragment
import com.jalrovik.devices.presentation.commons.scenario.settings.scheduling.ScenarioSchedulingSettingsFragment
import com.jalrovik.devices.presentation.commons.scenario.settings.scheduling.epoxy.ScenarioSchedulingSettingsEpoxyController.Companion.SCENARIO_CREATE_NEW_ID
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.ScenarioItem
import unnamed.ScenarioList
import unnamed.navigateSafe
import unnamed.ToastOnFailure

class ScenarioListFragment : DeviceRecordFragment() {
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        ScenarioListEpoxyController(requireContext(), ::open, { id, enabled -> toggle(id, enabled) }, {
            findNavController().navigateSafe(R.id.to_scenario_scheduling,
                bundleOf(ScenarioSchedulingSettingsFragment.ARG_SCENARIO_ID to SCENARIO_CREATE_NEW_ID))
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun render() {
        val ax = record?.firstOrNull() ?: return
        // A light switch can be scheduled: its list offers a new scheduled scenario.
        controller.setData(ScenarioList.Data(ScenarioItem.listOf(ax.scenarios), R.drawable.ic_scenarios_empty,
            getString(R.string.no_scenarios), false, ax.online == 1, Device.from(ax) is Device.LightSwitch))
    }

    /** A camera scenario opens the devices whose alarms start it, a scheduled one its schedule, another the devices it acts on. */
    private fun open(scenarioId: Int) {
        val item = ScenarioItem.listOf(record?.firstOrNull()?.scenarios).firstOrNull { it.objectId == scenarioId } ?: return
        when (item) {
            is ScenarioItem.Camera -> findNavController().navigateSafe(R.id.to_video_scenario_devices,
                bundleOf(VideoScenarioDeviceListFragment.ARG_SCENARIO_ID to scenarioId))
            is ScenarioItem.Scheduling -> findNavController().navigateSafe(R.id.to_scenario_scheduling,
                bundleOf(ScenarioSchedulingSettingsFragment.ARG_SCENARIO_ID to scenarioId))
            else -> findNavController().navigateSafe(R.id.to_scenario_interaction_targets,
                bundleOf(ScenarioInteractionTargetsFragment.ARG_SCENARIO_ID to scenarioId))
        }
    }

    private fun toggle(scenarioId: Int, enabled: Boolean) {
        val device = device() ?: return
        repository.setScenarioEnabled(device, scenarioId, enabled, ToastOnFailure { render() })
    }
}
