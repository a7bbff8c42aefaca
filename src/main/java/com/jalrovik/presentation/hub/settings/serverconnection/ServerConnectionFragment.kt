/*
 * The server connection screen: offline alarm delay, ping interval and channel-loss notifications.
 */
package com.jalrovik.presentation.hub.settings.serverconnection

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.serverconnection.epoxy.ServerConnectionController
import com.jalrovik.realm.model.AXHub
import unnamed.ServerConnectionState

/**
 * Shows the hub's server connection settings. Every change saves the settings' JSON.
 */
class ServerConnectionFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The trailing lambda is the one change callback.
        ServerConnectionController(requireContext()) { save(it.toJson()) }
    }

    /**
     * The content is rebuilt from the hub on each render.
     */
    override fun render(hub: AXHub) = controller.setData(ServerConnectionState.Content.from(hub))
}
