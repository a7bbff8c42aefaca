/*
 * The keypad's info list, built from the shared info builders in display order: the header, its
 * radio link, battery and lid, its arming inversion, bypass and the footer.
 */
package com.jalrovik.devices.presentation.keypad.info.epoxy

import android.content.Context
import com.jalrovik.devices.presentation.commons.device.info.epoxy.DeviceInfoController
import unnamed.Device

class KeypadInfoController(
    context: Context,
    onSettingsClicked: () -> Unit,
) : DeviceInfoController<Device.Keypad>(context, onSettingsClicked) {

    override fun buildDevice(device: Device.Keypad) {
        buildHeader(device)
        buildMigrationWarning()
        buildTemperatureSensorParts(device)
        buildJewelerConnection(device)
        buildTransmissionPowerParts(device)
        buildRexConnection(device)
        buildButtonBatteryParts(device)
        buildLidState(device)
        buildArmInversionPart(device)
        buildBypassParts(device)
        buildFooter(device)
    }
}
