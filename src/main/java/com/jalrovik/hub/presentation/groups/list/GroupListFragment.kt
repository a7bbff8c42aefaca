/*
 * The hub's groups (GroupsActivity's first screen): the list from Realm with the group-mode switch,
 * each group opening its settings, "Add group", and, while some devices have no group, a button
 * to pick devices for a group. Changes go to the cloud; its answer, written into Realm, re-renders.
 */
package com.jalrovik.hub.presentation.groups.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.groups.list.epoxy.GroupListController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.realm.model.AXGroup
import com.jalrovik.realm.model.AXHub
import com.jalrovik.ui.activity.GroupsSettingsSelectDevicesActivity
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.json.JSONObject
import unnamed.Group
import unnamed.GroupItem
import unnamed.GroupListContract
import unnamed.HubObjectsRepository
import unnamed.ToastOnFailure

/**
 * Keeps three live Realm queries (the hub, its groups, its devices), each with a listener that
 * calls render, so a commit to any one of them rebuilds the whole screen state. render folds the
 * three into a GroupListContract.State for the Epoxy controller and shows or hides the
 * device-picking button. Adding a group and switching group mode only send requests through the
 * repository; the screen changes only when the answer is written into Realm and a listener fires.
 * onViewCreated must build the controller and the button before the first render, and
 * onDestroyView detaches every listener.
 */
class GroupListFragment : BaseFragment() {
    private val repository = HubObjectsRepository()
    private var hub: RealmResults<AXHub>? = null
    private var groups: RealmResults<AXGroup>? = null
    private var devices: RealmResults<AXDevice>? = null
    /**
     * Listeners are held as fields so onDestroyView can remove the same instances that
     * onViewCreated added.
     */
    private val hubListener = RealmChangeListener<RealmResults<AXHub>> { render() }
    private val groupsListener = RealmChangeListener<RealmResults<AXGroup>> { render() }
    private val devicesListener = RealmChangeListener<RealmResults<AXDevice>> { render() }
    private lateinit var controller: GroupListController
    private lateinit var selectDevices: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hub_screen_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // hubId comes from the hosting activity and must be set before the repository queries and
        // the click listener below read it.
        hubId = (requireActivity() as InHubContextActivity).deviceHubId
        // Two of the callbacks lead to openSettings with the tapped item; the other two add a
        // group and flip group mode.
        controller = GroupListController(
            requireContext(),
            { openSettings(it) },
            { openSettings(it) },
            { addGroup() },
            { switchGroupMode() },
        )
        view.findViewById<RecyclerView>(R.id.hub_screen_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
        }
        selectDevices = view.findViewById<Button>(R.id.hub_screen_button).apply {
            setText(R.string.select_devices)
            setOnClickListener {
                startActivity(Intent(requireContext(), GroupsSettingsSelectDevicesActivity::class.java).putExtra("hubId", hubId))
            }
        }
        // Queries and listeners are set up only after controller and selectDevices exist, because
        // render touches both lateinit fields and would throw if a commit or the call below came
        // first.
        hub = repository.hub(hubId).also { it.addChangeListener(hubListener) }
        groups = repository.groups(hubId).also { it.addChangeListener(groupsListener) }
        devices = repository.devices(hubId).also { it.addChangeListener(devicesListener) }
        render()
    }

    private fun render() {
        // Nothing is drawn until the hub row is in Realm; the hub listener calls render again once
        // it arrives.
        val hub = hub?.firstOrNull() ?: return
        val devices = devices!!.toList()
        // all() on an empty list is true, so a hub with no devices counts as fully bound and the
        // button stays hidden.
        val allBound = devices.all { it.groupIdBound != 0 }
        // Only a value of exactly 1 counts as online.
        val online = hub.isServerConnection().toInt() == 1
        // Each item carries the number of devices pointing at that group: a group with objectId 7
        // and three devices whose groupIdBound is 7 gets a count of 3.
        val groups = groups!!.map { group ->
            GroupItem(group.objectId, group.groupName, group.imageUrl, devices.count { it.groupIdBound == group.objectId })
        }
        // The button shows only when at least one device has groupIdBound 0, at least one group
        // exists and the hub is online; any one of these failing hides it.
        selectDevices.visibility = if (!allBound && groups.isNotEmpty() && online) View.VISIBLE else View.GONE
        controller.setData(
            GroupListContract.State(
                isLoaded = true,
                groups = groups,
                isGroupModeSwitchSupported = hub.firmWareVersion >= GROUP_MODE_FIRMWARE,
                groupsModeEnabled = hub.isGroupsEnabled,
                allDevicesToGroupsBound = allBound,
                isHubOnline = online,
                canAddGroup = groups.size < MAX_GROUPS,
            ),
        )
    }

    private fun openSettings(group: GroupItem) =
        findNavController().navigate(R.id.to_group_settings, bundleOf("groupId" to group.groupId))

    private fun addGroup() {
        // The new name is numbered one past the current group count: with 3 groups it gets 4, and
        // before the query exists it gets 1.
        val name = getString(R.string.new_group_name, (groups?.size ?: 0) + 1)
        // The new group goes out with objectId 0 and all four settings false; it appears in the
        // list only after the answer is written into Realm.
        repository.saveGroup(hubId, Group(0, name, null, Group.GroupSettings(false, false, false, false)), ToastOnFailure())
    }

    private fun switchGroupMode() {
        // Does nothing while the hub is not loaded; otherwise it sends the opposite of the stored
        // value, so a stored true sends groupsEnabled false.
        val enabled = hub?.firstOrNull()?.isGroupsEnabled ?: return
        repository.saveHubSettings(hubId, JSONObject().put("groupsEnabled", !enabled), ToastOnFailure(::render))
    }

    /**
     * Listeners are removed before the view goes, so later commits no longer reach render, which
     * writes into this view's controller and button.
     */
    override fun onDestroyView() {
        hub?.removeChangeListener(hubListener)
        groups?.removeChangeListener(groupsListener)
        devices?.removeChangeListener(devicesListener)
        super.onDestroyView()
    }

    companion object {
        /** Hubs from this firmware on switch group mode on and off. */
        const val GROUP_MODE_FIRMWARE = 206000
        /**
         * canAddGroup is true only below this count: 24 groups still allow another, 25 do not.
         */
        const val MAX_GROUPS = 25
    }
}
