/*
 * The Ethernet settings screen: the adapter, its connection type and static addresses.
 */
package com.jalrovik.presentation.hub.settings.ethernet

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.ethernet.epoxy.EthernetSettingsController
import com.jalrovik.realm.model.AXHub
import unnamed.EthernetSettingsState

/**
 * Shows the hub's Ethernet state and saves every change.
 */
class EthernetSettingsFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // Turning the adapter on or off and changing the addresses both save their object's full
        // JSON.
        EthernetSettingsController(onEthernetEnabled = { save(it.toJson()) }, onSettingsChanged = { save(it.toJson()) })
    }

    /**
     * Each render rebuilds the state from the hub alone.
     */
    override fun render(hub: AXHub) = controller.setData(EthernetSettingsState.Data.from(hub))
}
