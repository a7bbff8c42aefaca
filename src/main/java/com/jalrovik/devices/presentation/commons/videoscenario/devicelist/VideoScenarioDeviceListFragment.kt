/*
 * The devices whose alarms start one of a device's camera (video/photo) scenarios, reached from
 * its scenario list: each device of the scenario by room, with a checkbox per alarm. A change goes
 * to the cloud as the scenario's new devices; its answer, written into Realm, re-renders the list.
 */
package com.jalrovik.devices.presentation.commons.videoscenario.devicelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.videoscenario.AlarmType
import com.jalrovik.devices.presentation.commons.videoscenario.devicelist.epoxy.VideoScenarioDeviceListEpoxyController
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DeviceListContract
import unnamed.DeviceRepository
import unnamed.ScenarioDevice
import unnamed.ScenarioType
import unnamed.ToastOnFailure

/**
 * Keeps no copy of the scenario. Both render and save re-parse the owner device's scenarios JSON
 * from the live Realm results, so each starts from what Realm holds at that moment.
 */
class VideoScenarioDeviceListFragment : BaseFragment() {
    private val repository = DeviceRepository()
    private var devices: RealmResults<AXDevice>? = null
    /**
     * Fires on a change to any of the hub's devices, not only the owner. Any such change rebuilds
     * the whole list.
     */
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }
    /**
     * The controller hands back the ScenarioDevice whose checkbox changed, with its alarms as they
     * now stand.
     */
    private val controller by lazy(LazyThreadSafetyMode.NONE) { VideoScenarioDeviceListEpoxyController(::save) }

    /**
     * The cast throws if the fragment is hosted by another activity. hubId and objectId name the
     * device whose scenarios are edited.
     */
    private val owner get() = requireActivity() as DeviceActivity
    /**
     * requireArguments throws without arguments. A missing key reads as 0.
     */
    private val scenarioId get() = requireArguments().getInt(ARG_SCENARIO_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The query stays live and keeps calling render until onDestroyView removes the listener.
        // Rendering once here shows the list without waiting for a change.
        devices = repository.devices(owner.hubId).also { it.addChangeListener(listener) }
        render()
    }

    /** The scenario as the hub keeps it. */
    private fun storedScenario(): JSONObject {
        // If the owner is not among the results, or its scenarios is null, the parse runs on "[]"
        // and the loop finds nothing. A malformed string throws JSONException.
        val scenarios = JSONArray(devices?.firstOrNull { it.objectId == owner.objectId }?.scenarios ?: "[]")
        for (i in 0 until scenarios.length()) {
            // The first entry with a matching objectId wins. getInt throws on an entry without
            // objectId.
            if (scenarios.getJSONObject(i).getInt("objectId") == scenarioId) {
                return scenarios.getJSONObject(i)
            }
        }
        // For an unknown scenario, save would send {"objectId": id, "devices": []}, since
        // storedDevices adds the empty array.
        return JSONObject().put("objectId", scenarioId)
    }

    /** The scenario's devices: deviceId and the alarms it can raise, each with whether it starts the scenario. */
    private fun storedDevices(scenario: JSONObject = storedScenario()): JSONArray =
        scenario.optJSONArray("devices") ?: JSONArray().also { scenario.put("devices", it) }

    private fun render() {
        // Before onViewCreated sets the query, nothing is rendered.
        val all = devices ?: return
        val stored = storedDevices()
        val list = (0 until stored.length()).mapNotNull { i ->
            val entry = stored.getJSONObject(i)
            // Entries whose deviceId matches no Realm device are dropped. For example, stored ids
            // 5 and 9 with only 5 in Realm give one row.
            val ax = all.firstOrNull { it.objectId == entry.getInt("deviceId") } ?: return@mapNotNull null
            val alarms = entry.optJSONObject("alarms") ?: JSONObject()
            ScenarioDevice(ax.objectId, ax.deviceName.orEmpty(), "", ax.roomNameBound.orEmpty(), false, ScenarioType.NONE,
                ArrayList(AlarmType.values().filter { it != AlarmType.NONE }.map {
                    ScenarioDevice.Alarm(it, alarms.has(it.normal), alarms.optBoolean(it.normal))
                }))
        }.sortedBy { it.roomName }
        controller.setData(DeviceListContract.State(list, ScenarioType.NONE))
    }

    /** Sends the scenario with the changed device's alarms. */
    private fun save(device: ScenarioDevice) {
        val scenario = storedScenario()
        // Passing the same scenario object means edits to this array change the scenario that is
        // sent. storedDevices() with no argument would edit a fresh parse instead.
        val stored = storedDevices(scenario)
        for (i in 0 until stored.length()) {
            // Every entry with the device's id is updated, duplicates included.
            if (stored.getJSONObject(i).getInt("deviceId") == device.deviceId) {
                // Replaces the whole alarms object with only the enabled alarms. Keys the device
                // cannot raise stay absent, so they stay disabled on the next render. For example,
                // FIRE enabled and unchecked gives {"fire":false}.
                stored.getJSONObject(i).put("alarms", JSONObject().apply {
                    device.alarms.filter { it.enabled }.forEach { put(it.alarm.normal, it.checked) }
                })
            }
        }
        // The callback re-renders from Realm, which still holds the stored scenario rather than
        // the unsent change.
        repository.saveScenario(owner.hubId, owner.objectId, scenario,
            ToastOnFailure { render() })
    }

    override fun onDestroyView() {
        // Stops render from touching a destroyed view. The query itself is kept.
        devices?.removeChangeListener(listener)
        super.onDestroyView()
    }

    companion object {
        /**
         * Read with getInt, so it must be put as an Int.
         */
        const val ARG_SCENARIO_ID = "scenarioId"
    }
}
