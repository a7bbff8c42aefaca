/*
 * The auto bypass screen: after how long, or how many alarms, a device is bypassed.
 */
package com.jalrovik.presentation.hub.settings.autobypass

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.autobypass.epoxy.AutoBypassController
import com.jalrovik.realm.model.AXHub
import unnamed.AutoBypassContract

class AutoBypassFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        AutoBypassController(showAutoBypassCounter = true) { save(it.toJson()) }
    }

    override fun render(hub: AXHub) = controller.setData(AutoBypassContract.State.from(hub))
}
