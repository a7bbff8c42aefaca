/*
 * Builds the list of rows for one hub user's settings screen from a UserSettingsState, using the
 * shared Epoxy design-system models. Each row appears only when a flag on the user's permissions
 * (or on the state) allows it. Switch rows never change settings in place: they send a modified
 * copy of the current UserSettings to onSettingsChanged, and the caller is expected to push new
 * state back in. Navigation rows and buttons only call the matching injected lambda. The rows
 * appear in the order the code builds them: role, notifications, privacy, permissions, passcode,
 * reset, the destructive buttons, and then the footer.
 */
package com.jalrovik.presentation.hub.settings.user.epoxy

import android.view.Gravity
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.ButtonType
import com.jalrovik.athenadesign.epoxy.buttons.rowButton
import com.jalrovik.athenadesign.epoxy.comment.comment
import unnamed.SpacingSize as SizeBuilder
import unnamed.SpacingBuilder
import com.jalrovik.athenadesign.epoxy.commons.spacingItem
import com.jalrovik.athenadesign.epoxy.info.infoFooter
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.athenadesign.epoxy.settings.settingsSwitch
import com.jalrovik.athenadesign.epoxy.title.titleLeftAlign
import com.jalrovik.presentation.hub.settings.user.GuestUser
import com.jalrovik.presentation.hub.settings.user.UserSettings
import com.jalrovik.presentation.hub.settings.user.UserSettingsState
import com.jalrovik.pro.R
import java.security.SecureRandom

/**
 * Holds no settings state except currentData, which is refreshed on every build. Every user action
 * leaves through one of the constructor lambdas, so the screen that owns this controller decides
 * how edits are saved and how navigation happens.
 */
