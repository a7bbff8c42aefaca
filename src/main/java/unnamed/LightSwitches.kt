/*
 * Light switches: their buttons (channels), settings and the MVI model that switches a button from
 * the device list. A toggle sends the device with the button's new state to the hub through the
 * device repository; the hub's answer, written into Realm, redraws the list.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.jalrovik.utils.AndroidUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import com.jalrovik.realm.model.AXDevice
import org.json.JSONObject
import kotlin.reflect.KClass

/** One button (channel) of a light switch; shutoffPeriodCh and shutoffTimerCh are seconds. */
data class LightSwitchButton(
    val btnName: String,
    val isOn: Boolean,
    val isShutoffEnabled: Boolean,
    val shutoffPeriodCh: Int,
    val shutoffTimerCh: Int?,
    val notificationsEnabled: Boolean,
) {
    enum class ButtonIndex { FIRST, SECOND }

    fun toJson(prefix: String): JSONObject = JSONObject().put("${prefix}Name", btnName).put("${prefix}On", isOn)
        .put("${prefix}ShutoffEnabled", isShutoffEnabled).put("${prefix}ShutoffPeriod", shutoffPeriodCh).put("${prefix}Events", notificationsEnabled)
}

/** The touch sensitivity of a light switch's panel, as the hub codes it. */
enum class TouchSensitivity(val value: Byte) {
    MINIMUM(1), LOW(2), NORMAL(3), HIGH(4), MAXIMUM(5);

    companion object {
        fun getOrDefault(value: Byte): TouchSensitivity = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}

/** The settings every light switch has. */
interface LightSwitchDevice {
    val buttonsLocked: Boolean
    val touchSensSupported: Boolean
    val touchSens: TouchSensitivity
    val backlightEnabled: Boolean
}

/** The light switch settings in a changeLightSwitchParts block. */
class LightSwitchParts(device: LightSwitchDevice) {
    var buttonsLocked = device.buttonsLocked
    var touchSens = device.touchSens
    var backlightEnabled = device.backlightEnabled
}

/** A button's settings in a changeLightSwitchButtonParts block. */
class LightSwitchButtonParts(button: LightSwitchButton) {
    var btnName = button.btnName
    var shutoffEnabled = button.isShutoffEnabled
    var shutoffPeriodCh = button.shutoffPeriodCh

    fun applyTo(button: LightSwitchButton) = button.copy(btnName = btnName, isShutoffEnabled = shutoffEnabled, shutoffPeriodCh = shutoffPeriodCh)
}

/** A button of a listed light switch, and which of its buttons it is. */
data class LightSwitchButtonState(val button: LightSwitchButton, val side: Side) {
    val btnName: String get() = button.btnName
    val shutoffTimerCh: Int? get() = button.shutoffTimerCh
    val shutoffPeriodCh: Int get() = button.shutoffPeriodCh

    fun isOn() = button.isOn

    fun isShutoffEnabled() = button.isShutoffEnabled

