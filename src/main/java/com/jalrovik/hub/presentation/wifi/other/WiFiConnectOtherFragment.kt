/*
 * A network typed in by hand: its name, security, password and IPv4 settings; Connect sends the
 * hub to join it.
 */
package com.jalrovik.hub.presentation.wifi.other

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.hub.presentation.wifi.other.epoxy.WiFiConnectOtherController
import com.jalrovik.pro.R
import com.jalrovik.utils.AndroidUtils
import unnamed.Hub.Settings.Wifi
import unnamed.HubWifiRepository
import unnamed.RequestCallback
import unnamed.RequestError
import unnamed.RequestResponse
import unnamed.WiFiConnect

class WiFiConnectOtherFragment : Fragment(R.layout.fragment_hub_wifi) {

    private val repository = HubWifiRepository()
    private var password = ""
    /**
     * data is set in onViewCreated before the first render. Each edit from the controller replaces
     * it whole.
     */
    private lateinit var data: WiFiConnect.Data
    /**
     * The callbacks run in order: a settings edit stores the settings and re-renders, a password
     * edit stores the password, and an over-long input shows a toast.
     */
    private val controller: WiFiConnectOtherController = WiFiConnectOtherController(
        { wifi -> data = WiFiConnect.Data(wifi); render() },
        { password = it },
        { Toast.makeText(requireContext(), R.string.character_limit_exceeded, Toast.LENGTH_SHORT).show() },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hubId = (requireActivity() as InHubContextActivity).deviceHubId
        // If the hub or its Wi-Fi settings are missing, the method returns, and no list or button
        // is set up.
        val wifi = repository.hub(hubId)?.settings?.wifi ?: return
        // The form starts from the hub's Wi-Fi settings, but the network is replaced by a new one
        // that has only WPA2 set, with every other field left at Network's defaults.
        data = WiFiConnect.Data(wifi.copy(network = Wifi.Network(security = Wifi.Security.WPA2)))
        view.findViewById<RecyclerView>(R.id.wifiRecycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        render()
        view.findViewById<Button>(R.id.wifiAction).apply {
            visibility = View.VISIBLE
            setText(R.string.connect)
            setOnClickListener {
                // data.wifi is read at click time, so the latest edits are what gets sent.
                repository.save(hubId, data.wifi, password, object : RequestCallback {
                    override fun onSuccess(response: RequestResponse) {
                        // The answer can come after the fragment has left, so a detached fragment
                        // ignores it.
                        if (!isAdded) return
                        findNavController().popBackStack()
                    }

                    override fun onFail(error: RequestError) {
                        if (!isAdded) return
                        // The form stays open with its input, and the toast shows the message for
                        // the error code.
                        Toast.makeText(requireContext(), AndroidUtils.codeToMessage(error.code), Toast.LENGTH_LONG).show()
                    }

                    override fun onProgress(message: String) = Unit
                })
            }
        }
    }

    /**
     * The whole data object is pushed, and this runs on every settings edit as well as the first
     * render.
     */
    private fun render() {
        controller.setData(data)
    }
}
