/*
 * A device's scenario settings: what a scenario acts on (its targets: the buttons of light
 * switches), what it does to them, when a scheduled one runs, and the states the scheduling and
 * interaction-targets screens render. A scenario is kept by the hub as a JSON object in the
 * device's "scenarios" array (see ScenarioList).
 */
package unnamed

import androidx.annotation.StringRes
import com.jalrovik.pro.R
import org.json.JSONArray
import org.json.JSONObject

/** One thing a scenario acts on: a button (channel) of a device. */
data class ScenarioTarget(val deviceId: Int, val button: Int) {
    fun toJson(): JSONObject = JSONObject().put("deviceId", deviceId).put("button", button)

    companion object {
        fun listOf(array: JSONArray?): List<ScenarioTarget> = (0 until (array?.length() ?: 0)).map {
            val target = array!!.getJSONObject(it)
            ScenarioTarget(target.getInt("deviceId"), target.optInt("button", 1))
        }
    }
}

/** What a scenario does to its targets. */
enum class TargetAction { ON, OFF, SWITCH }

/** The action's words; a device in impulse mode sends a pulse instead of turning on. */
@StringRes
fun TargetAction.textRes(deviceInImpulseMode: Boolean, deviceType: Byte): Int = when (this) {
    TargetAction.ON -> if (deviceInImpulseMode) R.string.scenario_action_pulse else R.string.scenario_action_on
    TargetAction.OFF -> R.string.scenario_action_off
    TargetAction.SWITCH -> R.string.scenario_action_switch
}

fun TargetAction.automationId(): Int = when (this) {
    TargetAction.ON -> R.id.scenarioActionOn
    TargetAction.OFF -> R.id.scenarioActionOff
    TargetAction.SWITCH -> R.id.scenarioActionSwitch
}

fun ScenarioTarget.automationId(): Int = if (button == 2) R.id.scenarioTargetSecond else R.id.scenarioTargetFirst

fun PerformCondition.automationId(): Int = when (this) {
    PerformCondition.ALWAYS -> R.id.scenarioPerformAlways
    PerformCondition.WHEN_ARMED -> R.id.scenarioPerformWhenArmed
    PerformCondition.WHEN_DISARMED -> R.id.scenarioPerformWhenDisarmed
}

/** A day a scheduled scenario repeats on. */
enum class WeekDay(@StringRes val textResShort: Int) {
    MONDAY(R.string.week_day_mon), TUESDAY(R.string.week_day_tue), WEDNESDAY(R.string.week_day_wed),
    THURSDAY(R.string.week_day_thu), FRIDAY(R.string.week_day_fri), SATURDAY(R.string.week_day_sat),
    SUNDAY(R.string.week_day_sun),
}

/** A device whose alarm scenarios the hub may deliver late (its pod answers slowly). */
interface AlarmDevice {
    val isSlowPodDelivery: Boolean
}

/** A device that performs its scenario while a condition holds. */
interface WhenScenarioDevice

/** The name of a light switch's button as a scenario target. */
fun getLsButtonName(target: ScenarioTarget, device: Device.LightSwitch): String =
    device.buttons.getOrNull(target.button - 1)?.btnName?.takeIf { it.isNotBlank() } ?: "${device.name} ${target.button}"

/** The buttons of a light switch, in order. */
val Device.LightSwitch.buttons: List<LightSwitchButton>
    get() = when (this) {
        is Device.DualLightSwitch -> listOf(button1, button2)
        is Device.LightSwitchSingleDevice -> listOf(button1)
        is Device.LightSwitchThreeWay -> listOf(button1)
        else -> emptyList()
    }

/** The light switch's buttons as scenario targets. */
val Device.LightSwitch.targets: List<ScenarioTarget>
    get() = buttons.indices.map { ScenarioTarget(deviceId, it + 1) }

/** The devices a scenario can act on, by room, each with the targets the scenario holds checked. */
sealed class InteractionTargets {
    data class Room(val roomName: String, val items: List<Item>) : InteractionTargets() {
        val isChecked: Boolean get() = items.isNotEmpty() && items.all { it.isChecked }
    }

    sealed class Item : InteractionTargets() {
        abstract val device: DeviceInfo
        abstract val isChecked: Boolean
        abstract val availableTargets: List<ScenarioTarget>

        /** A device acted on as a whole. */
        data class Single(override val device: DeviceInfo, val scenarioTarget: ScenarioTarget, override val isChecked: Boolean) : Item() {
            override val availableTargets get() = listOf(scenarioTarget)
        }

