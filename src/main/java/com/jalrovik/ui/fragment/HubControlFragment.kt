/*
 * The dashboard's Control page: the hub's security state, live from Realm, and the buttons that arm
 * the hub, turn on its night mode and disarm it (sent as the group tiles send theirs, so troubled
 * devices open the arming dialog) or raise a panic (as the widget does).
 */
package com.jalrovik.ui.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.jalrovik.App
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXAccount
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXPanic
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.utils.AndroidUtils
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.ArmingController
import unnamed.HubSecurityClient
import unnamed.Log
import unnamed.PermissionUtils
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse

class HubControlFragment : BaseFragment() {
    private var hub: RealmResults<AXHub>? = null
    private val listener = RealmChangeListener<RealmResults<AXHub>> { update() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hub_control, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hubId = requireArguments().getInt("hubId")
        view.findViewById<View>(R.id.control_arm).setOnClickListener { sendArmCommand(hubId, ArmingController.ArmMode.ARM, 11111, null, false) }
        view.findViewById<View>(R.id.control_night_mode).setOnClickListener { sendArmCommand(hubId, ArmingController.ArmMode.PERIMETRAL_ARM, 11111, null, false) }
        view.findViewById<View>(R.id.control_disarm).setOnClickListener { sendArmCommand(hubId, ArmingController.ArmMode.DISARM, 11111, null, false) }
        view.findViewById<View>(R.id.control_panic).setOnClickListener { sendPanic() }
        hub = App.getRealm().where(AXHub::class.java).equalTo("objectId", hubId).findAll().also { it.addChangeListener(listener) }
        update()
    }

    /**
     * Shows the hub's state as the widget draws it: arming in two stages is armed; else, where the
     * widget reads the state with groups (firmware 206000 on, groups enabled), a perimeter one (4, 6)
     * is night mode and any but 0 armed; else the plain state: 1 armed, 2 night mode, else disarmed.
     */
    override fun update() {
        val hub = this.hub?.firstOrNull() ?: return
        val state = when {
            hub.twoStageArmingStatus.toInt() != 0 -> 1
            hub.firmWareVersion >= 206000 && hub.isGroupsEnabled -> when (hub.hubStateWithGroups.toInt()) { 0 -> 0; 4, 6 -> 2; else -> 1 }
            else -> hub.state
        }
        view?.findViewById<TextView>(R.id.control_state)?.setText(
            when (state) {
                1 -> R.string.hub_state_armed
                2 -> R.string.hub_state_night_mode
                else -> R.string.hub_state_disarmed
            }
        )
    }

    /** Raises a panic as the account's user, with the last stored location when the app may use it. */
    private fun sendPanic() {
        val account = App.getRealm().where(AXAccount::class.java).findFirst() ?: return
        val accountId = account.objectId
        val sessionUserId = account.sessionUserId
        val location = if (PermissionUtils.isPermissionsGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
            PermissionUtils.isPermissionsGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        ) App.getRealm().where(AXPanic::class.java).findFirst()?.location else null
        App.getConnectionManager().runWithConnection("Panic") {
            HubSecurityClient.getInstance().setPanic(hubId, accountId, sessionUserId, location, object : RequestCallback {
                override fun onSuccess(response: RequestResponse) = Log.i("Panic on hub $hubId")

                override fun onFail(error: RequestError) {
                    Log.e(error, "Cannot send panic for hub $hubId")
                    AndroidUtils.runOnUiThread { Toast.makeText(App.getContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show() }
                }

                override fun onProgress(message: String) = Log.i(message)
            })
            Unit
        }
    }

    override fun onDestroyView() {
        hub?.removeChangeListener(listener)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(hubId: Int) = HubControlFragment().apply { arguments = Bundle().apply { putInt("hubId", hubId) } }
    }
}
