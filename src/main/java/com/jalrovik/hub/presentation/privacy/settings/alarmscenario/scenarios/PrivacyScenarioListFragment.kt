/*
 * The alarm scenarios of one device, each with its perform condition; a scenario opens when it is
 * performed. They can be changed while the hub is online.
 */
package com.jalrovik.hub.presentation.privacy.settings.alarmscenario.scenarios

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalrovik.hub.presentation.privacy.PrivacyScreenFragment
import com.jalrovik.hub.presentation.privacy.settings.alarmscenario.availability.PrivacyScenarioPerformingFragment
import com.jalrovik.hub.presentation.privacy.settings.alarmscenario.scenarios.epoxy.PrivacyScenarioListEpoxyController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXScenario
import io.realm.RealmResults
import unnamed.ScenarioListScreen
import unnamed.navigateSafe

/**
 * Lists one device's alarm scenarios and opens the performing screen for the scenario tapped.
 * observe() takes live Realm results for the privacy hub's scenarios and for the hub itself.
 * render() narrows the scenarios to the device given in the arguments and passes whether the hub
 * is online. observe() must run before render(), because render reads the two lateinit results.
 */
class PrivacyScenarioListFragment : PrivacyScreenFragment() {
    private lateinit var scenarios: RealmResults<AXScenario>
    private lateinit var hub: RealmResults<AXHub>

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The tapped scenario's id goes to the performing screen under ARG_SCENARIO_ID.
        // navigateSafe is used instead of a bare navigate.
        PrivacyScenarioListEpoxyController { scenarioId ->
            findNavController().navigateSafe(R.id.to_scenario_performing, bundleOf(PrivacyScenarioPerformingFragment.ARG_SCENARIO_ID to scenarioId))
        }
    }

    override fun observe() {
        scenarios = observe(repository.scenarios(privacyHubId))
        hub = observe(repository.hub(privacyHubId))
    }

    override fun render() {
        // If the argument is absent, getInt returns 0, so only scenarios whose deviceId is 0 are
        // listed.
        val deviceId = requireArguments().getInt(ARG_DEVICE_ID)
        controller.setData(
            ScenarioListScreen.Data(
                scenarios.filter { it.deviceId == deviceId }.map(repository::scenarioOf),
                hub.firstOrNull()?.isServerConnection()?.toInt() == 1,
            )
        )
    }

    companion object {
        const val ARG_DEVICE_ID = "deviceId"
        const val ARG_NAME = "name"
    }
}
