/*
 * Base of the buttons' info screens: the common rows of a battery-powered radio button.
 */
package com.jalrovik.devices.presentation.button.info.epoxy

import android.content.Context
import com.jalrovik.devices.presentation.commons.device.info.epoxy.DeviceInfoController
import unnamed.ButtonStates

abstract class BaseButtonInfoController<T : ButtonStates.Device>(
    context: Context,
    onSettingsClicked: () -> Unit,
) : DeviceInfoController<T>(context, onSettingsClicked) {

    override fun buildDevice(device: T) {
        buildHeader(device)
        buildJewelerConnection(device)
        buildButtonBatteryParts(device)
        buildLidState(device)
        buildFooter(device)
    }
}
