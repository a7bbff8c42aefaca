/*
 * The password of a secured network the user picked: Connect sends the hub to join it; the hub
 * joins when the password is right, and the list shows it as the current network.
 */
package com.jalrovik.hub.presentation.wifi.connect

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.wifi.connect.epoxy.WiFiConnectController
import com.jalrovik.pro.R
import com.jalrovik.utils.AndroidUtils
import unnamed.Hub.Settings.Wifi
import unnamed.HubWifiRepository
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.WiFiConnectScreen

class WiFiConnectFragment : Fragment(R.layout.fragment_hub_wifi) {

    private val repository = HubWifiRepository()
    /**
     * The password is kept here, starts empty and is replaced on each edit in the password field.
     */
    private var password = ""
    private val controller = WiFiConnectController { password = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hubId = (requireActivity() as InHubContextActivity).deviceHubId
        // WiFiListFragment.onNetworkClick passes the ssid and security.name. A missing security
        // falls back to WPA2, while an unrecognised name makes valueOf throw
        // IllegalArgumentException.
        val ssid = requireArguments().getString("ssid").orEmpty()
        val security = Wifi.Security.valueOf(requireArguments().getString("security") ?: "WPA2")
        // If there is no hub, the method returns before the list and button are set up, so the
        // screen stays empty.
        val hub = repository.hub(hubId) ?: return
        view.findViewById<RecyclerView>(R.id.wifiRecycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        // The data holds only the hub's name and the ssid, and it is set once per view.
        controller.setData(WiFiConnectScreen.State(hub.name, ssid))
        view.findViewById<Button>(R.id.wifiAction).apply {
            visibility = View.VISIBLE
            setText(R.string.connect)
            setOnClickListener {
                // The settings come from the hub read when the view was created, not from a fresh
                // read at click time.
                val wifi = hub.settings.wifi
                // Only the ssid and security change; the current IPv4 connection settings carry
                // over to the new network.
                val network = Wifi.Network(ssid = ssid, security = security, connection = wifi.network.connection)
                // The password travels beside the settings, not inside them.
                repository.save(hubId, wifi.copy(network = network), password, object : RequestCallback {
                    override fun onSuccess(response: RequestResponse) {
                        // The answer can arrive after the fragment has left, so a detached
                        // fragment ignores it.
                        if (!isAdded) return
                        // On success, the screen returns to the network list.
                        findNavController().popBackStack()
                    }

                    override fun onFail(error: RequestError) {
                        if (!isAdded) return
                        // On failure, the screen stays open so the password can be corrected, and
                        // the message is chosen by the error code.
                        Toast.makeText(requireContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show()
                    }

                    override fun onProgress(message: String) = Unit
                })
            }
        }
    }
}
