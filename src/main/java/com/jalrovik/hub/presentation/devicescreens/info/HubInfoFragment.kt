/*
 * The hub info screen: the hub's state rows from Realm; its header's settings button opens the
 * hub's settings list, and a restore request goes to the cloud like a settings change.
 */
package com.jalrovik.hub.presentation.devicescreens.info

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.jalrovik.App
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.devicescreens.info.epoxy.HubInfoController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXAccount
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXUser
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.utils.AndroidUtils
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.json.JSONObject
import unnamed.Hub
import unnamed.HubInfoContract
import unnamed.HubRepository
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.navigateSafe

/**
 * Rows come from the hub's Realm results and are redrawn on each change; button actions either
 * navigate within the hub graph or send a save.
 */
class HubInfoFragment : BaseFragment() {
    private val repository = HubRepository()
    /**
     * Held so the listener added in onViewCreated can be removed in onDestroyView.
     */
    private var hub: RealmResults<AXHub>? = null
    /**
     * Any change to the hub's results redraws the whole list.
     */
    private val listener = RealmChangeListener<RealmResults<AXHub>> { render() }

    /**
     * Built on first use in onCreateView; the malfunction callback shows its given message in a
     * plain dialog.
     */
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        HubInfoController(
            context = requireContext(),
            onSettingsClicked = { findNavController().navigateSafe(R.id.to_settings) },
            onMalfunctionClicked = { AlertDialog.Builder(requireContext()).setTitle(R.string.malfunction).setMessage(it).show() },
            onResetClicked = { repository.save(hubId, JSONObject().put("resetRequired", false), RestoreCallback) },
            onEthernetInfoClicked = { findNavController().navigateSafe(R.id.to_ethernet) },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // hubId must be set before the repository query below.
        hubId = (requireActivity() as InHubContextActivity).deviceHubId
        // Added here and removed in onDestroyView, so each view has exactly one listener.
        hub = repository.hub(hubId).also { it.addChangeListener(listener) }
        // The listener fires only on changes, so the first draw is done here.
        render()
    }

    private fun render() {
        // Results with no hub leave the list as it was.
        val current = hub?.firstOrNull() ?: return
        // The hub's own users may open its settings.
        val sessionUserId = App.getRealm().where(AXAccount::class.java).findFirst()?.sessionUserId
        // isUser is true only when the session user is among the users bound to this hub.
        val isUser = App.getRealm().where(AXUser::class.java).equalTo("hubIdBound", hubId).findAll().any { it.objectId == sessionUserId }
        // Users get EDIT permission; everyone else gets null.
        controller.setData(HubInfoContract.HubInfoData(Hub.from(current), HubInfoContract.EditPermission.EDIT.takeIf { isUser }, false))
    }

    override fun onDestroyView() {
        // Removed before super so no change redraws a view being destroyed.
        hub?.removeChangeListener(listener)
        super.onDestroyView()
    }

    /** The restore's outcome comes back through Realm; a refused one shows its message. */
    private object RestoreCallback : RequestCallback {
        /**
         * Success needs no action; the hub's new state reaches the screen through Realm.
         */
        override fun onSuccess(response: RequestResponse) {}
        override fun onFail(error: RequestError) = AndroidUtils.runOnUiThread {
            // The app context is used because this object is not tied to the fragment, so the
            // message shows even after the screen is gone.
            Toast.makeText(App.getContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show()
        }
        override fun onProgress(message: String) {}
    }
}
