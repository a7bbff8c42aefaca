/*
 * Base of the hub settings screens whose controller has no model of its own: the list shows the
 * state built from the hub of the HubActivity, read live from Realm, and save sends the changed
 * settings to the cloud; its answer comes back through Realm and re-renders the list.
 */
package com.jalrovik.presentation.hub.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.realm.model.AXHub
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.json.JSONObject
import unnamed.HubRepository
import unnamed.ToastOnFailure

abstract class HubSettingsScreenFragment : BaseFragment() {
    private val repository = HubRepository()
    private var hub: RealmResults<AXHub>? = null
    private val listener = RealmChangeListener<RealmResults<AXHub>> { render() }

    abstract val controller: EpoxyController

    /** Sets the controller's data from the hub. */
    abstract fun render(hub: AXHub)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hubId = (requireActivity() as InHubContextActivity).deviceHubId
        hub = repository.hub(hubId).also { it.addChangeListener(listener) }
        render()
    }

    private fun render() {
        hub?.firstOrNull()?.let(::render)
    }

    /** Sends the changed settings; a refused change shows its message and the stored settings again. */
    fun save(settings: JSONObject) {
        repository.save(hubId, settings, ToastOnFailure { if (isAdded) render() })
    }

    override fun onDestroyView() {
        hub?.removeChangeListener(listener)
        super.onDestroyView()
    }
}
