/*
 * Reset after alarm as it concerns one user of the hub: after which events the user may restore
 * the system.
 */
package unnamed

class ResetAfterAlarmSettings {
    data class UserPermissions(
        val restoreTamperAlarm: Boolean,
        val restoreUnconfirmedAlarm: Boolean,
        val restoreUnconfirmedHuAlarm: Boolean,
        val restoreConfirmedAlarm: Boolean,
        val restoreConfirmedHuAlarm: Boolean,
        val restoreExternalPowerFailure: Boolean,
        val restoreServerConnectionLoss: Boolean,
        val restoreOtherMalfunctions: Boolean,
    )
}
