/*
 * Renders a user's notification settings screen as an Epoxy model list from a
 * UserNotificationsState, and reports each switch toggle back through callbacks instead of
 * changing any state itself. buildModels checks that the data is loaded and has a user, stores
 * both in fields, and opens one container. Inside it, an optional event-visibility section comes
 * first, then one of two layouts chosen by the settings subtype. The Current layout groups
 * switches by channel (push, SMS, call); the Legacy layout groups them by event category, with one
 * switch per channel. Every switch's checked value comes from the data passed in. Its listener
 * sends a copy of the settings or user with one field changed.
 */
package com.jalrovik.hub.presentation.user.notifications.epoxy

import androidx.compose.runtime.internal.StabilityInferred
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import unnamed.ContainerBuilder
import unnamed.NotificationSettings
import unnamed.SpacingBuilder
import unnamed.User
import unnamed.UserNotificationsState
import unnamed.containerContent
import unnamed.footer
import unnamed.header
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import unnamed.sectionRegular
import kotlin.properties.ReadOnlyProperty

/**
 * Both callbacks receive complete replacement objects, never partial changes.
 * onNotificationSettingsChanged gets a whole NotificationSettings with one flag flipped.
 * onUserChanged gets a whole User with updated permissions. The owner of this controller decides
 * whether to persist the change and supply new data.
 */
