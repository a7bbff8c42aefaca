/*
 * The settings of one room (the intent's "roomId"): renders the room as Realm holds it and saves
 * each change through the cloud, whose answer re-renders it; a deleted room closes the screen. A
 * room not created yet (id 0) is added on the add-room screen instead.
 */
package com.jalrovik.hub.presentation.rooms.settings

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
import com.jalrovik.hub.presentation.rooms.settings.epoxy.RoomSettingsController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXRoom
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.HubObjectsRepository
import unnamed.HubRoom
import unnamed.RoomSettingsContract
import unnamed.ToastOnFailure

/**
 * Shows one room's settings and saves each change through the repository. Listeners on the hub's
 * rooms and on the hub itself call render(), which looks the room up again. When the room is no
 * longer in Realm, render() closes the activity, so a delete ends the screen once Realm drops the
 * room. Room id 0 skips all of this and navigates to the add-room screen.
 */
class RoomSettingsFragment : BaseFragment() {
    private val repository = HubObjectsRepository()
    private var rooms: RealmResults<AXRoom>? = null
    private var hub: RealmResults<AXHub>? = null
    /**
     * Both listeners call the same render(), so a room change and a hub change rebuild the whole
     * screen.
     */
    private val roomsListener = RealmChangeListener<RealmResults<AXRoom>> { render() }
    private val hubListener = RealmChangeListener<RealmResults<AXHub>> { render() }
    /**
     * Read from the activity's intent on every access. An absent extra gives 0, the add-room case.
     */
    private val roomId get() = requireActivity().intent.getIntExtra("roomId", 0)

    // The phone's image picker: the picked picture becomes the room's.
    private val pickImage: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { picked ->
        val room = controller.lastSetData?.room
        // Only the picture field changes; the other fields are saved as the screen last showed
        // them.
        if (picked != null && room != null) repository.saveRoom(hubId, room.copy(imageUrl = picked.toString()), ToastOnFailure(::render))
    }

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        RoomSettingsController(
            onSettingsChanged = { repository.saveRoom(hubId, it, ToastOnFailure(::render)) },
            onLimitExceeded = { Toast.makeText(requireContext(), R.string.name_limit_exceeded, Toast.LENGTH_SHORT).show() },
            onAddImageClick = { pickImage.launch("image/*") },
            onDelete = { repository.deleteRoom(hubId, roomId, ToastOnFailure()) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hubId is set in onCreate, before any controller callback can use it.
        hubId = (requireActivity() as InHubContextActivity).deviceHubId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (roomId == 0) {
            // Navigation is posted to run after the view is attached. The early return leaves
            // rooms and hub null, and onDestroyView's null checks cover that case.
            view.post { findNavController().navigate(R.id.to_add_room) }
            return
        }
        rooms = repository.rooms(hubId).also { it.addChangeListener(roomsListener) }
        hub = repository.hub(hubId).also { it.addChangeListener(hubListener) }
        render()
    }

    private fun render() {
        // The room is found by id among all of the hub's rooms. rooms is null only in the id-0
        // path.
        val room = rooms?.firstOrNull { it.objectId == roomId }
        if (room == null) {
            // A room missing from Realm, for example after a delete, closes the screen.
            requireActivity().finish()
            return
        }
        controller.setData(
            RoomSettingsContract.State(
                hubId,
                HubRoom(room.objectId, room.roomName ?: "", room.imageUrl),
                hub?.firstOrNull()?.isServerConnection()?.toInt() == 1,
            ),
        )
    }

    override fun onDestroyView() {
        rooms?.removeChangeListener(roomsListener)
        hub?.removeChangeListener(hubListener)
        super.onDestroyView()
    }
}
