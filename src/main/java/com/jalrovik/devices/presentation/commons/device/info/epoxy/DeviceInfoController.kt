/*
 * Base of the device info screens' controllers: each build keeps the device with its online flag
 * as the current data, then the subclass's buildDevice adds its rows, mostly through the shared
 * builders below. Rows of an offline device are greyed (itemEnabled false).
 */
package com.jalrovik.devices.presentation.commons.device.info.epoxy

import android.content.Context
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.info.InfoImageModel_
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.pro.R
import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_
import unnamed.Device
import unnamed.DeviceDataState
import unnamed.KeypadParts
import unnamed.SirenDevice
import unnamed.SpacingSize
import unnamed.DeviceState
import unnamed.FibraDevice
import unnamed.GetMeasurementSystem
import unnamed.IconSource
import unnamed.ItemState
import unnamed.formatTime
import unnamed.getTemperatureDisplayStringRaw
import unnamed.infoTitleSecondary

abstract class DeviceInfoController<T : DeviceState>(
    val context: Context,
    private val onSettingsClicked: () -> Unit
) : BaseTypedEpoxyController<T>() {

    private var currentData: DeviceDataState.CurrentState<T>? = null

    /** Whether the device shown is online; also callable as isOnline(). */
    val isOnline: Boolean
        @JvmName("isOnlineValue") get() = currentData?.isOnline ?: false

    fun isOnline(): Boolean = isOnline

    fun getCurrentData(): DeviceDataState.CurrentState<T>? = currentData

    abstract fun buildDevice(device: T)

    override fun buildModels(data: T?) {
        currentData = data?.let { DeviceDataState.CurrentState(it, it.isOnline) }
        data?.let(::buildDevice)
    }

    /** The device's image and name, its room, and the way to its settings. */
    fun buildHeader(device: T) {
        add(InfoImageModel_().apply {
            id("device header")
            title(device.name)
            icon(IconSource.Local.Resource(R.drawable.design_placeholder))
            automationId(R.id.deviceInfoHeader)
        })
        infoTitleSecondary {
            id("device room")
            title(R.string.room)
            value(device.roomName)
        }
        infoTitleSecondary {
            id("device online")
            title(R.string.connection)
            value(if (device.isOnline) R.string.online else R.string.offline)
        }
        settingsNavigationTitlePrimary {
            id("device settings")
            automationId(R.id.deviceInfoSettings)
            title(R.string.settings)
            onClicked(onSettingsClicked)
        }
    }

    /** A malfunction row, when the outdoor detector reports one; its tap explains it. */
    fun buildOutDoorMalfunction(device: T, onMalfunctionClicked: () -> Unit) {
        if (!device.malfunction) return
        settingsNavigationTitlePrimary {
            id("outdoor malfunction")
            automationId(R.id.deviceInfoMalfunction)
            title(R.string.malfunction)
            onClicked(onMalfunctionClicked)
        }
    }

    /** A warning while the device moves to another hub. */
    fun buildMigrationWarning() {
        if ((currentData?.device as? Device)?.links?.migrating != true) return
        infoTitleSecondary {
            id("migration warning")
            state(ItemState.stateFrom(R.drawable.ic_warning_m_base, true))
            title(R.string.device_migration_warning)
        }
    }

    fun buildTemperatureSensorParts(device: T) {
        infoTitleSecondary {
            id("temperature")
            itemEnabled(isOnline)
            title(R.string.temperature)
            value(context.getString(R.string.temperature_value, getTemperatureDisplayStringRaw(GetMeasurementSystem()(), device.temperature.toDouble())))
        }
    }

    fun buildJewelerConnection(device: T) {
        infoTitleSecondary {
            id("jeweller")
            itemEnabled(isOnline)
            title(R.string.jeweller_signal_strength)
            value(context.resources.getStringArray(R.array.signal_levels)[device.signalLevel.coerceIn(0, 3)])
        }
    }

    /** The power of the device's radio transmitter, when it reports one. */
    fun buildTransmissionPowerParts(device: T) {
        val power = (device as? Device)?.links?.transmitterPower ?: return
        if (isNotApplicable(power.toShort())) return
        infoTitleSecondary {
            id("transmitter power")
            itemEnabled(isOnline)
            title(R.string.transmitter_power)
            value(context.getString(R.string.percent_value, power))
        }
    }

    /** The range extender the device is routed through, if any. */
    fun buildRexConnection(device: T) {
        val rex = (device as? Device)?.links?.rexName ?: return
        infoTitleSecondary {
            id("rex connection")
            itemEnabled(isOnline)
            title(R.string.rex_connection)
            value(rex)
        }
    }

    fun buildButtonBatteryParts(device: T) {
        infoTitleSecondary {
            id("battery")
            itemEnabled(isOnline)
            title(R.string.battery_charge)
            value(context.getString(R.string.percent_value, device.batteryCharge))
        }
    }

    fun buildLidState(device: T) {
        infoTitleSecondary {
            id("lid")
            itemEnabled(isOnline)
            state(ItemState.stateFrom(R.drawable.ic_lid_m, device.tampered))
            title(R.string.lid)
            value(if (device.tampered) R.string.lid_open else R.string.lid_closed)
        }
    }

    /** The delays the device gives when entering and when arming, those it reports. */
    fun buildSensorDelayParts(device: T) {
        val links = (device as? Device)?.links ?: return
        delayRow("delay when entering", R.string.delay_when_entering, links.delayWhenEntering)
        delayRow("delay when arming", R.string.delay_when_arming, links.delayWhenArming)
    }

    private fun delayRow(id: String, title: Int, seconds: Int) {
        if (isNotApplicable(seconds.toShort())) return
        infoTitleSecondary {
            id(id)
            itemEnabled(isOnline)
            title(title)
            value(seconds.formatTime(context))
        }
    }

    /** The device's bypass in the words of its bypass screen (the hub's code: 0 none, 1 all, 2 lid only, 3 and 4 automatic). */
    fun buildBypassParts(device: T, extra: () -> Unit = {}) {
        infoTitleSecondary {
            id("bypass")
            itemEnabled(isOnline)
            title(R.string.bypass_mode)
            value(when (device.bypass) {
                1 -> R.string.bypass_on
                2 -> R.string.bypass_tamper_on
                3 -> R.string.bypass_on_automatically_by_numbers
                4 -> R.string.bypass_on_automatically
                else -> R.string.no
            })
        }
        extra()
    }

    fun buildFooter(device: T) {
        infoTitleSecondary {
            id("device id")
            title(R.string.device_id)
            value(Integer.toHexString(device.deviceId).uppercase())
        }
    }

    // Keypads, sirens and LineProtect Fibra.

    /** Whether the hub reports no value (all bits set). */
    fun isNotApplicable(value: Short): Boolean = value == NOT_APPLICABLE

    fun buildNfcParts(device: KeypadParts) = onOffRow("nfc", R.string.nfc, device.isNfcEnabled)

    fun buildArmInversionPart(device: KeypadParts) = onOffRow("arm inversion", R.string.arm_inversion, device.isArmInversion)

    fun buildBeeps(device: SirenDevice) = onOffRow("beep on arming", R.string.beep_on_arming, device.isBeepOnArming)

    /** The gap a beeping device leaves under its bypass row. */
    fun buildBeepDeviceBypassSpacing() {
        add(SpacingItemModel_().apply {
            id("beep device bypass spacing")
            size(SpacingSize().apply { height = R.dimen.custom_regular })
        })
    }

    /** The voltage the Fibra line feeds the device, in tenths of a volt. */
    fun buildFibraBatteryVoltageParts(device: FibraDevice) {
        infoTitleSecondary {
            id("fibra voltage")
            itemEnabled(isOnline)
            title(R.string.line_voltage)
            value(context.getString(R.string.voltage_value, device.lineVoltage / 10f))
        }
    }

    /** The front lid and the back (mounting) tamper. */
    fun buildTwoTampersLidState(device: Device.LineProtectFibra) {
        buildLidState(device as T)
        infoTitleSecondary {
            id("back lid")
            itemEnabled(isOnline)
            state(ItemState.stateFrom(R.drawable.ic_lid_m, device.isBackTampered))
            title(R.string.back_lid)
            value(if (device.isBackTampered) R.string.lid_open else R.string.lid_closed)
        }
    }

    fun buildLineBaseInfo(device: FibraDevice) {
        infoTitleSecondary {
            id("line")
            itemEnabled(isOnline)
            title(R.string.line)
            value(device.line.toString())
        }
    }

    private fun onOffRow(id: String, title: Int, on: Boolean) {
        infoTitleSecondary {
            id(id)
            itemEnabled(isOnline)
            title(title)
            value(if (on) R.string.on else R.string.off)
        }
    }

    private companion object {
        const val NOT_APPLICABLE: Short = -1
    }
}
