/*
 * When one alarm scenario is performed: the choice goes to the cloud, and its answer re-renders the
 * screen.
 */
package com.jalrovik.hub.presentation.privacy.settings.alarmscenario.availability

import com.jalrovik.hub.presentation.privacy.PrivacyScreenFragment
import com.jalrovik.hub.presentation.privacy.settings.alarmscenario.availability.epoxy.PrivacyScenarioPerformingEpoxyController
import com.jalrovik.realm.model.AXScenario
import io.realm.RealmResults
import org.json.JSONObject
import unnamed.ScenarioPerformingScreen

/**
 * Observes the hub's scenarios and shows the one whose objectId matches the scenarioId argument,
 * converted by the repository's scenarioOf. A chosen condition goes to the cloud.
 */
class PrivacyScenarioPerformingFragment : PrivacyScreenFragment() {
    private lateinit var scenarios: RealmResults<AXScenario>

    private val scenarioId: Int get() = requireArguments().getInt(ARG_SCENARIO_ID)

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // Sends the chosen condition by its enum name under performCondition, together with the
        // scenario's objectId.
        PrivacyScenarioPerformingEpoxyController { condition ->
            repository.setPrivacyObject(
                privacyHubId, "scenarios", JSONObject().put("objectId", scenarioId).put("performCondition", condition.name), callback,
            )
        }
    }

    override fun observe() {
        scenarios = observe(repository.scenarios(privacyHubId))
    }

    override fun render() {
        // If the scenario is not in Realm, the screen data holds null instead of a scenario.
        controller.setData(ScenarioPerformingScreen.Data(scenarios.firstOrNull { it.objectId == scenarioId }?.let(repository::scenarioOf)))
    }

    companion object {
        const val ARG_SCENARIO_ID = "scenarioId"
    }
}
