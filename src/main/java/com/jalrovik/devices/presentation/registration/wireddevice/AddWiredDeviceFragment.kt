/*
 * Adds a wired device to a free wire input of the multi-transmitter the device screens were opened
 * for: the form (name, wire input, input type, room, group) is kept on screen until "Add device"
 * sends it to the cloud; once the hub has the device the screen closes.
 */
package com.jalrovik.devices.presentation.registration.wireddevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.devices.presentation.registration.wireddevice.epoxy.AddWiredDeviceController
import com.jalrovik.devices.presentation.commons.device.settings.pick
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.utils.AndroidUtils
import org.json.JSONObject
import unnamed.AddWiredDeviceContract
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.HubObjectsRepository
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse

/**
 * Every edit makes a new model and passes it to show, which keeps the model and the list in step;
 * the room and group ids are kept in fields because the model holds only their names.
 */
class AddWiredDeviceFragment : BaseFragment() {
    private val hubObjects = HubObjectsRepository()
    /**
     * Set by show in onViewCreated before any row exists, so row callbacks and add always find it
     * set.
     */
    private lateinit var model: AddWiredDeviceContract.AddWireDeviceModel
    /**
     * The multi-transmitter's object id from the activity; it picks which device's inputs count as
     * free and is sent as assignedMtr.
     */
    private var mtrId = 0
    /**
     * 0 when the hub has no room; groupId stays 0, shown as "none", until a group is picked.
     */
    private var roomId = 0
    private var groupId = 0

    /**
     * Built on first use in onViewCreated; each callback copies the current model and shows the
     * copy.
     */
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        AddWiredDeviceController(
            onRoomSelectClick = ::pickRoom,
            onGroupSelectClick = ::pickGroup,
            onNameChanged = { show(model.copy(deviceName = it)) },
            onNameSizeLimit = { Toast.makeText(requireContext(), R.string.name_limit_exceeded, Toast.LENGTH_SHORT).show() },
            // A picker reports a copy of the model it was drawn with: only its choices are taken.
            onSettingsChanged = {
                show(model.copy(selectedWireInputOption = it.selectedWireInputOption, selectedWireInputId = it.selectedWireInputId,
                    selectedTypeId = it.selectedTypeId, selectedType = it.selectedType))
            },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hub_screen_list, container, false)

    /**
     * hubId and mtrId must be set before freeInputs and the room lookup below read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        hubId = activity.hubId
        mtrId = activity.objectId
        view.findViewById<RecyclerView>(R.id.hub_screen_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
        }
        // The first room is the default choice.
        val room = hubObjects.rooms(hubId).firstOrNull()
        roomId = room?.objectId ?: 0
        // With no free input the option map and label come out empty and the input id is 0.
        val freeInputs = freeInputs()
        show(
            AddWiredDeviceContract.AddWireDeviceModel(
                deviceName = "",
                wireInputOptions = freeInputs.associateWith { it.toString() },
                selectedWireInputOption = freeInputs.firstOrNull()?.let { "${getString(R.string.wire_input)} $it" }.orEmpty(),
                selectedWireInputId = freeInputs.firstOrNull() ?: 0,
                selectedTypeId = 0,
                selectedType = getString(R.string.wire_input_type_sensor),
                roomName = room?.roomName.orEmpty(),
                groupName = getString(R.string.none),
                groupAssignable = hubObjects.hub(hubId).firstOrNull()?.isGroupsEnabled == true && hubObjects.groups(hubId).isNotEmpty(),
            )
        )
        view.findViewById<Button>(R.id.hub_screen_button).apply {
            visibility = View.VISIBLE
            setText(R.string.add_device)
            setOnClickListener { add() }
        }
    }

    /** The multi-transmitter's inputs (1 to its number of inputs) that no wired device of it uses. */
    private fun freeInputs(): List<Int> {
        // Both the multi-transmitter and the devices wired to it come from this one list.
        val devices = hubObjects.devices(hubId)
        // An id matching no device gives 0 inputs, so the range is empty and no input is free.
        val count = devices.firstOrNull { it.objectId == mtrId }?.wireInputs ?: 0
        val used = devices.filter { it.assignedMtr == mtrId }.map { it.wireInput }.toSet()
        // Example: 4 inputs with devices on 1 and 3 give [2, 4].
        return (1..count).filter { it !in used }
    }

    private fun show(model: AddWiredDeviceContract.AddWireDeviceModel) {
        // The model is stored before setData, so a callback fired by the new rows copies this
        // model.
        this.model = model
        controller.setData(AddWiredDeviceContract.State(model))
    }

    /**
     * Rooms are read again on each pick, so the list is current at click time.
     */
    private fun pickRoom() {
        val rooms = hubObjects.rooms(hubId).toList()
        // indexOfFirst gives -1 when roomId matches no room, as with 0 on a hub without rooms.
        pick(R.string.room, rooms.map { it.roomName }, rooms.indexOfFirst { it.objectId == roomId }) {
            // The id is kept for add; the model only shows the name.
            roomId = rooms[it].objectId
            show(model.copy(roomName = rooms[it].roomName))
        }
    }

    private fun pickGroup() {
        val groups = hubObjects.groups(hubId).toList()
        // With no group picked yet, groupId 0 matches no group and the index is -1.
        pick(R.string.group, groups.map { it.groupName }, groups.indexOfFirst { it.objectId == groupId }) {
            groupId = groups[it].objectId
            show(model.copy(groupName = groups[it].groupName))
        }
    }

    private fun add() {
        // A blank name sends nothing and shows no message; a name with spaces around it is sent
        // trimmed.
        if (model.deviceName.isBlank()) return
        val device = JSONObject()
            .put("deviceName", model.deviceName.trim())
            .put("objectType", Device.WireInputMt.OBJECT_TYPE)
            .put("assignedMtr", mtrId)
            .put("wireInput", model.selectedWireInputId)
            .put("inputIsTamper", model.selectedTypeId == 1)
            .put("roomIdBound", roomId)
            .put("groupIdBound", groupId)
        DeviceRepository().add(hubId, device, object : RequestCallback {
            override fun onSuccess(response: RequestResponse) {
                // The answer may arrive off the main thread, so finish is posted; with the
                // fragment detached, activity is null and nothing happens.
                AndroidUtils.runOnUiThread { activity?.finish() }
            }

            override fun onFail(error: RequestError) {
                AndroidUtils.runOnUiThread {
                    // A null context, once the fragment is detached, skips the toast.
                    context?.let { Toast.makeText(it, AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show() }
                }
            }

            override fun onProgress(message: String) {}
        })
    }
}