    enum class Side { FIRST, SECOND }
}

data class LightSwitchParams(val initialState: LightSwitchButton, val index: Int, val deviceId: Int, val side: LightSwitchButtonState.Side)

/** The light switch with one button of its button state switched. */
fun Device.withButtonOn(side: LightSwitchButtonState.Side, on: Boolean): Device = when (this) {
    is Device.LightSwitchSingleDevice -> copy(button1 = button1.copy(isOn = on))
    is Device.LightSwitchThreeWay -> copy(button1 = button1.copy(isOn = on))
    is Device.DualLightSwitch -> if (side == LightSwitchButtonState.Side.FIRST) copy(button1 = button1.copy(isOn = on)) else copy(button2 = button2.copy(isOn = on))
    else -> this
}

/** Switches one button of a listed light switch. */
class LightSwitchButtonMviModel(private val params: LightSwitchParams, private val hubId: Int, private val repository: DeviceRepository) :
    ViewModel(), MviModel<LightSwitchButtonMviModel.Intent, LightSwitchButtonMviModel.Event, LightSwitchButtonState>, RowSwitchModel {

    private val stateFlow = MutableStateFlow(LightSwitchButtonState(params.initialState, params.side))
    private val checked = MutableStateFlow(params.initialState.isOn)
    private val label = MutableStateFlow(labelOf(params.initialState))
    private val eventChannel = Channel<Event>(Channel.BUFFERED)

    override val states: StateFlow<LightSwitchButtonState> = stateFlow
    override val events: Flow<Event> = eventChannel.receiveAsFlow()
    override val checkedStates: StateFlow<Boolean> = checked
    override val labels: StateFlow<String> = label

    /** The button as the hub now reports it (the list redrawn from Realm). */
    fun show(button: LightSwitchButton) {
        stateFlow.value = LightSwitchButtonState(button, params.side)
        checked.value = button.isOn
        label.value = labelOf(button)
    }

    /** The button's name, else which of the switch's buttons it is. */
    private fun labelOf(button: LightSwitchButton) = button.btnName.ifEmpty {
        StringProvider.getString(if (params.side == LightSwitchButtonState.Side.FIRST) com.jalrovik.pro.R.string.first_button_lightswitch else com.jalrovik.pro.R.string.second_button_lightswitch)
    }

    override fun onCheckedChanged(checked: Boolean) = process(Intent.Switch(checked))

    override fun process(intent: Intent) {
        when (intent) {
            is Intent.Switch -> {
                if (intent.on == checked.value) return
                checked.value = intent.on
                val device = repository.device(hubId, params.deviceId).firstOrNull()?.let { Device.from(it) } ?: run {
                    checked.value = stateFlow.value.isOn()
                    return
                }
                repository.save(device.withButtonOn(params.side, intent.on), object : RequestCallback {
                    override fun onSuccess(response: RequestResponse) {}

                    override fun onFail(error: RequestError) {
                        AndroidUtils.runOnUiThread {
                            checked.value = stateFlow.value.isOn()
                            eventChannel.trySend(Event.ShowMessage(AndroidUtils.codeToMessage(error.code)))
                        }
                    }

                    override fun onProgress(message: String) {}
                })
            }
        }
    }

    sealed class Intent {
        data class Switch(val on: Boolean) : Intent()
    }

    sealed class Event {
        data class ShowMessage(override val message: String) : Event(), ShowsMessage
    }
}

/**
 * The row models of one hub's device list, kept while the list lives: one for each light switch
 * button (its device and side), which takes the button's state of each redraw.
 */
class DeviceRowMviProvider(private val hubId: Int, private val repository: DeviceRepository = DeviceRepository()) : MviProvider {
    private val models = HashMap<Any, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(modelClass: KClass<T>, params: Any): T {
        val key = (params as? LightSwitchParams)?.let { it.deviceId to it.side } ?: params
        val model = models.getOrPut(key) {
            when (modelClass) {
                LightSwitchButtonMviModel::class -> LightSwitchButtonMviModel(params as LightSwitchParams, hubId, repository)
                else -> throw IllegalArgumentException("No row model ${modelClass.simpleName} here")
            }
        }
        (model as? LightSwitchButtonMviModel)?.show((params as LightSwitchParams).initialState)
        return model as T
    }
}

/** Button [n] (1 or 2) of a light switch as Realm holds it. */
fun AXDevice.button(n: Int) = LightSwitchButton(getButtonName(n).orEmpty(), isButtonOn(n), isButtonShutoffEnabled(n), getButtonShutoffPeriod(n), null, isButtonEvents(n))

/** A light switch's panel settings. */
data class LightSwitchPanelSettings(
    override val buttonsLocked: Boolean,
    override val touchSensSupported: Boolean,
    override val touchSens: TouchSensitivity,
    override val backlightEnabled: Boolean,
) : LightSwitchDevice {
    constructor(ax: AXDevice) : this(ax.isButtonsLocked, ax.isTouchSensSupported, TouchSensitivity.getOrDefault(ax.touchSens.toByte()), ax.isBacklightEnabled)

    /** The fields the cloud takes for a light switch's settings and button states. */
    fun toJson(deviceId: Int, button1: LightSwitchButton, button2: LightSwitchButton?): JSONObject {
        val json = JSONObject().put("objectId", deviceId).put("buttonsLocked", buttonsLocked)
            .put("touchSens", touchSens.value.toInt()).put("backlightEnabled", backlightEnabled)
        listOfNotNull(button1.toJson("button1"), button2?.toJson("button2")).forEach { part -> part.keys().forEach { json.put(it, part.get(it)) } }
        return json
    }
}

/** A device as its settings screens take it. */
interface DeviceModel : DeviceState {

    /** An air monitor's settings: the comfort range of each reading. */
    interface LifeQuality : DeviceModel {
        val tempComfortRange: IntRange
        val humidityComfortRange: IntRange
        val co2ComfortRange: IntRange
        val actualTempRangeFormatted: String?
        val isChartsSupported: Boolean
        val hardwareErrors: List<HardwareError>
    }
}

/** The light switch with its panel settings set from [parts]. */
fun Device.withLightSwitchParts(parts: LightSwitchParts): Device {
    fun LightSwitchPanelSettings.changed() = copy(buttonsLocked = parts.buttonsLocked, touchSens = parts.touchSens, backlightEnabled = parts.backlightEnabled)
    return when (this) {
        is Device.LightSwitchSingleDevice -> copy(settings = settings.changed())
        is Device.DualLightSwitch -> copy(settings = settings.changed())
        is Device.LightSwitchThreeWay -> copy(settings = settings.changed())
        else -> this
    }
}

/** The light switch with button [index] changed by [change]. */
fun Device.withButton(index: LightSwitchButton.ButtonIndex, change: (LightSwitchButton) -> LightSwitchButton): Device = when (this) {
    is Device.LightSwitchSingleDevice -> copy(button1 = change(button1))
    is Device.LightSwitchThreeWay -> copy(button1 = change(button1))
    is Device.DualLightSwitch -> if (index == LightSwitchButton.ButtonIndex.FIRST) copy(button1 = change(button1)) else copy(button2 = change(button2))
    else -> this
}

/** The picture of a light switch panel of this colour code (0 white, else black). */
@Suppress("UNUSED_PARAMETER")
fun Int.iconRes(deviceType: Byte, deviceSubType: Byte): Int =
    if (this == 0) com.jalrovik.pro.R.drawable.ic_panel_color_white else com.jalrovik.pro.R.drawable.ic_panel_color_black
