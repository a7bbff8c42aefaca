/* The SpaceControl key fob's settings screen; the hub's users are the fob's possible owners. */
package com.jalrovik.devices.presentation.spacecontrol.settings

import androidx.navigation.fragment.findNavController
import com.jalrovik.App
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.commons.device.settings.BaseDeviceSettingsFragment
import com.jalrovik.devices.presentation.spacecontrol.settings.epoxy.SpaceControlSettingsEpoxyController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXUser
import unnamed.DeviceState
import unnamed.SelectionItem
import unnamed.navigateSafe

/**
 * The class given to the base matches the type argument DeviceState.SpaceControl.
 */
class SpaceControlSettingsFragment : BaseDeviceSettingsFragment<DeviceState.SpaceControl>(DeviceState.SpaceControl::class.java) {
    /**
     * Built on first access, which needs the fragment attached, since requireContext and
     * requireActivity are called inside.
     */
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The users list is read once, when the controller is built, and holds each user's id as a
        // string with their name; withConfirmation ignores the new value and passes only the
        // previous one to confirmFalsePress; onGroupClick is set after construction because the
        // controller takes it as a property.
        SpaceControlSettingsEpoxyController(
            onDeviceSettingsChanged = ::save,
            onRoomClick = { rows.pickRoom() },
            onNavigateToUserGuide = { rows.openUserGuide() },
            onBypass = { findNavController().navigateSafe(R.id.to_bypass) },
            onUnpair = { rows.unpair() },
            onLimitExceeded = { rows.nameTooLong() },
            context = requireContext(),
            withConfirmation = { previous, _ -> rows.confirmFalsePress(previous) },
            associatedUsersList = ArrayList(
                App.getRealm().where(AXUser::class.java).equalTo("hubIdBound", (requireActivity() as DeviceActivity).hubId).findAll()
                    .map { SelectionItem(it.objectId.toString(), it.userName) }
            ),
        ).also { it.onGroupClick = { rows.pickGroup(R.string.groupAssociated) } }
    }
}
