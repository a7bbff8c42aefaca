/*
 * What one of the device's scenarios (the argument "scenarioId") acts on: the hub's light switches
 * by room, each button checked when the scenario holds it. Every change is sent to the cloud with
 * the scenario's new targets; its answer, written into Realm, re-renders the list.
 */
package com.jalrovik.devices.presentation.commons.scenario.settings.interaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.scenario.settings.interaction.epoxy.ScenarioInteractionTargetsEpoxyController
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.json.JSONArray
import org.json.JSONObject
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.InteractionTargets
import unnamed.ScenarioTarget
import unnamed.ToastOnFailure

class ScenarioInteractionTargetsFragment : BaseFragment() {
    private val repository = DeviceRepository()
    private var devices: RealmResults<AXDevice>? = null
    /**
     * Every change to the hub's devices in Realm re-renders the list, so the cloud's answer to a
     * save shows up here without any local edit.
     */
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }
    private val scenarioId get() = requireArguments().getInt(ARG_SCENARIO_ID)

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        ScenarioInteractionTargetsEpoxyController(
            requireContext(),
            { added -> save { (it + added).distinct() } },
            { removed -> save { it - removed.toSet() } },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener registered here is removed in onDestroyView, so each view has exactly one
        // registration on the results it observes.
        devices = repository.devices((requireActivity() as DeviceActivity).hubId).also { it.addChangeListener(listener) }
        render()
    }

    private fun render() {
        // Until Realm holds the owning device and a scenario with this id, nothing is rendered.
        val scenario = scenario() ?: return
        val all = devices.orEmpty().mapNotNull { Device.from(it) }
        controller.setData(InteractionTargets.rooms(all, ScenarioTarget.listOf(scenario.optJSONArray("targets"))))
    }

    /** The scenario as its device holds it. */
    private fun scenario(): JSONObject? {
        // The owner is the activity's device among the hub's devices; null while Realm has not
        // loaded it.
        val owner = devices.orEmpty().firstOrNull { it.objectId == (requireActivity() as DeviceActivity).objectId } ?: return null
        // A device with no scenarios counts as an empty array, so no scenario matches.
        val array = JSONArray(owner.scenarios ?: "[]")
        return (0 until array.length()).map { array.getJSONObject(it) }.firstOrNull { it.getInt("objectId") == scenarioId }
    }

    /** Sends the scenario with its targets changed by [change]. */
    private fun save(change: (List<ScenarioTarget>) -> List<ScenarioTarget>) {
        // The scenario is parsed afresh from Realm on every call, so the put below changes only
        // this copy; Realm and the list change only once the cloud answers.
        val scenario = scenario() ?: return
        val targets = change(ScenarioTarget.listOf(scenario.optJSONArray("targets")))
        scenario.put("targets", JSONArray(targets.map { it.toJson() }))
        val activity = requireActivity() as DeviceActivity
        // On failure there is no re-render here, unlike the callbacks of the other screens.
        repository.saveScenario(activity.hubId, activity.objectId, scenario, ToastOnFailure())
    }

    override fun onDestroyView() {
        // Without this a destroyed view would still be rendered on later Realm changes.
        devices?.removeChangeListener(listener)
        super.onDestroyView()
    }

    companion object {
        const val ARG_SCENARIO_ID = "scenarioId"
    }
}
