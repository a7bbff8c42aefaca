/*
 * What the shared rows of a device's settings screens do: open the device graph's sub-screens
 * (tests, bypass, beeps, scenarios, notifications, the user guide), pick a room, a group or one of
 * a row's options, take a code, and unpair the device once the user confirms. Each change is sent
 * through DeviceRepository; the cloud's answer, written into Realm, re-renders the screen.
 */
package com.jalrovik.devices.presentation.commons.device.settings

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.utils.AndroidUtils
import org.json.JSONObject
import unnamed.DeviceRepository
import unnamed.FalsePressMode
import unnamed.HubObjectsRepository
import unnamed.Log
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.ToastOnFailure
import unnamed.navigateSafe

/** A single-choice dialog over the labels, the one at [checked] picked; the index picked goes to [onPicked]. */
fun Fragment.pick(@StringRes title: Int, labels: List<String>, checked: Int, onPicked: (Int) -> Unit) {
    AlertDialog.Builder(requireContext()).setTitle(title)
        .setSingleChoiceItems(labels.toTypedArray(), checked) { dialog, which ->
            dialog.dismiss()
            onPicked(which)
        }
        .show()
}

class DeviceSettingsRows(private val fragment: Fragment) {
    private val repository = DeviceRepository()
    private val hubObjects = HubObjectsRepository()
    private val activity get() = fragment.requireActivity() as DeviceActivity

    /** The device as Realm holds it now. */
    fun device(): AXDevice? = repository.device(activity.hubId, activity.objectId).firstOrNull()

    /** Opens a screen of the device graph; the device the row hands on is the activity's own. */
    fun <T> open(@IdRes action: Int): (T) -> Unit = { fragment.findNavController().navigateSafe(action) }

    fun openUserGuide() = fragment.findNavController().navigateSafe(R.id.to_user_guide)

    /** Moves the device to one of the hub's rooms. */
    fun pickRoom() {
        val rooms = hubObjects.rooms(activity.hubId).toList()
        fragment.pick(R.string.room, rooms.map { it.roomName.orEmpty() }, rooms.indexOfFirst { it.objectId == device()?.roomIdBound }) {
            change(JSONObject().put("roomIdBound", rooms[it].objectId))
        }
    }

    /** Puts the device in one of the hub's groups. */
    fun pickGroup(@StringRes title: Int) {
        val groups = hubObjects.groups(activity.hubId).toList()
        fragment.pick(title, groups.map { it.groupName.orEmpty() }, groups.indexOfFirst { it.objectId == device()?.groupIdBound }) {
            change(JSONObject().put("groupIdBound", groups[it].objectId))
        }
    }

    /** Picks one of the options (string resources) for the device's field: option n is value n. */
    fun pickOption(@StringRes title: Int, field: String, options: List<Int>, current: Int?) =
        fragment.pick(title, options.map(fragment::getString), current ?: -1) { change(JSONObject().put(field, it)) }

    /** Turns the device's field off or on, picked as Off or On. */
    fun pickSwitch(@StringRes title: Int, field: String, current: Boolean?) =
        fragment.pick(title, listOf(R.string.off, R.string.on).map(fragment::getString), current?.let { if (it) 1 else 0 } ?: -1) {
            change(JSONObject().put(field, it == 1))
        }

    /** Sends the fields of the device that change. */
    fun change(fields: JSONObject) = repository.change(activity.hubId, activity.objectId, fields, ToastOnFailure())

    /** A code (the passcode or the duress code) typed in a dialog and sent as the device's field. */
    fun enterCode(@StringRes title: Int, field: String) {
        val input = EditText(fragment.requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            setHint(R.string.code_hint)
        }
        AlertDialog.Builder(fragment.requireContext()).setTitle(title).setView(input)
            .setPositiveButton(R.string.save) { _, _ ->
                if (input.text.isNotEmpty()) change(JSONObject().put(field, input.text.toString()))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Asks before unpairing the device; once the hub lets it go, its screens close. */
    fun unpair() {
        val name = device()?.deviceName.orEmpty()
        AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.unpair_device)
            .setMessage(fragment.getString(R.string.unpair_device_confirm, name))
            .setPositiveButton(R.string.unpair) { _, _ ->
                val screens = activity
                repository.remove(screens.hubId, screens.objectId, object : RequestCallback {
                    override fun onSuccess(response: RequestResponse) = AndroidUtils.runOnUiThread { screens.finish() }

                    override fun onFail(error: RequestError) = ToastOnFailure().onFail(error)

                    override fun onProgress(message: String) {}
                })
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** A name typed past its length limit was cut. */
    fun nameTooLong() = Toast.makeText(fragment.requireContext(), R.string.name_limit_exceeded, Toast.LENGTH_SHORT).show()

    /** A row whose screen the app doesn't hold: it only logs. */
    fun log(row: String) = Log.i("$row of device ${activity.objectId} on hub ${activity.hubId}")

    /** The button's false-press filter changed: the user keeps it, or goes back to the one it replaced. */
    fun confirmFalsePress(previous: FalsePressMode) {
        AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.falsePressFilter)
            .setMessage(R.string.false_press_changed)
            .setPositiveButton(R.string.keep, null)
            .setNegativeButton(R.string.undo) { _, _ -> change(JSONObject().put("falsePress", previous.ordinal)) }
            .show()
    }

    companion object {
        /** A sensitivity as the hub codes it: 0 low, 1 normal, 2 high. */
        val SENSITIVITIES = listOf(R.string.sensitivity_low, R.string.sensitivity_normal, R.string.sensitivity_high)
    }
}
