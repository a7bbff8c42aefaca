/*
 * The device list's own types: the kinds of device that get a row of their own, the row models
 * that drive a row's switch or button, and the helpers the list's row builders call.
 */
package unnamed

import android.content.Context
import android.icu.text.NumberFormat
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.ModelCollector
import com.google.android.material.snackbar.Snackbar
import com.jalrovik.athenadesign.epoxy.device.DeviceState as RowState
import com.jalrovik.pro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.jalrovik.realm.model.AXDevice
import java.util.WeakHashMap

/** Anything a device list shows a row for. */
interface AnyDevice

/** A device of a kind with a row of its own. */
interface ListedDevice : DeviceState, AnyDevice {
    /** How many service problems (tamper, malfunction) the device reports. */
    val serviceProblems: Int get() = listOf(tampered, malfunction).count { it }

    fun asDevice(): Device
}

interface UpdatingDevice {
    fun isUpdating(): Boolean
}

interface CameraDevice : ListedDevice {
    val podAvailabilityMode: PodAvailabilityMode
}

interface FireDevice : ListedDevice

interface KeypadDevice : ListedDevice

interface MultiTransmitterDevice : ListedDevice

interface VhfBridge : ListedDevice

interface VideoCamera : ListedDevice {
    val streamAccess: Boolean
    val cameraSnapshotUri: String?
}

interface SwitchDevice : ListedDevice {
    fun isLockupRelayMode(): Boolean
}

/** The second relay of a two-relay device: always shown as a switch. */
interface SecondaryRelay

interface WaterStopDevice : ListedDevice {
    fun isFinishSetup(): Boolean
    fun isStacked(): Boolean
    fun isBatteryPlacementError(): Boolean
}

/** A light switch with one button. */
interface SingleLightSwitch : ListedDevice {
    val button1: LightSwitchButton
}

/** An air monitor's readings; a null reading has no data yet. */
interface LifeQualityDevice : ListedDevice, AirReadings

interface AirReadings {
    val actualTemp: Int?
    val actualTempFormatted: FormattedTemperature
    val tempStatus: ComfortStatus
    val actualHumidity: Int?
    val humidityStatus: ComfortStatus
    val actualCO2: Int?
    val co2RecommendedStatus: ComfortStatus
    val hardwareErrors: List<HardwareError>
}

data class FormattedTemperature(val short: String)

/** Where a reading is against the comfort range. */
enum class ComfortStatus { IN_RANGE, OUT_OF_RANGE }

enum class HardwareError { TEMPERATURE, HUMIDITY, CO2LEVEL }

fun ComfortStatus.toInfoStatus(): Status = if (this == ComfortStatus.IN_RANGE) Status.NORMAL else Status.WARNING

/** One reading of an air monitor's row. */
sealed class LifeQualityValue {
    abstract val value: String
    abstract val infoStatus: Status
    abstract val hasData: Boolean
    abstract val hasHWError: Boolean

    data class Temperature(override val value: String, override val infoStatus: Status, override val hasData: Boolean, override val hasHWError: Boolean) : LifeQualityValue()
    data class Humidity(override val value: String, override val infoStatus: Status, override val hasData: Boolean, override val hasHWError: Boolean) : LifeQualityValue()
    data class Co2(override val value: String, override val infoStatus: Status, override val hasData: Boolean, override val hasHWError: Boolean) : LifeQualityValue()
}

data class LifeQualityModel(
    val temperature: LifeQualityValue,
    val humidity: LifeQualityValue,
    val co2: LifeQualityValue,
    val mainDeviceMissed: String,
    val enabled: Boolean,
)

/** The formatted reading, or a dash while there is none. */
fun Int?.chooseFormattedValue(formatted: String): String = if (this == null) "—" else formatted

fun Int?.formatToDigits(useGrouping: Boolean): String =
    this?.let { NumberFormat.getInstance().apply { isGroupingUsed = useGrouping }.format(it) }.orEmpty()

/** Who may use a camera's pod now. */
sealed class PodAvailabilityMode {
    object Ready : PodAvailabilityMode()
    object Shared : PodAvailabilityMode()
    object Offline : PodAvailabilityMode()
    object Unpaired : PodAvailabilityMode()
    data class Busy(val userName: String) : PodAvailabilityMode()
    data class Access(val expiresAtMillis: Long) : PodAvailabilityMode() {
        fun accessExpired() = expiresAtMillis <= System.currentTimeMillis()
    }
}

/** Whether a fire alarm may be muted now. */
sealed class MuteState {
    data class Value(val canMute: Boolean) : MuteState()
}

enum class InterconnectState { OFF, ON }

/** Maps fire detectors' interconnected alarms for their rows. */
class InterconnectMapper

/** What a light switch's row says under a button: the time it turns off, or a text. */
sealed class ActionDescription {
    data class Countdown(val endTime: String) : ActionDescription()
    data class Text(val text: String) : ActionDescription()
}

/** A row's switch as its MVI model drives it, and the words beside it (what it switches), if any. */
interface RowSwitchModel {
    val checkedStates: StateFlow<Boolean>
    val labels: StateFlow<String>? get() = null
    fun onCheckedChanged(checked: Boolean)
}

/** A row's button as its MVI model drives it. */
interface RowButtonModel {
    @get:StringRes val buttonTitle: Int
    fun onButtonClicked()
}

/** An event of a row model that the list shows as a message. */
interface ShowsMessage {
    val message: String
}

interface CameraButtonMviModel : RowButtonModel {
    val events: kotlinx.coroutines.flow.Flow<Event>

