/*
 * The auto bypass screen's state, read from the hub. With intrusion confirmation on, the bypass
 * timer should equal the confirmation timer; a compliant hub bypasses after 30 minutes at least.
 */
package unnamed

import com.jalrovik.realm.model.AXHub

class AutoBypassContract {
    data class State(
        val bypassSettings: HubModel.Bypass.SettingsData,
        val showTimerDoesNotMatchVerification: Boolean,
        val showTimerNonPdWarning: Boolean,
    ) {
        companion object {
            fun from(hub: AXHub): State {
                val settings = HubModel.Bypass.SettingsData.from(hub)
                val timer = settings.autoBypassTimer.toInt()
                return State(
                    settings,
                    hub.isVerificationEnabled && timer != 0 && timer != hub.verificationTimeout,
                    timer in 1 until 30,
                )
            }
        }
    }
}
