/*
 * A user's notification settings on the hub: newer hubs set each event category per channel
 * (Current), older ones each channel per event kind (Legacy).
 */
package unnamed

sealed class NotificationSettings {
    data class Current(val push: Categories, val sms: Categories, val call: Calls) : NotificationSettings()

    data class Legacy(
        val malfunctions: Channels,
        val alerts: AlertChannels,
        val events: Channels,
        val arming: Channels,
    ) : NotificationSettings()

    data class Categories(
        val alarms: Boolean,
        val malfunctions: Boolean,
        val security: Boolean,
        val events: Boolean,
        val nonSecurityAlerts: Boolean,
        val automationDevices: Boolean,
    )

    data class Calls(val alarms: Boolean)

    data class Channels(val sms: Boolean, val push: Boolean)

    data class AlertChannels(val call: Boolean, val sms: Boolean, val push: Boolean)
}
