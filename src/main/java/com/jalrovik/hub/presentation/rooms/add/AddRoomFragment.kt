/*
 * Adds a room to the hub: the name typed (and the picture) are kept on screen until "Add room"
 * sends them to the cloud; once the cloud has the room the screen closes.
 */
package com.jalrovik.hub.presentation.rooms.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.rooms.add.epoxy.AddRoomController
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.utils.AndroidUtils
import unnamed.AddRoomContract
import unnamed.HubObjectsRepository
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse

/**
 * Adds a room to the current hub. An AddRoomContract.State, created from the hub id when the view
 * is created, holds the typed name and the picked picture. The controller's callbacks replace that
 * state. add() sends the room once through repository.saveRoom; success closes the activity, and
 * failure shows a toast and allows another try.
 */
class AddRoomFragment : BaseFragment() {
    private val repository = HubObjectsRepository()
    private lateinit var state: AddRoomContract.State
    /**
     * True from the moment a save is sent until it fails. A successful save closes the screen and
     * never resets it.
     */
    private var saving = false

    // The phone's image picker: the picked picture is the room's.
    private val pickImage: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { picked ->
        if (picked != null) {
            // The picked content URI, as a string, becomes the room's imageUrl. A cancelled pick
            // arrives as null and changes nothing.
            state = state.copy(room = state.room.copy(imageUrl = picked.toString()))
            controller.setData(state)
        }
    }

    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        AddRoomController(
            onAddImageClick = { pickImage.launch("image/*") },
            onNameChanged = { state = state.copy(room = it) },
            onNameLimitExceeded = { Toast.makeText(requireContext(), R.string.name_limit_exceeded, Toast.LENGTH_SHORT).show() },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hub_screen_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must be an InHubContextActivity; any other host makes this cast throw.
        hubId = (requireActivity() as InHubContextActivity).deviceHubId
        // The lateinit state is set here, before the first setData and before any controller
        // callback can read it.
        state = AddRoomContract.State(hubId)
        view.findViewById<RecyclerView>(R.id.hub_screen_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
        }
        controller.setData(state)
        view.findViewById<Button>(R.id.hub_screen_button).apply {
            visibility = View.VISIBLE
            setText(R.string.add_room)
            setOnClickListener { add() }
        }
    }

    private fun add() {
        // Does nothing when the name is empty or a save is still in progress, so repeated taps
        // send only one request.
        if (state.room.name.isEmpty() || saving) return
        saving = true
        repository.saveRoom(hubId, state.room, object : RequestCallback {
            override fun onSuccess(response: RequestResponse) {
                // activity is null-checked because the answer may arrive after the fragment has
                // been detached.
                AndroidUtils.runOnUiThread { activity?.finish() }
            }

            override fun onFail(error: RequestError) {
                AndroidUtils.runOnUiThread {
                    // The flag is reset so that a later tap can try again.
                    saving = false
                    context?.let { Toast.makeText(it, AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show() }
                }
            }

            override fun onProgress(message: String) {}
        })
    }
}
