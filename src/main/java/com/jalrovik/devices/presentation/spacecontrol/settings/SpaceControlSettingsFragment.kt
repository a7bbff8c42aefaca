/* The SpaceControl key fob's settings screen; the hub's users are the fob's possible owners. */
package com.jalrovik.devices.presentation.spacecontrol.settings

import com.jalrovik.App
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.spacecontrol.settings.epoxy.SpaceControlSettingsEpoxyController
import com.jalrovik.realm.model.AXUser
import unnamed.DeviceState
import unnamed.SelectionItem

class SpaceControlSettingsFragment : BaseDeviceSettingsFragment<DeviceState.SpaceControl>(DeviceState.SpaceControl::class.java) {
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        SpaceControlSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onRoomClick = {},
            onNavigateToUserGuide = {},
            onBypass = {},
            onUnpair = {},
            onLimitExceeded = {},
            context = requireContext(),
            withConfirmation = { _, _ -> },
            associatedUsersList = ArrayList(
                App.getRealm().where(AXUser::class.java).equalTo("hubIdBound", (requireActivity() as DeviceActivity).hubId).findAll()
                    .map { SelectionItem(it.objectId.toString(), it.userName) }
            ),
        )
    }
}
