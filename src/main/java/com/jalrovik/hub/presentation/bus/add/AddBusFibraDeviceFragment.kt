/*
 * Adds the devices a scan of the Fibra hub's bus finds, one at a time: the first one found is
 * named and placed in a room (and a group) until "Add device" sends it to the cloud; then the bus
 * is scanned again, and with nothing left the hub's settings list shows again.
 */
package com.jalrovik.hub.presentation.bus.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.bus.add.epoxy.AddBusFibraDeviceController
import com.jalrovik.devices.presentation.commons.device.settings.pick
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.utils.AndroidUtils
import org.json.JSONObject
import unnamed.AddBusFibraDeviceState
import unnamed.DeviceRepository
import unnamed.HubObjectsRepository
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.ScannedDevice

class AddBusFibraDeviceFragment : BaseFragment() {
    private val hubObjects = HubObjectsRepository()
    private val devices = DeviceRepository()
    private var data: AddBusFibraDeviceState.Data? = null
    private var roomId = 0
    private var groupId = 0

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        AddBusFibraDeviceController(
            { name -> data?.let { show(it.copy(scannedDevice = it.scannedDevice?.copy(name = name))) } },
            ::pickRoom,
            ::pickGroup,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hub_screen_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hubId = (requireActivity() as InHubContextActivity).deviceHubId
        view.findViewById<RecyclerView>(R.id.hub_screen_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
        }
        view.findViewById<Button>(R.id.hub_screen_button).apply {
            visibility = View.VISIBLE
            setText(R.string.add_device)
            setOnClickListener { add() }
        }
        scan()
    }

    /** Shows the first device the bus scan finds, in the first room and no group; none found closes the screen. */
    private fun scan() {
        devices.scanBus(hubId, Callback { response ->
            val found = response.getJSONArray("devices").optJSONObject(0)
            if (found == null) {
                Toast.makeText(requireContext(), R.string.no_bus_devices_found, Toast.LENGTH_LONG).show()
                findNavController().popBackStack(R.id.hubSettings, false)
                return@Callback
            }
            val room = hubObjects.rooms(hubId).firstOrNull()
            roomId = room?.objectId ?: 0
            groupId = 0
            show(
                AddBusFibraDeviceState.Data(
                    ScannedDevice(found.getString("deviceName"), found.getString("fullHex"), found.optString("blinkImage")),
                    room?.roomName.orEmpty(),
                    getString(R.string.none),
                    hubObjects.hub(hubId).firstOrNull()?.isGroupsEnabled == true && hubObjects.groups(hubId).isNotEmpty(),
                )
            )
        })
    }

    private fun show(data: AddBusFibraDeviceState.Data) {
        this.data = data
        controller.setData(data)
    }

    private fun pickRoom() {
        val rooms = hubObjects.rooms(hubId).toList()
        pick(R.string.room_, rooms.map { it.roomName }, rooms.indexOfFirst { it.objectId == roomId }) {
            roomId = rooms[it].objectId
            data?.let { data -> show(data.copy(roomName = rooms[it].roomName)) }
        }
    }

    private fun pickGroup() {
        val groups = hubObjects.groups(hubId).toList()
        pick(R.string.group, groups.map { it.groupName }, groups.indexOfFirst { it.objectId == groupId }) {
            groupId = groups[it].objectId
            data?.let { data -> show(data.copy(groupName = groups[it].groupName)) }
        }
    }

    /** Sends the shown device with its name, room and group; once the hub has it, the bus is scanned again. */
    private fun add() {
        val device = data?.scannedDevice ?: return
        if (device.name.isBlank()) return
        devices.add(
            hubId,
            JSONObject().put("fullHex", device.fullHex).put("deviceName", device.name.trim())
                .put("roomIdBound", roomId).put("groupIdBound", groupId),
            Callback { scan() },
        )
    }

    /** Hears the cloud's answer on the main thread while the screen is shown; a failure shows its message. */
    private inner class Callback(private val onAnswer: (JSONObject) -> Unit) : RequestCallback {
        override fun onSuccess(response: RequestResponse) = AndroidUtils.runOnUiThread {
            if (isAdded) onAnswer(response.answer)
        }

        override fun onFail(error: RequestError) = AndroidUtils.runOnUiThread {
            if (isAdded) Toast.makeText(requireContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show()
        }

        override fun onProgress(message: String) {}
    }
}