class UserSettingsController(
    private val onSettingsChanged: (UserSettings) -> Unit,
    private val addKey: (isNewKey: Boolean) -> Unit,
    private val openGroups: () -> Unit,
    private val cancelAccess: () -> Unit,
    private val passcodeSettings: () -> Unit,
    private val restorationAfterAlarm: () -> Unit,
    private val deleteUser: () -> Unit,
    private val openNotificationsSettings: () -> Unit
) : BaseTypedEpoxyController<UserSettingsState>() {
    /**
     * Read only by the BLE access switch, which needs a fresh random key id each time access is
     * turned on.
     */
    val random = SecureRandom()

    /**
     * Set at the start of each build that has user settings. The switch callbacks read this
     * property when they fire, not a value captured during an earlier build, so each edit is
     * applied to the latest settings. If no build has had non-null settings, no rows exist yet, so
     * no callback can reach the uninitialised property.
     */
    lateinit var currentData: UserSettings

    /**
     * Every model gets a fixed string id that is unique within one build, so Epoxy can diff builds
     * and update only the rows that changed. Rows that are left out simply drop from the list.
     */
    override fun buildModels(data: UserSettingsState) {
        data.apply {
            // When userSettings is null the build adds no models at all and currentData keeps
            // whatever it held before.
            userSettings?.also { userSettings ->

                currentData = userSettings

                // The role section appears only when the admin switch is supported. Its presence
                // also affects the top spacing of the privacy switch and of the permissions header
                // further down.
                if (currentData.permissions.adminSwitchSupported) {
                    titleLeftAlign {
                        id("user role heading")
                        automationId(R.id.userRoleHeadingTile)
                        headerText(R.string.user_role)
                    }

                    settingsSwitch {
                        id("admin")
                        checked(currentData.isMasterUser)
                        itemEnabled(true)
                        automationId(R.id.userSettingAdminToggle)
                        title(R.string.admin)
                        // Only isMasterUser changes. Every other field is carried over by the
                        // data-class copy.
                        onSwitchCheckedChanged { checked ->
                            onSettingsChanged(currentData.copy(isMasterUser = checked))
                        }
                    }
                }

                // The notifications row is also offered to users who may see event alarms, but
                // only when the state's isIteration3Enabled flag is also set.
                val eventAlarmVisibility =
                    currentData.permissions.eventVisibility && isIteration3Enabled
                // The row needs either of the two conditions, not both.
                if (currentData.permissions.editNotificationPermissions || eventAlarmVisibility) {
                    settingsNavigationTitlePrimary {
                        id("notificationsSettings")
                        title(R.string.manage_notifications)
                        automationId(R.id.userSettingNotifications)
                        onClicked(openNotificationsSettings)
                    }
                }
                // Computed here because it decides both whether the privacy rows appear and,
                // later, whether the permissions header gets extra top spacing. A GuestUser never
                // gets the privacy switch, whatever its permission flags say.
                val isPrivacyAvailable = isPrivacySupported &&
                        currentData.permissions.changeUserPermissions &&
                        currentData !is GuestUser

                if (isPrivacyAvailable) {
                    settingsSwitch {
                        id("privacy toggle")
                        checked(currentData.permissions.hasPrivacySettingsAccess)

                        automationId(R.id.userSettingPrivacy)
                        title(R.string.privacy_management_title)
                        // The switch can be visible yet greyed out. Being shown depends on
                        // isPrivacyAvailable, while being usable depends on
                        // privacySwitchSupported.
                        itemEnabled(currentData.permissions.privacySwitchSupported)
                        // withPermission swaps in a new permissions object with only
                        // hasPrivacySettingsAccess changed, keeping the other permission flags as
                        // they are.
                        onSwitchCheckedChanged { checked ->
                            onSettingsChanged(
                                currentData.withPermission(
                                    currentData.permissions.copy(hasPrivacySettingsAccess = checked)
                                )
                            )
                        }
                        // Adds top spacing to the switch only when a row was drawn above it. For
                        // example, with neither the admin switch nor the notifications row, the
                        // privacy switch starts the list with no gap.
                        val isAnyProUserSettingVisible = listOf(
                            currentData.permissions.adminSwitchSupported,
                            currentData.permissions.editNotificationPermissions,
                            eventAlarmVisibility
                        ).any { it }
                        if (isAnyProUserSettingVisible) {
                            spacing(SpacingBuilder().apply {
                                setTop(R.dimen.custom_regular)
                            }.build())
                        }
                    }

                    // The explanation line sits right under the privacy switch. It uses a smaller
                    // description gap, not the regular section gap.
                    comment {
                        id("privacy toggle description")
                        automationId(R.id.userSettingPrivacyDescription)
                        label(R.string.privacy_management_desc)
                        spacing(SpacingBuilder().apply {
                            setTop(R.dimen.row_description_top)
                        }.build())
                    }
                }

                // The whole permissions section, including the key button and the groups row,
                // depends on changeUserPermissions. Rows that each have their own flag stay hidden
                // when that flag is false, even if this one is true.
                if (currentData.permissions.changeUserPermissions) {
                    val isAnyUserSettingVisible = listOf(
                        isPrivacyAvailable,
                        currentData.permissions.adminSwitchSupported,
                        currentData.permissions.editNotificationPermissions,
                        eventAlarmVisibility
                    ).any { it }

                    titleLeftAlign {
                        id("permissions")
                        headerText(R.string.permissions)
                        automationId(R.id.userSettingPermissionHeader)
                        // The header gets the regular top gap only when one of the earlier rows
                        // was drawn. Otherwise it is the first item and needs no gap.
                        if (isAnyUserSettingVisible)
                            spacing(SpacingBuilder().apply {
                                setTop(R.dimen.custom_regular)
                            }.build())
                    }

                    if (currentData.permissions.systemSettingSupported) {
                        settingsSwitch {
                            id("system_settings")
                            checked(currentData.permissions.systemSetting)
                            itemEnabled(true)
                            automationId(R.id.userSettingSystemSettings)
                            title(R.string.system_settings)
                            onSwitchCheckedChanged { checked ->
                                onSettingsChanged(
                                    currentData.withPermission(
                                        currentData.permissions.copy(systemSetting = checked)
                                    )
                                )
                            }
                        }
                    }

                    // Hubs that support perimeter arming get a separate partial-arm switch. Other
                    // hubs get a single combined arm/disarm switch in the else branch.
                    if (currentData.permissions.perimetralArmDisarmSupported) {
                        settingsSwitch {
                            id("perimetral_arm_disarm")
                            checked(currentData.permissions.partialArm)
                            automationId(R.id.userSettingPartialArm)
                            // The switch is locked only to stop partial arm being turned off for a
                            // master or guest user. For example, a master user with partialArm
                            // true sees it disabled, while a master user with partialArm false can
                            // still turn it on.
                            itemEnabled(
                                !((currentData.isMasterUser || currentData is GuestUser)
                                        && currentData.permissions.partialArm)
                            )
                            title(R.string.perimetral_arm_disarm)
                            onSwitchCheckedChanged { checked ->
                                onSettingsChanged(
                                    currentData.withPermission(
                                        currentData.permissions.copy(partialArm = checked)
                                    )
                                )
                            }
                        }
                    } else {
                        settingsSwitch {
                            id("arm_disarm")
                            // Shows as on only when all three flags are true. For example, arm
                            // true, partialArm false and disarm true appears off.
                            checked(
                                currentData.permissions.run { arm && partialArm && disarm }
                            )
                            itemEnabled(true)
                            title(R.string.arm_disarm)
                            automationId(R.id.userSettingArmDisarm)
                            // Turning the combined switch on or off sets arm, partialArm and
                            // disarm to the same value. In the mixed example above, switching on
                            // makes all three true.
                            onSwitchCheckedChanged { checked ->
                                onSettingsChanged(
                                    currentData.withPermission(
                                        currentData.permissions.copy(
                                            arm = checked,
                                            partialArm = checked,
                                            disarm = checked
                                        )
                                    )
                                )
                            }
                        }
                    }

                    // This and the following supported-gated switches share one pattern: the row
                    // is shown only when its feature flag is set, and toggling it copies exactly
                    // one permission field through withPermission.
                    if (currentData.permissions.panicButtonSupported) {
                        settingsSwitch {
                            id("panic_button_enabled")
                            checked(currentData.permissions.panicButton)
                            itemEnabled(true)
                            automationId(R.id.userSettingPanic)
                            title(R.string.panic_button_enabled)
                            onSwitchCheckedChanged { checked ->
                                onSettingsChanged(
                                    currentData.withPermission(
                                        currentData.permissions.copy(panicButton = checked)
                                    )
                                )
                            }
                        }
                    }

                    if (currentData.permissions.camerasSupported) {
                        settingsSwitch {
                            id("view_cameras")
                            checked(currentData.permissions.cameraWatch)
                            itemEnabled(true)
                            automationId(R.id.userSettingCamera)
                            title(R.string.view_cameras)
                            onSwitchCheckedChanged { checked ->
                                onSettingsChanged(
                                    currentData.withPermission(
                                        currentData.permissions.copy(cameraWatch = checked)
                                    )
                                )
                            }
                        }
                    }

                    if (currentData.permissions.switchControlsSupported) {
                        settingsSwitch {
                            id("switch control")
                            checked(currentData.permissions.setStateCommands)
                            itemEnabled(true)
                            automationId(R.id.userSettingStateCommands)
                            title(R.string.switch_controls)
                            onSwitchCheckedChanged { checked ->
                                onSettingsChanged(
                                    currentData.withPermission(
                                        currentData.permissions.copy(setStateCommands = checked)
                                    )
                                )
                            }
                        }
                    }

                    if (currentData.permissions.roomsDevicesSupported) {
                        settingsSwitch {
                            id("view_devices_rooms")
                            checked(currentData.permissions.structureVisibility)
                            itemEnabled(true)
                            automationId(R.id.userSettingViewRooms)
                            title(R.string.view_devices_rooms)
                            onSwitchCheckedChanged { checked ->
                                onSettingsChanged(
                                    currentData.withPermission(
                                        currentData.permissions.copy(structureVisibility = checked)
                                    )
                                )
                            }
                        }
                    }

                    if (currentData.permissions.chimesSupported) {
                        settingsSwitch {
                            id("chimes_enabled")
                            checked(currentData.permissions.chimesEnabled)
                            itemEnabled(true)
                            automationId(R.id.userSettingChimes)
                            title(R.string.chime_activation_permission)
                            onSwitchCheckedChanged { checked ->
                                onSettingsChanged(
                                    currentData.withPermission(
                                        currentData.permissions.copy(chimesEnabled = checked)
                                    )
                                )
                            }
                        }
                    }

                    // Shown only when the muteFireProtectSupported flag allows it, like the
                    // switches above it.
                    if (currentData.permissions.muteFireProtectSupported) {
                        settingsSwitch {
                            id("fire mute switch")
                            checked(currentData.permissions.muteFireProtect)
                            itemEnabled(true)
                            automationId(R.id.userSettingMuteFp)
                            title(R.string.fire_alarm_mute_permissions)
                            onSwitchCheckedChanged { checked ->
                                onSettingsChanged(
                                    currentData.withPermission(
                                        currentData.permissions.copy(muteFireProtect = checked)
                                    )
                                )
                            }
                        }
                    }

                    if (currentData.permissions.passCodeSettingsSupported) {
                        rowButton {
                            id("add_key")
                            automationId(R.id.userSettingAddKey)
                            // An accessKeyId of zero means the user has no key, so the button
                            // offers to add one. Any other value turns it into a delete action.
                            textTitle(
                                if (currentData.accessKeyId == 0L) R.string.add_key
                                else R.string.delete_key
                            )
                            // Tells the handler which case applies: true means a new key is to be
                            // added, false means the existing one is to be deleted.
                            onClick { addKey(currentData.accessKeyId == 0L) }
                        }
                    }

                    // This row only opens the groups screen. Group changes are not passed through
                    // onSettingsChanged.
                    if (currentData.permissions.groupsSettingsSupported) {
                        settingsNavigationTitlePrimary {
                            id("groups_hub_settings")
                            title(R.string.groups_hub_settings)
                            automationId(R.id.userSettingGroups)
                            onClicked(openGroups)
                        }
                    }
                }

                // This section is independent of changeUserPermissions and always starts with the
                // regular top gap under its header.
                if (currentData.permissions.updatePasswordSupported) {
                    titleLeftAlign {
                        id("user passcode heading")
                        headerText(R.string.user_passcode_new)
                        automationId(R.id.userSettingUpdatePasswordHeader)
                        spacing(SpacingBuilder().apply {
                            setTop(R.dimen.custom_regular)
                        }.build())
                    }

                    if (currentData.permissions.bleSettingSupported) {
                        settingsSwitch {
                            id("ble access by phone")
                            // The switch shows isBleEnabled, but toggling it changes accessKeyId
                            // instead, so the new checked state depends on how UserSettings
                            // derives isBleEnabled from the key id.
                            checked(currentData.isBleEnabled)
                            itemEnabled(true)
                            automationId(R.id.userSettingBleAccess)
                            title(R.string.ble_access_by_phone)
                            onSwitchCheckedChanged { checked ->
                                val accessKeyId = if (checked) random.nextInt() else 0
                                onSettingsChanged(currentData.copy(accessKeyId = accessKeyId.toLong()))
                            }
                        }
                    }

                    // Always shown once the passcode section is visible, whether or not the BLE
                    // switch is present.
                    settingsNavigationTitlePrimary {
                        id("user_password_settings")
                        title(R.string.user_password_settings)
                        automationId(R.id.userSettingPassword)
                        onClicked(passcodeSettings)
                    }
                }

                // This entry carries its own top gap because the row before it varies and may be
                // absent.
                if (currentData.permissions.systemResetPermissionsSupported) {
                    settingsNavigationTitlePrimary {
                        id("reset_after_alarm")
                        title(R.string.reset_after_alarm)
                        automationId(R.id.userSettingRestoration)
                        onClicked(restorationAfterAlarm)
                        spacing(SpacingBuilder().apply {
                            setTop(R.dimen.custom_regular)
                        }.build())
                    }
                }

                // Added on every build, so the destructive buttons below keep a fixed gap even
                // when neither of them is shown.
                spacingItem {
                    id("cancel_access_header spacing")
                    size(SizeBuilder().apply { setHeight(R.dimen.custom_regular) })
                }

                if (currentData.permissions.cancelRightsSupported) {
                    rowButton {
                        id("cancel_access")
                        textTitle(R.string.cancel_access)
                        textGravity(Gravity.CENTER)
                        automationId(R.id.userSettingCancelAccessButton)
                        // The ATTENTION button type sets the cancel and delete buttons apart from
                        // the plain key button built with the same model.
                        itemType(ButtonType.ATTENTION)
                        onClick(cancelAccess)
                    }
                }

                // Checked against UserSettings itself, not its permissions object, so the delete
                // button does not depend on any of the permission flags above.
                if (currentData.canDeleteUsers) {
                    rowButton {
                        id("delete_user")
                        textTitle(R.string.delete_user)
                        textGravity(Gravity.CENTER)
                        automationId(R.id.userSettingDeleteUserButton)
                        itemType(ButtonType.ATTENTION)
                        onClick(deleteUser)
                    }
                }

                // Also always added, so the list ends with the same bottom gap whether or not the
                // footer follows.
                spacingItem {
                    id("footer spacing")
                    size(SizeBuilder().apply { setHeight(R.dimen.custom_regular) })
                }

                // The footer text is shown only when footerAvailable is set. Otherwise the
                // trailing spacing is the last item in the list.
                if (currentData.footerAvailable) {
                    infoFooter {
                        id("footer")
                        automationId(R.id.userSettingFooter)
                        subtitle(currentData.footerText)
                    }
                }
            }
        }
    }
}