        /** A device with one button. */
        data class OneLine(override val device: DeviceInfo, val firstTarget: Target) : Item() {
            override val isChecked get() = firstTarget.isChecked
            override val availableTargets get() = listOf(firstTarget).filter { it.isEnabled }.map { it.scenarioTarget }
        }

        /** A device with two buttons, each its own target. */
        data class TwoLines(override val device: DeviceInfo, val firstTarget: Target, val secondTarget: Target) : Item() {
            override val isChecked get() = firstTarget.isChecked && secondTarget.isChecked
            override val availableTargets get() = listOf(firstTarget, secondTarget).filter { it.isEnabled }.map { it.scenarioTarget }
        }
    }

    /** One line of a device row: a target, its name, whether the scenario holds it and whether it can be chosen. */
    data class Target(val scenarioTarget: ScenarioTarget, val name: String, val isChecked: Boolean, val isEnabled: Boolean)

    companion object {
        /** The hub's light switches by room; a line is chosen when [selected] holds it, and can be chosen while its device is online. */
        fun rooms(devices: List<Device>, selected: List<ScenarioTarget>): List<Room> =
            devices.filterIsInstance<Device.LightSwitch>().groupBy { it.roomName }.map { (roomName, switches) ->
                Room(roomName, switches.map { device ->
                    val lines = device.targets.map { Target(it, getLsButtonName(it, device), it in selected, device.isOnline) }
                    if (lines.size == 2) Item.TwoLines(device, lines[0], lines[1]) else Item.OneLine(device, lines[0])
                })
            }
    }
}

/** The settings screen of a scheduled scenario. */
sealed class ScenarioSchedulingSettings {

    /** A scheduled scenario: its targets, action, time of day, days and perform condition. */
    data class Scenario(
        val objectId: Int,
        val name: String,
        val enabled: Boolean,
        val targets: List<ScenarioTarget>,
        val targetAction: TargetAction,
        val scheduledHours: Int,
        val scheduledMinutes: Int,
        val daysToRepeat: Map<WeekDay, Boolean>,
        val performCondition: PerformCondition,
    ) {
        fun toJson(): JSONObject = JSONObject().put("objectId", objectId).put("type", "SCHEDULING").put("name", name)
            .put("enabled", enabled).put("targets", JSONArray(targets.map { it.toJson() })).put("action", targetAction.name)
            .put("hours", scheduledHours).put("minutes", scheduledMinutes)
            .put("days", JSONArray(daysToRepeat.filterValues { it }.keys.map { it.name })).put("performCondition", performCondition.name)

        companion object {
            /** A new scenario: on at 08:00 every day, acting on [targets]. */
            fun create(targets: List<ScenarioTarget>) = Scenario(-1, "", true, targets, TargetAction.ON, 8, 0,
                WeekDay.values().associateWith { true }, PerformCondition.ALWAYS)

            fun of(json: JSONObject): Scenario {
                val days = json.optJSONArray("days") ?: JSONArray()
                val on = (0 until days.length()).map { WeekDay.valueOf(days.getString(it)) }.toSet()
                return Scenario(json.getInt("objectId"), json.optString("name"), json.optBoolean("enabled"),
                    ScenarioTarget.listOf(json.optJSONArray("targets")), TargetAction.valueOf(json.optString("action", "ON")),
                    json.optInt("hours"), json.optInt("minutes"), WeekDay.values().associateWith { it in on },
                    PerformCondition.valueOf(json.optString("performCondition", "ALWAYS")))
            }
        }
    }

    /** The hub as a hub-arming scenario's target. */
    data class HubTarget(val name: String, val isInGroupMode: Boolean)

    data class State(
        val scenarioId: Int,
        val hubId: Int,
        val targetDevice: Device?,
        val deviceType: Int,
        val scenario: Scenario?,
        val availableTargets: List<ScenarioTarget>,
        val targetActions: List<TargetAction>,
        val targetActionLoaded: Boolean,
        val deviceInImpulseMode: Boolean,
        val showSwitchThreeWayNote: Boolean,
        val hasPrivacySettingsAccess: Boolean,
        val isHub: Boolean = false,
        val isNightMode: Boolean = false,
        val isTargetHub: Boolean = false,
        val isTargetGroup: Boolean = false,
        val hub: HubTarget? = null,
    ) : ScenarioSchedulingSettings()
}
