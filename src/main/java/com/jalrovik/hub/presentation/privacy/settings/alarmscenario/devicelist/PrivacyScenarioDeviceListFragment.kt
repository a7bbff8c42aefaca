/*
 * The devices of the hub that have alarm scenarios, by room, each with its number of scenarios;
 * a device opens its scenarios.
 */
package com.jalrovik.hub.presentation.privacy.settings.alarmscenario.devicelist

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.hub.presentation.privacy.PrivacyScreenFragment
import com.jalrovik.hub.presentation.privacy.settings.alarmscenario.devicelist.epoxy.PrivacyScenarioDeviceListEpoxyController
import com.jalrovik.hub.presentation.privacy.settings.alarmscenario.scenarios.PrivacyScenarioListFragment
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.realm.model.AXScenario
import io.realm.RealmResults
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.ScenarioDeviceListScreen
import unnamed.navigateSafe

/**
 * Joins two observed results, scenarios and devices, into a room-by-room table in which each
 * device carries its scenarios, and hands the table to the controller.
 */
class PrivacyScenarioDeviceListFragment : PrivacyScreenFragment() {
    private lateinit var scenarios: RealmResults<AXScenario>
    private lateinit var devices: RealmResults<AXDevice>

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The controller's second value is ignored; the device id and name go to the scenario list
        // as arguments.
        PrivacyScenarioDeviceListEpoxyController(requireContext()) { deviceId, _, name ->
            findNavController().navigateSafe(
                R.id.to_scenarios,
                bundleOf(PrivacyScenarioListFragment.ARG_DEVICE_ID to deviceId, PrivacyScenarioListFragment.ARG_NAME to name),
            )
        }
    }

    override fun observe() {
        scenarios = observe(repository.scenarios(privacyHubId))
        devices = observe(DeviceRepository().devices(privacyHubId))
    }

    override fun render() {
        // Scenarios are grouped by deviceId once, so each device looks up its own list instead of
        // scanning all scenarios.
        val byDevice = scenarios.map(repository::scenarioOf).groupBy { it.deviceId }
        val table = LinkedHashMap<ScenarioDeviceListScreen.Room, MutableList<Pair<Device, List<unnamed.Scenario>>>>()
        for (ax in devices) {
            // Devices without scenarios, and devices that Device.from does not turn into a Device,
            // are left out.
            val deviceScenarios = byDevice[ax.objectId] ?: continue
            val device = Device.from(ax) ?: continue
            val room = ScenarioDeviceListScreen.Room(ax.roomIdBound, ax.roomNameBound.orEmpty())
            // Rooms keep the order of their first device in devices: device A in room 1 with two
            // scenarios, B with none and C in room 1 with one give a single room holding A and
            // then C.
            table.getOrPut(room) { mutableListOf() } += device to deviceScenarios
        }
        controller.setData(ScenarioDeviceListScreen.Data(table))
    }
}
