/*
 * The hub's Wi-Fi networks: the adapter switch, the joined network (opens its settings), the
 * networks the hub sees (an open one is joined at once, a secured one asks for its password), and
 * "Other" for a network typed in by hand. The hub's settings come live from Realm; the list from
 * a scan asked of the hub when the screen opens.
 */
package com.jalrovik.hub.presentation.wifi.ssidlist

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.wifi.ssidlist.epoxy.WiFiListController
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXWifi
import com.jalrovik.utils.AndroidUtils
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.Hub.Settings.Wifi
import unnamed.HubWifiRepository
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.WiFiListScreen

class WiFiListFragment : Fragment(R.layout.fragment_hub_wifi) {

    private val repository = HubWifiRepository()
    /**
     * This state gathers the hub from Realm and the network list from the scan. Each update copies
     * it, so neither source overwrites the other.
     */
    private var state = WiFiListScreen.State()
    /**
     * The results are kept so that onDestroyView can remove the listener from the same object.
     */
    private var wifi: RealmResults<AXWifi>? = null
    /**
     * Any change to the hub's Wi-Fi records triggers a full re-render from the repository.
     */
    private val listener = RealmChangeListener<RealmResults<AXWifi>> { render() }

    /**
     * This goes through requireActivity, so it is only valid while the fragment is attached.
     */
    private val hubId get() = (requireActivity() as InHubContextActivity).deviceHubId

    /**
     * The adapter switch saves a copy of the current settings with isEnabled changed, and it is
     * ignored until a hub has been read.
     */
    private val controller = WiFiListController(
        { enabled -> state.hub?.let { save(it.settings.wifi.copy(isEnabled = enabled)) } },
        { findNavController().navigate(R.id.to_wifi_settings) },
        { ssid, security -> onNetworkClick(ssid, security) },
        { findNavController().navigate(R.id.to_wifi_other) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.wifiRecycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        // The listener is attached before the first render so that a change in between still
        // re-renders.
        wifi = repository.wifi(hubId).also { it.addChangeListener(listener) }
        render()
        // One scan runs per view creation. Its callback checks the view because it can arrive
        // after onDestroyView.
        repository.scan(hubId) { networks, error ->
            if (this@WiFiListFragment.view == null) return@scan
            // On an error, the last network list stays on screen.
            if (error != null) showError(error) else {
                state = state.copy(wifiList = networks)
                render()
            }
        }
    }

    override fun onDestroyView() {
        // Removing the listener stops Realm changes from rendering into a destroyed view.
        wifi?.removeChangeListener(listener)
        super.onDestroyView()
    }

    private fun render() {
        // The hub is re-read here instead of being taken from the RealmResults. isWiFiEnabled is
        // false when the hub or its Wi-Fi settings are missing.
        val hub = repository.hub(hubId)
        state = state.copy(hub = hub, isWiFiEnabled = hub?.settings?.wifi?.isEnabled == true)
        controller.setData(state)
    }

    private fun onNetworkClick(ssid: String, security: Wifi.Security) {
        // Until a hub has been read, taps on networks are ignored.
        val wifi = state.hub?.settings?.wifi ?: return
        // An open network is joined at once with no password, and it keeps the current IPv4
        // connection settings.
        if (security == Wifi.Security.OPEN) {
            save(wifi.copy(network = Wifi.Network(ssid = ssid, security = security, connection = wifi.network.connection)))
        } else {
            // The keys and the enum name here are exactly what WiFiConnectFragment reads back.
            findNavController().navigate(R.id.to_wifi_connect, bundleOf("ssid" to ssid, "security" to security.name))
        }
    }

    private fun save(wifi: Wifi) {
        // Success does nothing here; the new settings reach the screen through the Realm listener.
        repository.save(hubId, wifi, null, object : RequestCallback {
            override fun onSuccess(response: RequestResponse) = Unit
            override fun onFail(error: RequestError) = showError(error)
            override fun onProgress(message: String) = Unit
        })
    }

    private fun showError(error: RequestError) {
        Toast.makeText(requireContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show()
    }
}
