/*
 * The chimes of a chimes device, reached from its settings' chimes row: renders the device its MVI
 * model holds and saves each changed copy through it, picks the ringtone in a dialog of the chime
 * sounds, and opens the chime groups sheet. The same screen serves every chimes device.
 */
package com.jalrovik.devices.presentation.commons.chimes.settings.triggers

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalrovik.devices.presentation.commons.chimes.settings.triggers.epoxy.ChimesTriggersSettingsEpoxyController
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceMviSettingsFragment
import com.jalrovik.pro.R
import kotlinx.coroutines.launch
import unnamed.BeepSettingsDevice
import unnamed.ChimesGroupsSettingsBottomSheet
import unnamed.ChimesTriggersSettingsMviModel
import unnamed.ChimesTriggersSettingsState
import unnamed.HubObjectsRepository
import unnamed.MviModel
import unnamed.Result
import unnamed.SuspendIntFunction

open class ChimesTriggersSettingsFragment : BaseDeviceMviSettingsFragment<ChimesTriggersSettingsState>() {
    /** Lists the hub's devices, to tell whether a siren or keypad of it plays chimes (set by the app graph). */
    lateinit var deviceListFetcher: SuspendIntFunction

    private var hasChimesEndpoints = false

    override val controller: ChimesTriggersSettingsEpoxyController by lazy(LazyThreadSafetyMode.NONE) {
        ChimesTriggersSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onChimesSoundSettingsClicked = { device, enabled -> if (enabled) pickSound(device) },
            hasChimesEndpoints = { hasChimesEndpoints },
            groupNames = ::groupNames,
            onChimesGroupsClicked = { ChimesGroupsSettingsBottomSheet.getInstance().show(childFragmentManager, null) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hubId = (requireActivity() as DeviceActivity).hubId
        viewLifecycleOwner.lifecycleScope.launch {
            val devices = (deviceListFetcher(hubId) as? Result.Success)?.value.orEmpty()
            hasChimesEndpoints = devices.any { (it as? BeepSettingsDevice)?.isChimesAvailable == true }
            super.onViewCreated(view, savedInstanceState)
        }
    }

    /** The names of the hub's groups among [ids], or none. */
    private fun groupNames(ids: List<Int>): String =
        HubObjectsRepository().groups(hubId).filter { it.objectId in ids }.joinToString { it.groupName.orEmpty() }.ifEmpty { getString(R.string.none) }

    private fun pickSound(device: ChimesTriggersSettingsState) {
        val sounds = controller.soundList
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ringtone)
            .setSingleChoiceItems(sounds.map { it.name }.toTypedArray(), sounds.indexOfFirst { it.sound == device.chimesSound }) { dialog, which ->
                dialog.dismiss()
                mviModel.process(ChimesTriggersSettingsMviModel.Intent.SetSound(sounds[which].sound.value))
                mviModel.process(MviModel.Intent.Save())
            }
            .show()
    }
}
