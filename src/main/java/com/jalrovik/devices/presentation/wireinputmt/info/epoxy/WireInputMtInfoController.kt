/*
 * Builds the info screen rows for a wired input device as Epoxy models. buildDevice overrides the
 * base controller's hook and adds rows in a fixed order: header, optional malfunction row,
 * migration warning, lid or delay rows, routing row, sensor rows, always-active row, resistance
 * row, bypass rows, and footer. Which sensor, always-active and resistance rows appear depends on
 * the ExtSensors subtype of the device. The companion helpers are extensions on the controller, so
 * they can read its context and isOnline. Every row they add is enabled only while the device is
 * online.
 */
package com.jalrovik.devices.presentation.wireinputmt.info.epoxy

import android.content.Context
import androidx.annotation.IdRes
import com.jalrovik.athenadesign.epoxy.buttons.rowButton
import com.jalrovik.devices.presentation.commons.device.info.epoxy.DeviceInfoController
import com.jalrovik.pro.R
import unnamed.OperatorBehavior as ButtonEnabledMode
import unnamed.CustomAlarm
import unnamed.Device
import unnamed.ExtSensors
import unnamed.InfoState
import unnamed.ExternalDetectorType as OperatingMode
import unnamed.RoutedState
import unnamed.SensorSettings
import unnamed.asFormattedResistanceString
import unnamed.getAlwaysActiveTextRes
import unnamed.getInfoTitle
import unnamed.getString
import unnamed.getTextRes
import unnamed.infoTitlePrimaryButtonIcon
import unnamed.infoTitleSecondary

/**
 * onMalfunctionClicked is public so that MalfunctionClickHandler can reach it from outside the
 * class. It runs when the malfunction row's info button is tapped.
 */
