/*
 * What a multi-transmitter's wired input holds beside the common device fields, as Realm's
 * AXDevice stores it: the sensors wired to it (none, a plain contact, or one to three sensors
 * behind end-of-line resistors), each sensor's state and alarm type, and the multi-transmitter
 * (assignedMtr) it is routed through.
 */
package unnamed

import androidx.annotation.StringRes
import com.jalrovik.App
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import java.text.NumberFormat

/** The sensors wired to an input, by how they are wired. */
sealed class ExtSensors {
    /** Whether the input watches a tamper loop instead of a sensor. */
    open val isTamper: Boolean get() = false

    /** Whether the sensors sit behind end-of-line resistors (so the wires' resistance is measured). */
    open val isEol: Boolean get() = false

    /** A wiring with one sensor. */
    interface HasSensor {
        val sensor: SensorSettings
    }

    data class NoEol(override val sensor: SensorSettings, override val isTamper: Boolean) : ExtSensors(), HasSensor

    data class PlainContact(override val sensor: SensorSettings) : ExtSensors(), HasSensor

    data class SingleEol(val eolSensor: SensorSettings) : ExtSensors() {
        override val isEol: Boolean get() = true
    }

    data class DoubleEol(val eolSensor1: SensorSettings, val eolSensor2: SensorSettings) : ExtSensors() {
        override val isEol: Boolean get() = true
    }

    data class TripleEol(val eolSensor1: SensorSettings, val eolSensor2: SensorSettings, val eolSensor3: SensorSettings) : ExtSensors() {
        override val isEol: Boolean get() = true
    }

    object Off : ExtSensors()

    object NotConfigured : ExtSensors()

    companion object {
        /** The hub's wiring code: 1 off, 2 no Eol, 3 plain contact, 4-6 one to three Eol sensors, else not configured. */
        fun of(ax: AXDevice): ExtSensors {
            val first = SensorSettings(ax.extraContactClosed, ax.customAlarm, ax.isExtContactAlwaysActive, ax.externalDetectorType)
            val second = SensorSettings(ax.extraContact2Closed, ax.customS2Alarm, ax.isExtContact2AlwaysActive, ax.externalDetectorType)
            val third = SensorSettings(ax.extraContact3Closed, ax.customS3Alarm, ax.isExtContact3AlwaysActive, ax.externalDetectorType)
            return when (ax.extSensorsType) {
                1 -> Off
                2 -> NoEol(first, ax.isInputIsTamper)
                3 -> PlainContact(first)
                4 -> SingleEol(first)
                5 -> DoubleEol(first, second)
                6 -> TripleEol(first, second, third)
                else -> NotConfigured
            }
        }
    }
}

/** One sensor of a wired input. */
data class SensorSettings(
    val extraSensorState: ContactSensorState,
    val customAlarm: CustomAlarm,
    val alwaysActive: Boolean,
    val operatingMode: ExternalDetectorType,
) {
    val isAlert: Boolean get() = extraSensorState == ContactSensorState.ALERT

    /** From the hub's codes: a closed contact (1) is OK, an open one in alert. */
    constructor(closed: Int, customAlarm: Int, alwaysActive: Boolean, operatingMode: Int) : this(
        if (closed == 1) ContactSensorState.OK else ContactSensorState.ALERT, hubCode(customAlarm), alwaysActive, hubCode(operatingMode),
    )
}

/** The alarm a wired sensor raises. */
enum class CustomAlarm {
    INTRUSION_ALARM, FIRE_ALARM, MEDICAL_ALARM, PANIC_ALARM, GAS_ALARM, TAMPER_ALARM, MALFUNCTION_ALARM, LEAK_ALARM,
    SERVICE_ALARM, NOT_APPLICABLE
}

/** How the multi-transmitter that routes a wired input is connected to the hub. */
enum class RoutedState {
    ONLINE, OFFLINE, NOT_APPLICABLE;

    companion object {
        /** Online or offline as the multi-transmitter is; not applicable with none. */
        fun of(multiTransmitter: AXDevice?) = when {
            multiTransmitter == null -> NOT_APPLICABLE
            multiTransmitter.online == 1 -> ONLINE
            else -> OFFLINE
        }
    }
}

/** The multi-transmitter the wired input is assigned to, if the hub has it. */
fun AXDevice.multiTransmitter(): AXDevice? =
    App.getRealm().where(AXDevice::class.java).equalTo("hubIdBound", hubIdBound).equalTo("objectId", assignedMtr).findFirst()

@StringRes
fun ContactSensorState.getTextRes(): Int = when (this) {
    ContactSensorState.OK -> R.string.ok
    ContactSensorState.ALERT -> R.string.alert
    ContactSensorState.NOT_APPLICABLE -> R.string.no_data_full
}

/** The title of a sensor's row: the alarm it raises. */
@StringRes
fun CustomAlarm.getInfoTitle(): Int = when (this) {
    CustomAlarm.INTRUSION_ALARM -> R.string.burglary_alarm
    CustomAlarm.FIRE_ALARM -> R.string.fire_alarm
    CustomAlarm.MEDICAL_ALARM -> R.string.medical_alarm
    CustomAlarm.PANIC_ALARM -> R.string.panic_alarm
    CustomAlarm.GAS_ALARM -> R.string.gas_alarm
    CustomAlarm.TAMPER_ALARM -> R.string.tamper_alarm
    CustomAlarm.MALFUNCTION_ALARM -> R.string.malfunction_alarm
    CustomAlarm.LEAK_ALARM -> R.string.leak_alarm
    CustomAlarm.SERVICE_ALARM -> R.string.service_alarm
    CustomAlarm.NOT_APPLICABLE -> R.string.sensor_state
}

/** The sensor's name in the list of always-active sensors. */
@StringRes
fun CustomAlarm.getAlwaysActiveTextRes(): Int = when (this) {
    CustomAlarm.INTRUSION_ALARM -> R.string.intrusion_sensor
    CustomAlarm.FIRE_ALARM -> R.string.fire_sensor
    CustomAlarm.MEDICAL_ALARM -> R.string.medical_sensor
    CustomAlarm.PANIC_ALARM -> R.string.panic_sensor
    CustomAlarm.GAS_ALARM -> R.string.gas_sensor
    CustomAlarm.TAMPER_ALARM -> R.string.tamper_sensor
    CustomAlarm.MALFUNCTION_ALARM -> R.string.malfunction_sensor
    CustomAlarm.LEAK_ALARM -> R.string.leak_sensor
    CustomAlarm.SERVICE_ALARM -> R.string.service_sensor
    CustomAlarm.NOT_APPLICABLE -> R.string.sensor
}

/** A resistance in ohms, as the screens show the number. */
fun Int.asFormattedResistanceString(): String = NumberFormat.getIntegerInstance().format(this)