    sealed class Event {
        data class ShowMessage(override val message: String) : Event(), ShowsMessage
    }
}

data class CameraButtonParams(val device: CameraDevice, val inheritOperatorBehavior: Boolean, val index: Int)

interface FireMviModel : RowButtonModel {
    val events: kotlinx.coroutines.flow.Flow<Event>

    sealed class Event {
        data class ShowMessage(override val message: String) : Event(), ShowsMessage
        object ShowCoInfo : Event()
        object ShowInterconnectDelay : Event()
    }
}

data class FireParams(val index: Int, val device: FireDevice, val interconnectState: InterconnectState, val isMuteAllowed: Boolean, val secured: Boolean)

interface KeypadMviModel : RowButtonModel {
    val events: kotlinx.coroutines.flow.Flow<Event>

    sealed class Event {
        data class ShowMessage(override val message: String) : Event(), ShowsMessage
    }
}

data class KeypadParams(val index: Int, val deviceId: Int)

interface MultiTransmitterMviModel : RowButtonModel {
    val events: kotlinx.coroutines.flow.Flow<Event>

    sealed class Event {
        data class ResetFireForInputs(val deviceName: String, val resetFireForInputs: () -> Unit) : Event()
    }
}

data class MultiTransmitterParams(val index: Int, val deviceId: Int, val inputs: List<Device.Input>)

interface SwitchMviModel : RowButtonModel, RowSwitchModel {
    val events: kotlinx.coroutines.flow.Flow<Event>

    sealed class Event {
        data class ShowMessage(override val message: String) : Event(), ShowsMessage
    }
}

data class SwitchParams(val device: SwitchDevice, val index: Int)

interface WaterStopMviModel : RowButtonModel, RowSwitchModel {
    val events: kotlinx.coroutines.flow.Flow<Event>

    sealed class Event {
        data class ShowMessage(override val message: String) : Event(), ShowsMessage
        data class ButtonClicked(val device: WaterStopDevice) : Event()
    }
}

data class WaterStopParams(val index: Int, val stateActive: Boolean, val device: WaterStopDevice)

/** The state a row shows: active, and whether a command is still running. */
fun fromState(active: Boolean, updating: Boolean = false) = RowState(active, updating)

/** Commands may change a device's state while its row is active and the device is online. */
fun canSetStateCommands(device: Device, stateActive: Boolean): Boolean = stateActive && device.isOnline

/** A fire alarm may be muted where the hub allows it, by a user with the right, while the alarm can be muted. */
fun checkAccessToMute(device: FireDevice, secured: Boolean, debugMode: Boolean, isMuteAvailableForFire: Boolean, muteState: MuteState.Value?): Boolean =
    isMuteAvailableForFire && debugMode && device.isOnline && !secured && muteState?.canMute == true

fun anyOf(vararg values: Boolean) = values.any { it }

/** Marks the kinds a `when` leaves out on purpose. */
@Suppress("UNUSED_PARAMETER")
fun ignoreWhenCase(value: Any?) = Unit

/** The status icons of a device's row. */
object StatusMapper {
    fun getStatusesForDevice(device: Device, deviceDisarmToggle: Boolean = false): Set<DeviceStatus> = buildSet {
        if (device.tampered) add(DeviceStatus(R.drawable.ic_lid_m))
        if (deviceDisarmToggle) add(DeviceStatus(R.drawable.ic_switch_on_m))
    }
}

fun RecyclerView.showSnackBar(message: String) = Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()

/** The coroutines that follow the row models of one list while it is shown. */
private val recyclerScopes = WeakHashMap<ModelCollector, Pair<CoroutineScope, MutableMap<Any, Job>>>()

/** Runs [block] for the row's model once, while the list lives (a rebuild keeps it running). */
fun <M : Any> ModelCollector.inRecyclerScope(model: M, block: suspend (M) -> Unit) = launchForRow("row", model, block)

fun <M : Any> ModelCollector.inFirstRecyclerScope(model: M, block: suspend (M) -> Unit) = launchForRow("first", model, block)

fun <M : Any> ModelCollector.inSecondRecyclerScope(model: M, block: suspend (M) -> Unit) = launchForRow("second", model, block)

private fun <M : Any> ModelCollector.launchForRow(slot: String, model: M, block: suspend (M) -> Unit) {
    val (scope, jobs) = recyclerScopes.getOrPut(this) { MainScope() to HashMap() }
    if (jobs[slot to model]?.isActive == true) return
    jobs[slot to model] = scope.launch { block(model) }
}

/** Ends what the list's rows follow (the list left the screen). */
fun ModelCollector.cancelRecyclerScope() {
    recyclerScopes.remove(this)?.first?.cancel()
}

/** The provider of the list rows' MVI models, under the name the list uses. */
typealias MviModelProvider = MviProvider

/** What every device reports, as Realm holds it. */
data class DeviceBase(
    override val deviceId: Int,
    override val hubId: Int,
    override val objectType: Int,
    override val name: String,
    override val roomName: String,
    override val isOnline: Boolean,
    override val tampered: Boolean,
    override val malfunction: Boolean,
    override val temperature: Int,
    override val signalLevel: Int,
    override val batteryCharge: Int,
    override val bypass: Int,
) : DeviceState {
    constructor(ax: AXDevice) : this(
        ax.objectId, ax.hubIdBound, ax.objectType.toInt(), ax.deviceName.orEmpty(), ax.roomNameBound.orEmpty(), ax.online == 1,
        ax.tampered == 1, ax.isMalfunction, ax.temperature, ax.signalLevel, ax.batteryCharge, ax.bypass,
    )

    override val imageUri: String get() = ""
}
