/*
 * Adds transmitter-specific rows to the shared device info list and fixes where they sit among the
 * common sections. buildDevice calls the base builders in order and inserts the transmitter rows
 * after sensor delay and before bypass. Each row is an infoTitleSecondary model with a fixed id,
 * an automation id, an icon or icon state, and a value text. Every row is disabled while isOnline
 * is false.
 */
package com.jalrovik.devices.presentation.transmitter.info.epoxy

import android.content.Context
import com.jalrovik.devices.presentation.commons.device.info.epoxy.DeviceInfoController
import com.jalrovik.pro.R
import unnamed.ContactSensorState
import unnamed.Device
import unnamed.ItemState as ItemIconState
import unnamed.UriStringProvider
import unnamed.infoTitleSecondary

class TransmitterInfoController(
    context: Context,
    onSettingsClicked: () -> Unit,
    val uriStringProvider: UriStringProvider,
) : DeviceInfoController<Device.Transmitter>(context, onSettingsClicked) {

    private fun buildTransmitterParts(transmitter: Device.Transmitter) {
        // The external contact row is added only when this mode is available; the alert-if-moved
        // and always-active rows are always added.
        if (transmitter.externalContactAlarmModeAvailable) {
            infoTitleSecondary {
                // Fixed string ids let Epoxy match these rows between rebuilds, so each id must
                // stay unique within the list.
                id("external contact")
                automationId(R.id.deviceExternalContactSensoState)
                // The flag passed with the icon is true only for ALERT; OK and NOT_APPLICABLE both
                // pass false.
                state(
                    ItemIconState.stateFrom(
                        R.drawable.ic_external_contact_m,
                        transmitter.externalContactSensorState == ContactSensorState.ALERT
                    )
                )
                itemEnabled(isOnline)
                title(R.string.external_sensor_state)
                value(transmitter.externalContactSensorState.textRes())
            }
        }

        infoTitleSecondary {
            id("alert if moved")
            automationId(R.id.deviceGyroScope)
            icon(R.drawable.ic_alert_if_moved_m)
            itemEnabled(isOnline)
            title(R.string.alert_if_moved)
            // Maps isAccelAware straight to Yes or No, so this row has no no-data case.
            value(
                if (transmitter.isAccelAware) {
                    R.string.yes
                } else {
                    R.string.no
                }
            )
        }

        infoTitleSecondary {
            id("transmitter always active")
            icon(R.drawable.ic_always_active_m)
            itemEnabled(isOnline)
            automationId(R.id.deviceTransmitterAlwaysActive)
            title(R.string.always_active)
            value(
                if (transmitter.isExternalContactAlwaysActive) {
                    R.string.yes
                } else {
                    R.string.no
                }
            )
        }
    }

    // String resource describing the external contact sensor state
    private fun ContactSensorState.textRes(): Int =
        when (this) {
            // The when has no else branch, so a new ContactSensorState value will not compile
            // until it is given a string here.
            ContactSensorState.NOT_APPLICABLE -> R.string.no_data_full
            ContactSensorState.ALERT -> R.string.alert
            ContactSensorState.OK -> R.string.ok
        }

    /**
     * Rows appear in call order, so moving buildTransmitterParts changes where the transmitter
     * rows show relative to the common sections.
     */
    override fun buildDevice(device: Device.Transmitter) {
        buildHeader(device = device)
        buildMigrationWarning()
        buildTemperatureSensorParts(device = device)
        buildJewelerConnection(device = device)
        buildTransmissionPowerParts(device = device)
        buildRexConnection(device = device)
        buildButtonBatteryParts(device = device)
        buildLidState(device = device)
        buildSensorDelayParts(device = device)
        buildTransmitterParts(device)
        buildBypassParts(device = device)
        buildFooter(device = device)
    }
}
