/*
 * The server connection screen's state, read from the hub.
 */
package unnamed

import com.jalrovik.realm.model.AXHub

/**
 * Each instance holds only the Content variant, which carries a hub's connection settings and
 * flags.
 */
sealed class ServerConnectionState {
    data class Content(
        val hubSettings: DeviceSettings.Hub.ServerConnection,
        val isHubNotYavir: Boolean,
        val connectionLossAvailable: Boolean,
    ) : ServerConnectionState() {
        companion object {
            /**
             * isHubNotYavir is the negation of the hub's isYavir flag, so a YAVIR hub gives false;
             * settings and connection-loss support come from the same hub.
             */
            fun from(hub: AXHub) = Content(DeviceSettings.Hub.ServerConnection.from(hub), !hub.isYavir, hub.isConnectionLossAvailable)
        }
    }
}
