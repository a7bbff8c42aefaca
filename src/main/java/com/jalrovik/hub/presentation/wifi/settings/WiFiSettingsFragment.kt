/*
 * The joined network's settings: the IPv4 mode and addresses, saved through the cloud as they
 * change, and "forget this network", which closes the screen once the hub has left it.
 */
package com.jalrovik.hub.presentation.wifi.settings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.hub.presentation.wifi.settings.epoxy.WiFiSettingsController
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import com.jalrovik.utils.AndroidUtils
import unnamed.WiFiSettingsMviModel
import unnamed.whenEventFrom

/**
 * The model must be assigned before onViewCreated, because the controller callbacks and
 * renderState both use it.
 */
class WiFiSettingsFragment : BaseFragment() {

    lateinit var mviModel: WiFiSettingsMviModel

    /**
     * The controller is built on first access, which is onViewCreated's adapter assignment.
     */
    private val controller by lazy {
        // Each settings edit becomes a SettingsChanged intent, and the forget action becomes a
        // Forget intent; the model does the saving.
        WiFiSettingsController(
            { mviModel.process(WiFiSettingsMviModel.Intent.SettingsChanged(it)) },
            { mviModel.process(WiFiSettingsMviModel.Intent.Forget) },
        )
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hub_wifi, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.wifiRecycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        // A state with no data is skipped, so the list keeps the last data it showed.
        mviModel.renderState { state -> state.data?.let { controller.setData(it) } }
        // Events are one-shot, unlike the state: a failure toast or a close.
        whenEventFrom(mviModel) { event ->
            when (event) {
                is WiFiSettingsMviModel.Event.Failure ->
                    Toast.makeText(requireContext(), AndroidUtils.codeToMessage(event.code), Toast.LENGTH_LONG).show()
                // The screen closes only when the model reports Forgotten, not as soon as Forget
                // is tapped.
                WiFiSettingsMviModel.Event.Forgotten -> findNavController().popBackStack()
            }
        }
    }
}
