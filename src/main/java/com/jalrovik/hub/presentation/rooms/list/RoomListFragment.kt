/*
 * The dashboard's rooms page: the hub's rooms from Realm, each opening its settings, and an
 * "Add room" button opening the add-room screen (the room screens of RoomSettingsMviActivity).
 */
package com.jalrovik.hub.presentation.rooms.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.buttonOutlined
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.hub.presentation.rooms.root.RoomSettingsMviActivity
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXRoom
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.HubObjectsRepository
import unnamed.OnButtonClickListener

/**
 * Shows the hub's rooms as navigation rows and ends the list with an "Add room" button. A Realm
 * change listener sends a fresh copy of the rooms to the controller on every change. It is
 * registered in onViewCreated and removed in onDestroyView. Rows and button both open the room
 * screens through intent(), and the button passes room id 0.
 */
class RoomListFragment : BaseFragment() {
    private var rooms: RealmResults<AXRoom>? = null
    /**
     * toList() copies the results so the controller gets a plain list, not the live Realm
     * collection.
     */
    private val listener = RealmChangeListener<RealmResults<AXRoom>> { controller.setData(it.toList()) }

    private val controller = object : BaseTypedEpoxyController<List<AXRoom>>() {
        override fun buildModels(data: List<AXRoom>) {
            data.forEach { room ->
                settingsNavigationTitlePrimary {
                    // Model ids come from each room's objectId, which keeps every row's Epoxy id
                    // distinct.
                    id("room ${room.objectId}")
                    title(room.roomName)
                    iconResId(R.drawable.ic_rooms)
                    onClicked { startActivity(intent(requireContext(), hubId, room.objectId)) }
                }
            }
            buttonOutlined {
                id("add room")
                buttonTextRes(R.string.add_room)
                startDrawableResProp(R.drawable.ic_add_xs)
                // Room id 0 asks the room screens for the add-room screen.
                onClicked(OnButtonClickListener { startActivity(intent(requireContext(), hubId, 0)) })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // newInstance puts the hub id in the arguments. Without it getInt returns 0.
        hubId = requireArguments().getInt("hubId")
        rooms = HubObjectsRepository().rooms(hubId).also { it.addChangeListener(listener) }
        // Realm listeners report only later changes, so the first list is set here directly.
        controller.setData(rooms!!.toList())
    }

    override fun onDestroyView() {
        // Removing the listener here matches its registration in onViewCreated. A later change
        // then cannot touch a torn-down view.
        rooms?.removeChangeListener(listener)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(hubId: Int) = RoomListFragment().apply { arguments = Bundle().apply { putInt("hubId", hubId) } }

        /** The settings of the room, or the add-room screen for room 0. */
        fun intent(context: Context, hubId: Int, roomId: Int): Intent =
            Intent(context, RoomSettingsMviActivity::class.java).putExtra("hubId", hubId).putExtra("roomId", roomId)
    }
}