@StabilityInferred(parameters = 0)
class UserNotificationsSettingsController(
    private val onNotificationSettingsChanged: (NotificationSettings) -> Unit,
    private val onUserChanged: (User) -> Unit
) : BaseTypedEpoxyController<UserNotificationsState>() {
    /**
     * Assigned at the start of each loaded build, before any helper runs. The helpers read the
     * visibility flags and settings from it, so they must only be called from inside buildModels
     * after this assignment. Otherwise Kotlin throws for an uninitialized lateinit property.
     */
    private lateinit var currentData: UserNotificationsState
    /**
     * Holds the user from the latest build. The event-visibility switch listener reads this field
     * when it is clicked, not when it is built, so a click always applies to the most recently
     * rendered user.
     */
    private lateinit var user: User

    /**
     * A null or not-yet-loaded state adds no models at all, so the list shows nothing until loaded
     * data arrives.
     */
    override fun buildModels(data: UserNotificationsState?) {
        if (data != null && data.isLoaded) {
            // Stored before the user null check, so a loaded state without a user still replaces
            // currentData even though nothing is rendered.
            currentData = data

            // The local val shadows the field; return leaves buildModels entirely, so a missing
            // user yields an empty list rather than a settings list without the visibility switch.
            val user = data.user ?: return
            this.user = user

            // The helpers are ContainerBuilder extensions, so they only work as calls inside this
            // block. Their call order here fixes the section order: visibility first, then the
            // settings.
            containerContent {
                if (currentData.canManageEventVisibility) {
                    buildEventVisibilityPart()
                }
                // The runtime subtype of the settings selects the whole layout. Each helper
                // receives the narrowed type, so its listeners can copy that subtype's own fields.
                when (currentData.settings) {
                    is NotificationSettings.Current -> buildNewNotificationSettings()
                    is NotificationSettings.Legacy -> buildLegacyNotificationSettings()
                }
            }
        }
    }

    /**
     * Builds up to three channel sections, each shown only when its isXVisible flag is set. If all
     * three flags are false, nothing is added for the settings. Every listener copies the settings
     * of the latest build when it fires, so a toggle keeps the changes made since its row was built.
     */
    private fun ContainerBuilder.buildNewNotificationSettings() {
        val settings by ReadOnlyProperty<Any?, NotificationSettings.Current> { _, _ -> currentData.settings as NotificationSettings.Current }
        if (currentData.isPushVisible) {
            // The push section has a header row, four switches that are always present, and two
            // optional switches that depend on feature availability.
            sectionRegular {
                header {
                    TitleLeftAlignModel_()
                        .id("Push")
                        .headerText(R.string.push)
                        .automationId(R.id.userNotificationSettingsPushHeader)
                        .also { add(it) }
                }

                // Epoxy ids such as "pushAlarms" identify models across rebuilds, so they must
                // stay unique within the whole controller. The SMS and call sections use different
                // prefixes for that reason.
                SettingsSwitchModel_()
                    .id("pushAlarms")
                    .title(R.string.alarm_events_notifications)
                    .subtitle(R.string.alarm_events_notifications_descr)
                    .checked(settings.push.alarms)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsAlertsPush)
                    .onSwitchCheckedChanged {
                        // Example: turning this switch off sends settings.copy(push =
                        // push.copy(alarms = false)). The other push flags and the sms and call
                        // groups keep their current values.
                        onNotificationSettingsChanged(settings.copy(push = settings.push.copy(alarms = it)))
                    }.also { add(it) }

                SettingsSwitchModel_()
                    .id("pushMalfunctions")
                    .title(R.string.malfunctions)
                    .subtitle(R.string.malfunction_events_notifications_descr)
                    .checked(settings.push.malfunctions)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsMalfunctionPushToggle)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(
                            settings.copy(
                                push = settings.push.copy(
                                    malfunctions = it
                                )
                            )
                        )
                    }.also { add(it) }

                SettingsSwitchModel_()
                    .id("pushSecurity")
                    .title(R.string.arm_disarm)
                    .subtitle(R.string.arm_disarm_events_notific_descr)
                    .checked(settings.push.security)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsArmingPush)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(settings.copy(push = settings.push.copy(security = it)))
                    }.also { add(it) }

                // Called "system events" when other event groups get their own switches
                SettingsSwitchModel_()
                    .id("pushEvents")
                    .title(
                        when {
                            // The "system events" label is used when either extra group is
                            // available. Example: isNonSecurityAlertsAvailable false and
                            // isAutomationDevicesAvailable true still gives
                            // system_events_notifications. Only both false falls back to the plain
                            // events label.
                            currentData.isNonSecurityAlertsAvailable -> R.string.system_events_notifications
                            currentData.isAutomationDevicesAvailable -> R.string.system_events_notifications
                            else -> R.string.events
                        }
                    )
                    .subtitle(
                        when {
                            // The subtitle follows the same two-flag rule as the title, so label
                            // and description always change together.
                            currentData.isNonSecurityAlertsAvailable -> R.string.system_events_notifications_descr
                            currentData.isAutomationDevicesAvailable -> R.string.system_events_notifications_descr
                            else -> R.string.events_notifications_descr
                        }
                    )
                    .checked(settings.push.events)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsEventsPush)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(settings.copy(push = settings.push.copy(events = it)))
                    }.also { add(it) }

                // Shown only when non-security alerts are available, which is also one of the
                // conditions that renames the events switch above.
                if (currentData.isNonSecurityAlertsAvailable) {
                    SettingsSwitchModel_()
                        .id("pushNonSecurityAlerts")
                        .title(R.string.other_events_notifications)
                        .subtitle(R.string.other_events_notifications_descr)
                        .checked(settings.push.nonSecurityAlerts)
                        .showBottomBorder(true)
                        .automationId(R.id.userNotificationSettingsNonSecurityAlertsPush)
                        .onSwitchCheckedChanged {
                            onNotificationSettingsChanged(
                                settings.copy(
                                    push = settings.push.copy(nonSecurityAlerts = it)
                                )
                            )
                        }.also { add(it) }
                }

                // Shown only when automation devices are available; together with the previous
                // switch, push can show four, five or six category switches.
                if (currentData.isAutomationDevicesAvailable) {
                    SettingsSwitchModel_()
                        .id("pushAutomationDevices")
                        .title(R.string.automation_events_notifications)
                        .subtitle(R.string.automation_events_notifications_descr)
                        .checked(settings.push.automationDevices)
                        .showBottomBorder(true)
                        .automationId(R.id.userNotificationSettingsAutomationDevicesPush)
                        .onSwitchCheckedChanged {
                            onNotificationSettingsChanged(
                                settings.copy(
                                    push = settings.push.copy(automationDevices = it)
                                )
                            )
                        }.also { add(it) }
                }
            }
        }
        // Unlike push, the SMS section always shows all six category switches. Its events switch
        // always uses the system events wording, whatever the availability flags are.
        if (currentData.isSmsVisible) {
            sectionRegular {
                header {
                    TitleLeftAlignModel_()
                        .id("sms")
                        .headerText(R.string.sms)
                        .automationId(R.id.userNotificationSettingsSmsHeader)
                        .also { add(it) }
                }

                SettingsSwitchModel_()
                    .id("smsAlarms")
                    .title(R.string.alarm_events_notifications)
                    .subtitle(R.string.alarm_events_notifications_descr)
                    .checked(settings.sms.alarms)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsAlertsSms)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(settings.copy(sms = settings.sms.copy(alarms = it)))
                    }.also { add(it) }

                SettingsSwitchModel_()
                    .id("smsMalfunctions")
                    .title(R.string.malfunctions)
                    .subtitle(R.string.malfunction_events_notifications_descr)
                    .checked(settings.sms.malfunctions)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsMalfunctionSmsToggle)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(settings.copy(sms = settings.sms.copy(malfunctions = it)))
                    }.also { add(it) }

                SettingsSwitchModel_()
                    .id("smsSecurity")
                    .title(R.string.arm_disarm)
                    .subtitle(R.string.arm_disarm_events_notific_descr)
                    .checked(settings.sms.security)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsArmingSms)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(settings.copy(sms = settings.sms.copy(security = it)))
                    }.also { add(it) }

                SettingsSwitchModel_()
                    .id("smsEvents")
                    .title(R.string.system_events_notifications)
                    .subtitle(R.string.system_events_notifications_descr)
                    .checked(settings.sms.events)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsEventsSms)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(settings.copy(sms = settings.sms.copy(events = it)))
                    }.also { add(it) }

                SettingsSwitchModel_()
                    .id("smsNonSecurityAlerts")
                    .title(R.string.other_events_notifications)
                    .subtitle(R.string.other_events_notifications_descr)
                    .checked(settings.sms.nonSecurityAlerts)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsNonSecurityAlertsSms)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(
                            settings.copy(
                                sms = settings.sms.copy(
                                    nonSecurityAlerts = it
                                )
                            )
                        )
                    }.also { add(it) }

                SettingsSwitchModel_()
                    .id("smsAutomationDevices")
                    .title(R.string.automation_events_notifications)
                    .subtitle(R.string.automation_events_notifications_descr)
                    .checked(settings.sms.automationDevices)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsAutomationDevicesSms)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(
                            settings.copy(
                                sms = settings.sms.copy(automationDevices = it)
                            )
                        )
                    }.also { add(it) }
            }
        }

        // The call section offers only the alarm category; no other call flag can be changed from
        // this layout.
        if (currentData.isCallVisible) {
            sectionRegular {
                header {
                    TitleLeftAlignModel_()
                        .id("Call")
                        .headerText(R.string.call)
                        .automationId(R.id.userNotificationSettingsCallHeader)
                        .also { add(it) }
                }

                SettingsSwitchModel_()
                    .id("callAlarms")
                    .title(R.string.alarm_events_notifications)
                    .subtitle(R.string.alarm_events_notifications_descr)
                    .checked(settings.call.alarms)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsAlertsCalls)
                    .onSwitchCheckedChanged {
                        // Example: turning this on sends settings.copy(call = call.copy(alarms =
                        // true)), leaving push and sms as they are.
                        onNotificationSettingsChanged(settings.copy(call = settings.call.copy(alarms = it)))
                    }.also { add(it) }
            }
        }
    }

    /**
     * Builds one section that lists the categories malfunctions, alerts, events and arming in that
     * order, each with a title row and per-channel switches. SMS switches are always present. Push
     * switches depend on isPushVisible, and a call switch appears only under alerts when
     * isCallVisible is set. Some automation ids match those of the Current layout. Only one layout
     * is built per pass, so they never appear together. Listeners copy the settings of the latest
     * build, as in the Current layout.
     */
    private fun ContainerBuilder.buildLegacyNotificationSettings() {
        val settings by ReadOnlyProperty<Any?, NotificationSettings.Legacy> { _, _ -> currentData.settings as NotificationSettings.Legacy }
        sectionRegular {
            // Category titles here are plain rows rather than a section header. The first title
            // has no extra top spacing because it opens the section.
            TitleLeftAlignModel_()
                .id("malfunctionTitle")
                .headerText(R.string.malfunctions)
                .automationId(R.id.userNotificationSettingsMalfunctionHeader)
                .also { add(it) }

            // Toggling sends settings.copy(malfunctions = malfunctions.copy(sms = it)), so only
            // the SMS flag of the malfunctions group changes.
            SettingsSwitchModel_()
                .id("malfunctionSms")
                .title(R.string.sms)
                .checked(settings.malfunctions.sms)
                .showBottomBorder(true)
                .automationId(R.id.userNotificationSettingsMalfunctionSmsToggle)
                .onSwitchCheckedChanged {
                    onNotificationSettingsChanged(
                        settings
                            .copy(malfunctions = settings.malfunctions.copy(sms = it))
                    )
                }.also { add(it) }

            if (currentData.isPushVisible) {
                SettingsSwitchModel_()
                    .id("malfunctionPush")
                    .title(R.string.push)
                    .checked(settings.malfunctions.push)
                    .showBottomBorder(true)
                    .automationId(R.id.userNotificationSettingsMalfunctionPushToggle)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(
                            settings
                                .copy(malfunctions = settings.malfunctions.copy(push = it))
                        )
                    }.also { add(it) }
            }

            // The top spacing of row_unrelated visually separates this category from the switches
            // of the previous one. The later titles repeat it for the same reason.
            TitleLeftAlignModel_()
                .id("alertsTitle")
                .headerText(R.string.alerts)
                .automationId(R.id.userNotificationSettingsAlertsTitle)
                .spacing(SpacingBuilder().apply { setTop(R.dimen.row_unrelated) }.build())
                .also { add(it) }

            // Call is offered for alerts only, and listed before SMS and push in this group.
            if (currentData.isCallVisible) {
                SettingsSwitchModel_()
                    .id("alertsCall")
                    .title(R.string.call)
                    .automationId(R.id.userNotificationSettingsAlertsCalls)
                    .checked(settings.alerts.call)
                    .showBottomBorder(true)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(
                            settings.copy(alerts = settings.alerts.copy(call = it))
                        )
                    }
                    .also { add(it) }
            }

            SettingsSwitchModel_()
                .id("alertsSms")
                .title(R.string.sms)
                .checked(settings.alerts.sms)
                .automationId(R.id.userNotificationSettingsAlertsSms)
                .showBottomBorder(true)
                .onSwitchCheckedChanged {
                    onNotificationSettingsChanged(
                        settings
                            .copy(alerts = settings.alerts.copy(sms = it))
                    )
                }.also { add(it) }

            if (currentData.isPushVisible) {
                SettingsSwitchModel_()
                    .id("alertsPush")
                    .title(R.string.push)
                    .checked(settings.alerts.push)
                    .automationId(R.id.userNotificationSettingsAlertsPush)
                    .showBottomBorder(true)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(
                            settings
                                .copy(alerts = settings.alerts.copy(push = it))
                        )
                    }.also { add(it) }
            }

            // This title sets no automation id, unlike the other category titles in this section.
            TitleLeftAlignModel_()
                .id("eventsTitle")
                .headerText(R.string.events)
                .spacing(SpacingBuilder().apply { setTop(R.dimen.row_unrelated) }.build())
                .also { add(it) }

            // Example: switching SMS off for events sends settings.copy(events = events.copy(sms =
            // false)); the push flag of events keeps its value.
            SettingsSwitchModel_()
                .id("eventsSms")
                .title(R.string.sms)
                .checked(settings.events.sms)
                .automationId(R.id.userNotificationSettingsEventsSms)
                .showBottomBorder(true)
                .onSwitchCheckedChanged {
                    onNotificationSettingsChanged(
                        settings
                            .copy(events = settings.events.copy(sms = it))
                    )
                }
                .also { add(it) }

            if (currentData.isPushVisible) {
                SettingsSwitchModel_()
                    .id("eventsPush")
                    .title(R.string.push)
                    .checked(settings.events.push)
                    .automationId(R.id.userNotificationSettingsEventsPush)
                    .showBottomBorder(true)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(
                            settings
                                .copy(events = settings.events.copy(push = it))
                        )
                    }.also { add(it) }
            }

            // The arming category is last, again with a title, an SMS switch that is always shown
            // and a push switch gated by isPushVisible.
            TitleLeftAlignModel_()
                .id("armingTitle")
                .headerText(R.string.arm_disarm)
                .automationId(R.id.userNotificationSettingsArmingTitle)
                .spacing(SpacingBuilder().apply { setTop(R.dimen.row_unrelated) }.build())
                .also { add(it) }

            SettingsSwitchModel_()
                .id("armingSms")
                .title(R.string.sms)
                .checked(settings.arming.sms)
                .showBottomBorder(true)
                .automationId(R.id.userNotificationSettingsArmingSms)
                .onSwitchCheckedChanged {
                    // Only arming.sms changes; malfunctions, alerts and events are passed through
                    // as they are.
                    onNotificationSettingsChanged(settings.copy(arming = settings.arming.copy(sms = it)))
                }.also { add(it) }

            if (currentData.isPushVisible) {
                SettingsSwitchModel_()
                    .id("armingPush")
                    .title(R.string.push)
                    .checked(settings.arming.push)
                    .automationId(R.id.userNotificationSettingsArmingPush)
                    .showBottomBorder(true)
                    .onSwitchCheckedChanged {
                        onNotificationSettingsChanged(
                            settings.copy(
                                arming = settings.arming.copy(push = it)
                            )
                        )
                    }
                    .also { add(it) }
            }
        }
    }

    /**
     * Adds one section with the event-visibility switch and an explanatory footer. It is only
     * called when currentData.canManageEventVisibility is true.
     */
    private fun ContainerBuilder.buildEventVisibilityPart() {
        sectionRegular {
            // The checked value compares the nullable chain with true, so a false flag shows the
            // switch off. Any null along the chain also shows it off.
            SettingsSwitchModel_()
                .id("view notifications")
                .checked(currentData.user?.permissions?.eventVisibility == true)
                .itemEnabled(true)
                .automationId(R.id.userSettingViewNotifications)
                .title(R.string.view_notifications_title)
                .onSwitchCheckedChanged {
                    // Example: with eventVisibility false, turning the switch on passes
                    // user.withPermission(permissions.copy(eventVisibility = true)) to
                    // onUserChanged. The user comes from the field set in the latest build.
                    onUserChanged(user.withPermission(user.permissions.copy(eventVisibility = it)))
                }.also { add(it) }

            // The description sits in the section footer, below the switch, rather than as a
            // subtitle on the switch itself.
            footer {
                CommentModel_()
                    .id("view notifications description")
                    .label(R.string.view_notifications_descr)
                    .also { add(it) }
            }
        }
    }
}
