/*
 * The monitoring station screen's state, read from the hub.
 */
package unnamed

import com.jalrovik.realm.model.AXHub

class MonitoringScreen {
    /**
     * Only from builds this state, and it copies the hub's flags once; a later change to the hub
     * shows only in a State built again with from.
     */
    data class State(
        val hubId: Int,
        val settings: HubSettings.Category.Settings,
        val isProtocolSupported: Boolean,
        val isIpSupported: Boolean,
        val isWifiDisabledDueToHw: Boolean,
        val isPeriodicTestSupported: Boolean,
        val isConnectOnDemandAvailable: Boolean,
        val isAlarmAsMalfunctionAvailable: Boolean,
        val isBritishStandardSupported: Boolean,
        val isSendPanicButtonLocationSupported: Boolean,
        val isReportZoneRestoreSupported: Boolean,
    ) {
        /** The ping interval the picker shows, in seconds. */
        val ping: Int get() = settings.pingInterval

        companion object {
            /**
             * Five flags take the one value hub.isCmsAvailable: periodic test, connect on demand,
             * alarm as malfunction, panic button location and zone restore. A hub without it turns
             * all five off together.
             */
            fun from(hub: AXHub) = State(
                hub.objectId, HubSettings.Category.Settings.from(hub), hub.isCmsProtocolSupported, hub.isCmsIpSupported, hub.isWifiDisabledDueToHw,
                hub.isCmsAvailable, hub.isCmsAvailable, hub.isCmsAvailable, hub.isBritishStandardSupported, hub.isCmsAvailable, hub.isCmsAvailable,
            )
        }
    }
}