class WireInputMtInfoController(
    context: Context,
    onSettingsClicked: () -> Unit,
    private val onMeasureClicked: (Device.WireInputMt) -> Unit,
    val onMalfunctionClicked: () -> Unit
) : DeviceInfoController<Device.WireInputMt>(context, onSettingsClicked) {

    companion object {

        /**
         * Builds the single sensor row for PlainContact and bistable NoEol setups. Unlike the
         * other helpers, it takes the controller as an argument rather than as a receiver.
         */
        private fun buildWithoutEolSensor(
            controller: WireInputMtInfoController,
            device: Device.WireInputMt,
            extSensors: ExtSensors.HasSensor
        ) {
            controller.infoTitleSecondary {
                id("external contact")
                automationId(R.id.deviceExternalContact)
                // The row is in alert when the sensor reports an alert or the contact is broken,
                // so a broken contact is flagged even while the sensor itself is calm.
                state(
                    InfoState.stateFrom(
                        R.drawable.ic_external_contact_m,
                        extSensors.sensor.isAlert || device.isExtContactBroken
                    )
                )
                itemEnabled(controller.isOnline)
                title(R.string.sensor_state)
                // A broken contact replaces the sensor's own state text with the shorted-out text.
                value(
                    if (device.isExtContactBroken) {
                        R.string.shorted_out_or_sabotage
                    } else {
                        extSensors.sensor.extraSensorState.getTextRes()
                    }
                )
            }
        }

        /**
         * Adds one row per Eol sensor in a double or triple setup. sensorId is both the automation
         * id and, as a string, the Epoxy model id, so each sensor needs its own id or the models
         * collide.
         */
        private fun WireInputMtInfoController.buildEolSensor(
            @IdRes sensorId: Int,
            sensorSettings: SensorSettings,
            isOnline: Boolean
        ) {
            infoTitleSecondary {
                id(sensorId.toString())
                automationId(sensorId)
                // The icon follows the sensor's alarm type through getInfoState below, and the
                // title comes from the same customAlarm.
                state(sensorSettings.getInfoState())
                itemEnabled(isOnline)
                title(sensorSettings.customAlarm.getInfoTitle())
                value(sensorSettings.extraSensorState.getTextRes())
            }
        }

        /**
         * Gives yes or no from the alwaysActive flag of a single sensor.
         */
        private fun WireInputMtInfoController.alwaysActiveFromEolSettings(eolSettings: SensorSettings): String =
            context.getString(
                if (eolSettings.alwaysActive) R.string.yes else R.string.no
            )

        // "All", "none", or the labels of the sensors that are always active
        private fun WireInputMtInfoController.alwaysActiveFromSensors(
            vararg activities: Pair<Int, Boolean>
        ): String =
            when {
                // Each pair holds a label string resource and an always-active flag. With (A,
                // true), (B, false), (C, true), neither all nor none holds, so the labels of A and
                // C are joined with the default ", " separator. An empty argument list satisfies
                // all and would give the all-sensors text.
                activities.all { it.second } -> context.getString(R.string.all_sensors)
                activities.any { it.second } -> activities
                    .filter { it.second }
                    .joinToString(transform = EolSensorLabelFormatter)

                else -> context.getString(R.string.none_sensors)
            }

        /**
         * Adds an error row only when the contact is broken. The text differs between SingleEol
         * and the other types.
         */
        private fun WireInputMtInfoController.eolError(device: Device.WireInputMt, extSensors: ExtSensors) {
            if (device.isExtContactBroken) {
                infoTitleSecondary {
                    id("device broken")
                    automationId(R.id.deviceExternalContactError)
                    state(InfoState.Alert(R.drawable.ic_external_contact_m))
                    itemEnabled(isOnline)
                    title(R.string.sensor_state)
                    value(
                        if (extSensors is ExtSensors.SingleEol) R.string.shorted_out_or_sabotage else
                            R.string.detectors_shorted_out
                    )
                }
            }
        }
    }

    /**
     * Rows appear in the order they are added, so moving a call here moves its row on screen.
     */
    override fun buildDevice(device: Device.WireInputMt) {
        buildHeader(device)

        // Tapping the info button goes to onMalfunctionClicked through MalfunctionClickHandler.
        if (device.isResistanceMalfunctionAlert) {
            infoTitlePrimaryButtonIcon {
                automationId(R.id.deviceMalfunction)
                id("migration")
                itemEnabled(isOnline)
                title(R.string.malfunction)
                state(InfoState.Alert(R.drawable.ic_warning_m_base))
                buttonIcon(
                    R.drawable.ic_info_m_interactive,
                    ButtonEnabledMode.ALWAYS_ENABLED,
                    MalfunctionClickHandler(this@WireInputMtInfoController)
                )
            }
        }

        buildMigrationWarning()

        // A NoEol contact in tamper mode gets the lid state instead of the delay rows. Every other
        // setup, including NoEol without tamper, gets the delay rows.
        if (device.extSensors is ExtSensors.NoEol && device.extSensors.isTamper) {
            buildLidState(device)
        } else {
            buildSensorDelayParts(device)
        }

        infoTitleSecondary {
            id("routed")
            automationId(R.id.deviceRoutedState)
            icon(R.drawable.ic_multitransmitter_m)
            itemEnabled(isOnline)
            title(device.rexName)
            // Any routed state other than ONLINE or OFFLINE shows the no-data text.
            val value = when (device.routedState) {
                RoutedState.ONLINE -> R.string.rex_online
                RoutedState.OFFLINE -> R.string.rex_offline
                else -> R.string.no_data_full
            }
            value(value)
        }

        buildSensorsParts(device)
        buildAlwaysActiveParts(device.extSensors)
        buildResistanceParts(device)

        buildBypassParts(device)

        buildFooter(device)
    }

    private fun buildSensorsParts(device: Device.WireInputMt) {
        // Binding extSensors in the when lets each branch use the smart-cast subtype. Off,
        // NotConfigured and any other subtype add nothing.
        when (val extSensors = device.extSensors) {
            is ExtSensors.NoEol -> if (!extSensors.isTamper &&
                extSensors.sensor.operatingMode
                == OperatingMode.BISTABLE
            ) {
                // A NoEol contact gets a sensor row only when it is not a tamper and runs in
                // BISTABLE mode.
                buildWithoutEolSensor(this@WireInputMtInfoController, device, extSensors)
            }

            is ExtSensors.PlainContact -> buildWithoutEolSensor(this@WireInputMtInfoController, device, extSensors)

            is ExtSensors.SingleEol -> infoTitleSecondary(
                ExternalContactInfoBuilder(extSensors, device, this)
            )

            is ExtSensors.DoubleEol -> {
                // eolError runs first so that the broken-contact row sits above the per-sensor
                // rows.
                eolError(device, extSensors)
                buildEolSensor(R.id.deviceExternalContact1, extSensors.eolSensor1, isOnline)
                buildEolSensor(R.id.deviceExternalContact2, extSensors.eolSensor2, isOnline)
            }

            is ExtSensors.TripleEol -> {
                eolError(device, extSensors)
                buildEolSensor(R.id.deviceExternalContact1, extSensors.eolSensor1, isOnline)
                buildEolSensor(R.id.deviceExternalContact2, extSensors.eolSensor2, isOnline)
                buildEolSensor(R.id.deviceExternalContact3, extSensors.eolSensor3, isOnline)
            }

            else -> Unit
        }
    }

    private fun buildAlwaysActiveParts(extSensors: ExtSensors) {
        // Off, NotConfigured and tamper setups get no always-active row at all.
        if (extSensors is ExtSensors.Off || extSensors is ExtSensors.NotConfigured || extSensors.isTamper) return

        infoTitleSecondary {
            id("always active")
            automationId(R.id.deviceAlwaysActive)
            icon(R.drawable.ic_always_active_m)
            itemEnabled(isOnline)
            // Double and triple setups use the plural title because their value lists sensors.
            title(
                if (extSensors is ExtSensors.DoubleEol || extSensors is ExtSensors.TripleEol) {
                    R.string.always_active_sensors
                } else {
                    R.string.always_active
                }
            )

            // Single-sensor types show yes or no, and multi-sensor types name which sensors are
            // always active. Any other subtype returns from the builder lambda before value is
            // set.
            val alwaysActiveText = when (extSensors) {
                is ExtSensors.PlainContact -> alwaysActiveFromEolSettings(extSensors.sensor)
                is ExtSensors.SingleEol -> alwaysActiveFromEolSettings(extSensors.eolSensor)
                is ExtSensors.NoEol -> alwaysActiveFromEolSettings(extSensors.sensor)
                is ExtSensors.DoubleEol -> alwaysActiveFromSensors(
                    extSensors.eolSensor1.customAlarm.getAlwaysActiveTextRes() to
                        extSensors.eolSensor1.alwaysActive,
                    extSensors.eolSensor2.customAlarm.getAlwaysActiveTextRes() to
                        extSensors.eolSensor2.alwaysActive,
                )

                is ExtSensors.TripleEol -> alwaysActiveFromSensors(
                    extSensors.eolSensor1.customAlarm.getAlwaysActiveTextRes() to
                        extSensors.eolSensor1.alwaysActive,
                    extSensors.eolSensor2.customAlarm.getAlwaysActiveTextRes() to
                        extSensors.eolSensor2.alwaysActive,
                    extSensors.eolSensor3.customAlarm.getAlwaysActiveTextRes() to
                        extSensors.eolSensor3.alwaysActive
                )

                else -> return@infoTitleSecondary
            }
            value(alwaysActiveText)
        }
    }

    private fun buildResistanceParts(device: Device.WireInputMt) {
        // Resistance is shown only for Eol setups that are not in tamper mode.
        if (device.extSensors.isTamper) return

        if (device.extSensors.isEol) {
            infoTitleSecondary {
                id("wire resistance")
                automationId(R.id.deviceWireResistance)
                icon(R.drawable.ic_wire_resistance_m)
                itemEnabled(isOnline)
                title(R.string.device_average_resistance)
                value(
                    when {
                        // A negative resistance means no reading. Above 450 the value is capped: a
                        // reading of 500 shows ">" followed by the formatted text for 450. A
                        // reading of exactly 450 goes to the else branch and is shown as it is.
                        device.factResistance < 0 -> R.string.no_data_full.getString()
                        device.factResistance > 450 ->
                            ">${
                                context.getString(
                                    R.string.resistance_value_combined,
                                    450.asFormattedResistanceString()
                                )
                            }"
                        else -> context.getString(
                            R.string.resistance_value_combined,
                            device.factResistance.asFormattedResistanceString()
                        )
                    }
                )
            }
            rowButton {
                id("measure resistance")
                itemEnabled(isOnline)
                textTitle(R.string.measure_resistance)
                onClick { onMeasureClicked(device) }
            }
        }
    }

    /**
     * Maps the alarm type to its icon and falls back to the generic sensor icon for any other
     * type. It then passes the icon and isAlert to stateFrom to pick the row state.
     */
    fun SensorSettings.getInfoState(): InfoState {
        val icon = when (customAlarm) {
            CustomAlarm.INTRUSION_ALARM -> R.drawable.ic_wiintrusion_m_base
            CustomAlarm.FIRE_ALARM -> R.drawable.ic_fire_m_base
            CustomAlarm.MEDICAL_ALARM -> R.drawable.ic_wimedicalhelp_m_base
            CustomAlarm.PANIC_ALARM -> R.drawable.ic_alarm_m_base
            CustomAlarm.GAS_ALARM -> R.drawable.ic_wigasalarm_m_base
            CustomAlarm.TAMPER_ALARM -> R.drawable.ic_witamper_m_base
            CustomAlarm.MALFUNCTION_ALARM -> R.drawable.ic_wimalfunction_m_base
            CustomAlarm.LEAK_ALARM -> R.drawable.ic_leakage_m_base
            CustomAlarm.SERVICE_ALARM -> R.drawable.ic_info_m_base
            else -> R.drawable.ic_sensor_state_m_base
        }
        return InfoState.stateFrom(icon, isAlert)
    }

}
