/*
 * The transmitter's chimes, reached from its settings' chimes row: renders the device as Realm
 * holds it, saves each changed copy, and picks the ringtone in a dialog of the chime sounds.
 */
package com.jalrovik.devices.presentation.transmitter.settings.chimes

import android.app.AlertDialog
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.transmitter.settings.chimes.epoxy.TransmitterChimesSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.BeepSettingsDevice
import unnamed.Device
import unnamed.DeviceRepository

class TransmitterChimesSettingsFragment : BaseDeviceSettingsFragment<Device.Transmitter>(Device.Transmitter::class.java) {
    override val controller: TransmitterChimesSettingsEpoxyController by lazy(LazyThreadSafetyMode.NONE) {
        TransmitterChimesSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onChimesSoundSettingsClicked = { device, enabled -> if (enabled) pickSound(device) },
            hasChimesEndpoints = ::hasChimesEndpoints,
        )
    }

    /** Whether a siren or keypad of the hub plays chimes. */
    private fun hasChimesEndpoints(): Boolean = DeviceRepository().devices((requireActivity() as DeviceActivity).hubId)
        .any { (Device.from(it) as? BeepSettingsDevice)?.isChimesAvailable == true }

    private fun pickSound(device: Device.Transmitter) {
        val sounds = controller.soundList
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ringtone)
            .setSingleChoiceItems(sounds.map { it.name }.toTypedArray(), sounds.indexOfFirst { it.sound == device.chimesSound }) { dialog, which ->
                dialog.dismiss()
                controller.changeTransmitterParts { chimesSound = sounds[which].sound }
            }
            .show()
    }
}
