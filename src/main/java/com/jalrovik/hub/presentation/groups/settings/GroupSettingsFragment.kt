/*
 * The settings of one group (argument "groupId"): renders the group as Realm holds it and saves
 * each change through the cloud, whose answer re-renders it; a deleted group goes back to the list.
 */
package com.jalrovik.hub.presentation.groups.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.groups.list.GroupListFragment
import com.jalrovik.hub.presentation.groups.settings.epoxy.GroupSettingsController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXGroup
import com.jalrovik.realm.model.AXHub
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Group
import unnamed.GroupSettingsState
import unnamed.HubObjectsRepository
import unnamed.ToastOnFailure

/**
 * Watches the hub and all of the hub's groups, and on every render picks one group by the groupId
 * argument, so edits, a new image and deletion all surface through the same two Realm listeners.
 * Every change from the controller or the image picker is sent as a whole Group to saveGroup.
 * render rebuilds that Group from Realm, which is the only source the screen shows.
 */
class GroupSettingsFragment : BaseFragment() {
    private val repository = HubObjectsRepository()
    private var hub: RealmResults<AXHub>? = null
    private var groups: RealmResults<AXGroup>? = null
    private val hubListener = RealmChangeListener<RealmResults<AXHub>> { render() }
    private val groupsListener = RealmChangeListener<RealmResults<AXGroup>> { render() }
    /**
     * Read from the arguments on each access; the list screen puts it there under "groupId".
     */
    private val groupId get() = requireArguments().getInt("groupId")

    // The phone's image picker: the picked picture becomes the group's.
    private val pickImage: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { picked ->
        val group = controller.lastSetData?.group
        // Nothing is saved when the picker is cancelled (picked is null) or no state has been
        // rendered yet; otherwise the last rendered group is sent with its imageUrl replaced by
        // the picked content URI as text.
        if (picked != null && group != null) repository.saveGroup(hubId, group.copy(imageUrl = picked.toString()), ToastOnFailure(::render))
    }

    /**
     * Created on first access, which is the settingsList call in onCreateView; NONE means the lazy
     * value takes no lock.
     */
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        GroupSettingsController(
            onSettingsChanged = { repository.saveGroup(hubId, it, ToastOnFailure(::render)) },
            onLimitExceeded = { Toast.makeText(requireContext(), R.string.name_limit_exceeded, Toast.LENGTH_SHORT).show() },
            onAddImageClick = { pickImage.launch("image/*") },
            onDelete = { repository.deleteGroup(hubId, groupId, ToastOnFailure()) },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hubId = (requireActivity() as InHubContextActivity).deviceHubId
        hub = repository.hub(hubId).also { it.addChangeListener(hubListener) }
        groups = repository.groups(hubId).also { it.addChangeListener(groupsListener) }
        render()
    }

    private fun render() {
        // A missing group pops this screen off the back stack at once, whether it was deleted or
        // is not yet in Realm; a successful onDelete leaves the screen this way.
        val group = groups?.firstOrNull { it.objectId == groupId }
        if (group == null) {
            findNavController().popBackStack()
            return
        }
        // The hub may be absent. Its firmware then counts as 0, which makes the third settings
        // flag false, and the online flag is false because null never equals 1.
        val hub = hub?.firstOrNull()
        controller.setData(
            GroupSettingsState.GroupSettingsData(
                Group(
                    group.objectId,
                    group.groupName ?: "",
                    group.imageUrl,
                    Group.GroupSettings(
                        group.isBulkArmEnabled,
                        group.isBulkDisarmEnabled,
                        (hub?.firmWareVersion ?: 0) >= GroupListFragment.GROUP_MODE_FIRMWARE,
                        group.isTwoStageArmingEnabled,
                    ),
                ),
                hub?.isServerConnection()?.toInt() == 1,
            ),
        )
    }

    /**
     * Removing both listeners stops render, and with it popBackStack, from running after the view
     * is gone.
     */
    override fun onDestroyView() {
        hub?.removeChangeListener(hubListener)
        groups?.removeChangeListener(groupsListener)
        super.onDestroyView()
    }
}
