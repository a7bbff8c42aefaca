/*
 * The user settings screen's state: the user's settings once loaded, and the app's and hub's
 * features that decide the notifications and privacy rows.
 */
package com.jalrovik.presentation.hub.settings.user

data class UserSettingsState(
    val userSettings: UserSettings?,
    val isIteration3Enabled: Boolean,
    val isPrivacySupported: Boolean,
)
