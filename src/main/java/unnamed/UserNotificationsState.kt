/*
 * The user notification settings screen's state.
 */
package unnamed

/**
 * As a data class, equals and copy cover all nine fields; user is the only one that may be null.
 */
data class UserNotificationsState(
    val isLoaded: Boolean,
    val user: User?,
    val canManageEventVisibility: Boolean,
    val settings: NotificationSettings,
    val isPushVisible: Boolean,
    val isSmsVisible: Boolean,
    val isCallVisible: Boolean,
    val isNonSecurityAlertsAvailable: Boolean,
    val isAutomationDevicesAvailable: Boolean,
)
