/*
 * The scenarios of a device (or hub): what runs when it alarms, on arming, on a schedule, at a
 * threshold, or on a button press. The scenario list screen shows them; the hub keeps them.
 */
package unnamed

import org.json.JSONArray
import com.jalrovik.pro.R

sealed class ScenarioList {
    data class Data(
        val scenarioList: List<ScenarioItem>?,
        val emptyIcon: Int,
        val emptyText: String,
        val showCamScenarioWarning: Boolean,
        val isSettingsEnabled: Boolean,
        val addScenarioButtonAvailable: Boolean,
    ) : ScenarioList()
}

/** One scenario as the list shows it. */
sealed class ScenarioItem(val objectId: Int, val name: String) {
    class Button(objectId: Int, name: String) : ScenarioItem(objectId, name)
    class Kpt(objectId: Int, name: String) : ScenarioItem(objectId, name)
    class LightSwitchActuation(objectId: Int, name: String) : ScenarioItem(objectId, name)
    class Reaction(objectId: Int, name: String) : ScenarioItem(objectId, name)
    open class Alarm(objectId: Int, name: String, val enabledScenario: Boolean) : ScenarioItem(objectId, name)
    class Scheduling(objectId: Int, name: String, val enabledScenario: Boolean) : ScenarioItem(objectId, name)
    class Threshold(objectId: Int, name: String, val enabledScenario: Boolean) : ScenarioItem(objectId, name)
    /** A photo-on-alarm scenario: an alarm scenario of a camera's. */
    class Camera(objectId: Int, name: String, enabledScenario: Boolean) : Alarm(objectId, name, enabledScenario)

    /** The row's icon: the kind of the scenario. */
    fun iconRes(): Int = when (this) {
        is Reaction -> R.drawable.ic_scenario_arming
        is Scheduling -> R.drawable.ic_scenario_schedule
        else -> R.drawable.ic_scenario_device
    }

    companion object {
        /** The scenarios as the hub keeps them: objectId, type, name and enabled of each. */
        fun listOf(json: String?): List<ScenarioItem> {
            val array = JSONArray(json ?: "[]")
            return (0 until array.length()).map { i ->
                val s = array.getJSONObject(i)
                val id = s.getInt("objectId")
                val name = s.optString("name")
                val enabled = s.optBoolean("enabled")
                when (s.optString("type")) {
                    "BUTTON" -> Button(id, name)
                    "KPT" -> Kpt(id, name)
                    "LIGHT_SWITCH" -> LightSwitchActuation(id, name)
                    "REACTION" -> Reaction(id, name)
                    "SCHEDULING" -> Scheduling(id, name, enabled)
                    "THRESHOLD" -> Threshold(id, name, enabled)
                    "CAMERA" -> Camera(id, name, enabled)
                    else -> Alarm(id, name, enabled)
                }
            }
        }
    }
}
