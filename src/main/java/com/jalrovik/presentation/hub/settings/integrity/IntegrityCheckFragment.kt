/*
 * The system integrity check screen: arm prevention, what the hub checks, and the override.
 */
package com.jalrovik.presentation.hub.settings.integrity

import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.integrity.epoxy.IntegrityCheckController
import com.jalrovik.realm.model.AXHub
import org.json.JSONObject
import unnamed.IntegrityCheckContract

/**
 * Shows the hub's integrity check settings. Both switches write the single armPreventionMode
 * value.
 */
class IntegrityCheckFragment : HubSettingsScreenFragment() {

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // The two switches share one key: prevention on gives 2 and off gives 0, while arming
        // permissions on gives 1 and off gives 2. Turning permissions off therefore stores the
        // same 2 as turning prevention on.
        IntegrityCheckController(
            onSettingsChanged = { save(it.toJson()) },
            armPreventionModeChanged = { save(JSONObject().put("armPreventionMode", if (it) 2 else 0)) },
            armingPermissionsChanged = { save(JSONObject().put("armPreventionMode", if (it) 1 else 2)) },
        )
    }

    /**
     * Each render rebuilds the state from the hub.
     */
    override fun render(hub: AXHub) = controller.setData(IntegrityCheckContract.State.from(hub))
}
