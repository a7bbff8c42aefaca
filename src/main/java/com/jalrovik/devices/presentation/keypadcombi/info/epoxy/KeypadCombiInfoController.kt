/*
 * Lays out the keypad combi information list by calling section builders in display order inside a
 * with(device) block, so each one receives the device as this. The only section defined here shows
 * the siren settings as two secondary info rows. The first is the alarm duration, or a no-data
 * text when the value is not applicable, and the second is the volume.
 */
package com.jalrovik.devices.presentation.keypadcombi.info.epoxy

import android.content.Context
import com.jalrovik.devices.presentation.commons.device.info.epoxy.DeviceInfoController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.SirenDevice
import unnamed.formatTime
import unnamed.infoTitleSecondary
import unnamed.textRes

class KeypadCombiInfoController(
    context: Context,
    onSettingsClicked: () -> Unit,
) : DeviceInfoController<Device.KeypadCombi>(context, onSettingsClicked) {

    override fun buildDevice(device: Device.KeypadCombi) = with(device) {
        buildHeader(this)
        buildMigrationWarning()
        buildTemperatureSensorParts(this)
        buildJewelerConnection(this)
        buildTransmissionPowerParts(this)
        buildRexConnection(this)
        buildButtonBatteryParts(this)
        buildLidState(this)
        buildKeypadSirenProps(this)
        buildNfcParts(this)
        buildArmInversionPart(this)
        buildBeeps(this)
        buildBypassParts(this) { buildBeepDeviceBypassSpacing() }
        buildFooter(this)
    }

    /**
     * Accepts any SirenDevice and reads only timeToAct and sirenVolume. Both rows are enabled only
     * while isOnline() is true.
     */
    private fun <D : SirenDevice> buildKeypadSirenProps(sirenDevice: D) {
        infoTitleSecondary {
            id("alarm duration")
            icon(R.drawable.ic_alarm_duration_m)
            itemEnabled(isOnline())
            automationId(R.id.deviceAlarmDuration)
            title(R.string.alarm_duration_ul_sirens)
            // timeToAct is narrowed to Short for the isNotApplicable check, while formatTime
            // receives the unconverted value.
            if (isNotApplicable(sirenDevice.timeToAct.toShort())) {
                value(R.string.no_data_full)
            } else {
                value(sirenDevice.timeToAct.formatTime(context))
            }
        }
        infoTitleSecondary {
            id("volume")
            automationId(R.id.deviceVolume)
            icon(R.drawable.ic_volume_m)
            itemEnabled(isOnline())
            title(R.string.siren_volume)
            value(sirenDevice.sirenVolume.textRes)
        }
    }
}
