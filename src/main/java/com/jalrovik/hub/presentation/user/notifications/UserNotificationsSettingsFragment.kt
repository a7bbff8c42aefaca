/*
 * A hub user's notification settings (argument "userId"), from the user's settings: the user's
 * stored settings (Current: per channel; Legacy: per event kind), SMS and calls when the hub has
 * cellular, and the admin's event visibility switch; each change goes to the cloud and comes back
 * through Realm.
 */
package com.jalrovik.hub.presentation.user.notifications

import com.jalrovik.hub.presentation.user.notifications.epoxy.UserNotificationsSettingsController
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.user.HubUserRepository
import com.jalrovik.presentation.hub.settings.user.UserSettingsFragment
import com.jalrovik.realm.model.AXHub
import org.json.JSONObject
import unnamed.FeatureFlag
import unnamed.NotificationSettings
import unnamed.NotificationSettings.AlertChannels
import unnamed.NotificationSettings.Calls
import unnamed.NotificationSettings.Categories
import unnamed.NotificationSettings.Channels
import unnamed.ToastOnFailure
import unnamed.User
import unnamed.UserNotificationsState

/**
 * The hub-level render(hub) from HubSettingsScreenFragment runs on each Realm change of the hub,
 * so every save that the cloud accepts comes back here. Each edit sends only the part that
 * changed, together with the user's objectId.
 */
class UserNotificationsSettingsFragment : HubSettingsScreenFragment() {
    private val repository = HubUserRepository()
    /**
     * This is read from the arguments on every access. requireArguments throws if the fragment was
     * created without any.
     */
    private val userId: Int get() = requireArguments().getInt(UserSettingsFragment.ARG_USER_ID)

    /**
     * The controller is built once, on first access from onCreateView. The NONE mode means it
     * takes no lock, so it must only be touched from the main thread.
     */
    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        // A notification edit sends the whole settings object under "notifications". A user edit
        // sends only the eventVisibility flag.
        UserNotificationsSettingsController(
            onNotificationSettingsChanged = { send(JSONObject().put("notifications", toJson(it))) },
            onUserChanged = { send(JSONObject().put("eventVisibility", it.permissions.eventVisibility)) },
        )
    }

    override fun render(hub: AXHub) {
        // If Realm has no such user for this hub, the call returns without setData, and the list
        // keeps whatever it showed before.
        val user = repository.user(hub.objectId, userId) ?: return
        // If Realm holds no record of the signed-in user, me is null, and the null-safe check
        // below makes canManageEventVisibility false.
        val me = repository.me(hub.objectId)
        // Event visibility can be managed only by a master user, never for their own account, and
        // only while the feature flag is on. A missing "notifications" string parses as an empty
        // object.
        controller.setData(
            UserNotificationsState(
                isLoaded = true,
                user = User(user.objectId, User.Permissions(user.isEventVisibility)),
                canManageEventVisibility = me?.isMaster == true && me.objectId != user.objectId
                    && repository.isEnabled(FeatureFlag.NEW_EVENT_TYPES_3_ITERATION_ENABLED),
                settings = fromJson(JSONObject(user.notifications ?: "{}")),
                isPushVisible = true,
                isSmsVisible = hub.isGsmEnabled,
                isCallVisible = hub.isGsmEnabled,
                isNonSecurityAlertsAvailable = repository.isEnabled(FeatureFlag.NEW_EVENT_TYPES_2_ITERATION_ENABLED),
                isAutomationDevicesAvailable = repository.isEnabled(FeatureFlag.HOME_AUTOMATION),
            )
        )
    }

    /**
     * objectId tells the cloud which user the change is for, and hubId comes from the base class's
     * onViewCreated. A refused change only shows ToastOnFailure's message; the list changes again
     * only when Realm does.
     */
    private fun send(changes: JSONObject) = repository.save(hubId, changes.put("objectId", userId), ToastOnFailure())

    /**
     * The stored JSON picks the kind by the presence of an "alerts" key alone. For example,
     * {"alerts":{"push":true}} gives Legacy with only alerts.push on; every other part is empty,
     * so its flags are false.
     */
    private fun fromJson(json: JSONObject): NotificationSettings {
        // optBoolean returns false for a missing or non-boolean key.
        fun JSONObject.flag(name: String) = optBoolean(name)
        // A missing or non-object part becomes an empty object, so all of its flags read as false.
        fun part(name: String) = json.optJSONObject(name) ?: JSONObject()
        fun categories(name: String) = part(name).run {
            // The six category flags are read from one part, and any that are absent are false.
            Categories(flag("alarms"), flag("malfunctions"), flag("security"), flag("events"), flag("nonSecurityAlerts"), flag("automationDevices"))
        }
        fun channels(name: String) = part(name).run { Channels(flag("sms"), flag("push")) }
        // A user without stored settings has the Current kind with everything off.
        return if (json.has("alerts")) {
            // Legacy has three sms/push pairs (malfunctions, events, arming) and one alerts part
            // that adds call.
            NotificationSettings.Legacy(channels("malfunctions"), part("alerts").run { AlertChannels(flag("call"), flag("sms"), flag("push")) }, channels("events"), channels("arming"))
        } else {
            // Current has full categories for push and sms; calls carry only the alarms flag.
            NotificationSettings.Current(categories("push"), categories("sms"), Calls(part("call").flag("alarms")))
        }
    }

    /**
     * This writes the same keys that fromJson reads, so a round trip keeps the kind. Legacy gets
     * an "alerts" key and Current never does. Every flag is written explicitly, including false.
     */
    private fun toJson(settings: NotificationSettings): JSONObject {
        fun categories(c: Categories) = JSONObject().put("alarms", c.alarms).put("malfunctions", c.malfunctions).put("security", c.security)
            .put("events", c.events).put("nonSecurityAlerts", c.nonSecurityAlerts).put("automationDevices", c.automationDevices)
        fun channels(c: Channels) = JSONObject().put("sms", c.sms).put("push", c.push)
        // Each of the two kinds is written in full, never as a partial diff.
        return when (settings) {
            is NotificationSettings.Current -> JSONObject().put("push", categories(settings.push)).put("sms", categories(settings.sms))
                .put("call", JSONObject().put("alarms", settings.call.alarms))
            is NotificationSettings.Legacy -> JSONObject().put("malfunctions", channels(settings.malfunctions))
                .put("alerts", JSONObject().put("call", settings.alerts.call).put("sms", settings.alerts.sms).put("push", settings.alerts.push))
                .put("events", channels(settings.events)).put("arming", channels(settings.arming))
        }
    }
}
