/*
 * Builds the epoxy rows of a light switch's info screen from a Device. buildDevice lays them out
 * in a fixed order: header and connection for any device, then button rows chosen by the device's
 * kind, then panel settings only for a LightSwitchDevice, then the footer.
 */
package com.jalrovik.devices.presentation.lightswitchsingle.info.epoxy

import android.content.Context
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.LightSwitchButton
import unnamed.LightSwitchDevice

/**
 * The info screen of a light switch (one-gang, two-gang or two-way): header, signal, each button's
 * state and shutoff timer, then the panel's settings.
 */
class LightSwitchInfoController(context: Context, onSettingsClicked: () -> Unit) :
    BaseLightSwitchDeviceInfoController<Device>(context, onSettingsClicked) {

    override fun buildDevice(device: Device) {
        buildHeader(device)
        buildJewelerConnection(device)
        // A two-gang switch gets two button sections, each with its own title; one-gang and
        // two-way switches get one under the same title, and other devices get none.
        when (device) {
            is Device.DualLightSwitch -> {
                buildLightSwitchButtonParts(device.button1, R.string.first_button_lightswitch, R.drawable.ic_switch_on_m, LightSwitchButton.ButtonIndex.FIRST)
                buildLightSwitchButtonParts(device.button2, R.string.second_button_lightswitch, R.drawable.ic_switch_on_m, LightSwitchButton.ButtonIndex.SECOND)
            }
            is Device.LightSwitchSingleDevice -> buildLightSwitchButtonParts(device.button1, R.string.button_setings_lightswitch_title, R.drawable.ic_switch_on_m, LightSwitchButton.ButtonIndex.FIRST)
            is Device.LightSwitchThreeWay -> buildLightSwitchButtonParts(device.button1, R.string.button_setings_lightswitch_title, R.drawable.ic_switch_on_m, LightSwitchButton.ButtonIndex.FIRST)
            else -> Unit
        }
        (device as? LightSwitchDevice)?.let { buildLightSwitchSettings(it) }
        // Comes last, whatever the device's kind.
        buildFooter(device)
    }
}
