/*
 * Builds the list of a company's privacy settings for a hub from CompanyPrivacy.Data. It shows
 * either a vacant-object notice or the photo-on-demand controls followed by the camera-stream
 * controls. User edits never change the controller's own data: each one copies the current Access
 * with one field replaced and passes it to onSettingsChanged. The rows reflect a change only after
 * new data is set and buildModels runs again. The navigation rows hand off to the two device
 * callbacks.
 */
package com.jalrovik.hub.presentation.privacy.companies.permissions.epoxy

import android.content.Context
import android.widget.ImageView
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_
import com.jalrovik.athenadesign.epoxy.comment.CommentStatus
import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.selection.single.SettingsSelectionSingleItemModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import unnamed.CompanyPrivacy
import unnamed.ImageSource
import unnamed.PodAccessType
import unnamed.SelectionItem
import unnamed.SelectionPicker
import unnamed.SpacingBuilder
import unnamed.SpacingSize
import unnamed.StreamCameraAccessType
import unnamed.bodyCenterSecondary
import unnamed.headingCenterSmall
import unnamed.ignoreWhenCase
import unnamed.onItemClickedListener
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import unnamed.plugImageCircle
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitleSecondary

/**
 * Context is used only to resolve strings and minute plurals; the three lambdas are the only way
 * user actions leave this controller.
 */
class CompanyPrivacySettingsController(
    private val context: Context,
    private val onPodDevicesClicked: () -> Unit,
    private val onStreamDevicesClicked: () -> Unit,
    private val onSettingsChanged: (data: CompanyPrivacy.Data.Access) -> Unit,
) : BaseTypedEpoxyController<CompanyPrivacy.Data>() {

    /**
     * Reassigned at the start of every build so that listeners attached in any earlier build copy
     * from the newest Access rather than from the one they captured. The listeners exist only on
     * built models, so they cannot fire before the first assignment.
     */
    private lateinit var currentData: CompanyPrivacy.Data
    /**
     * Durations in minutes, as passed to the minutes plural. Their order matters: the first entry
     * (5) is the default whenever "after alarm" is newly chosen.
     */
    private val availableAfterAlarmDurations = listOf(5, 10, 15, 30)

    override fun buildModels(data: CompanyPrivacy.Data) {
        // Stored before the null check below, so listeners see null access after such a build and
        // their safe calls do nothing.
        currentData = data
        // Without access data the build stops here and the list is empty, not even the
        // vacant-object notice.
        val companyPrivacyAccess = data.companyPrivacyAccess ?: return
        // A vacant object replaces all editable settings with an image, title and description, so
        // neither section is built.
        if (data.hubMarkedAsEmptyHouse) {
            plugImageCircle {
                id("empty house icon")
                srcImage(
                    ImageSource.Resource(
                        R.drawable.ic_videosurveilance_illustration,
                        ImageView.ScaleType.CENTER
                    )
                )
            }
            headingCenterSmall {
                id("empty house title")
                label(R.string.company_marked_object_vacant_title)
                spacing(SpacingBuilder().apply { top = R.dimen.m }.build())
            }
            bodyCenterSecondary {
                id("empty house description")
                label(R.string.company_marked_object_vacant_descr)
                spacing(SpacingBuilder().apply { top = R.dimen.xxs }.build())
            }
        } else {
            // The photo section and its spacer appear only when the hub supports the feature; the
            // camera section is built either way.
            if (data.photoOnDemandSupported) {
                buildPhod(data, companyPrivacyAccess)
                add(SpacingItemModel_().apply {
                    id("spacer")
                    size(SpacingSize().apply {
                        height = R.dimen.custom_regular
                    })
                })
            }
            buildCameras(companyPrivacyAccess)
        }
    }

    private fun buildPhod(
        data: CompanyPrivacy.Data,
        companyPrivacyAccess: CompanyPrivacy.Data.Access
    ) {
        add(TitleLeftAlignModel_().apply {
            id("pod title")
            headerText(R.string.photo_on_demand_access_title)
        })
        // The switch is shown disabled when the feature is off and unchecked even if the stored
        // type is enabled. For example, photoOnDemandEnabled false with Always stored gives a
        // greyed, unchecked switch.
        add(SettingsSwitchModel_().apply {
            id("pod access switch")
            itemEnabled(data.photoOnDemandEnabled)
            checked(data.photoOnDemandEnabled && companyPrivacyAccess.podDeviceAccess.accessType.isEnabled)
            title(R.string.photo_by_request_access_right)
            // Turning the switch on always selects WhenArmed, so any earlier Always or AfterAlarm
            // duration is not restored.
            onSwitchCheckedChanged { isChecked ->
                currentData.companyPrivacyAccess?.apply {
                    onSettingsChanged(
                        copy(
                            podDeviceAccess =
                            podDeviceAccess.copy(
                                accessType = if (isChecked) PodAccessType.WhenArmed else PodAccessType.Disabled
                            )
                        )
                    )
                }
            }
        })
        if (data.photoOnDemandEnabled) {
            // This return leaves buildPhod only; buildModels still adds the spacer and the camera
            // section after it.
            if (!companyPrivacyAccess.podDeviceAccess.accessType.isEnabled) return

            settingsNavigationTitleSecondary {
                id("pod camera devices")
                title(R.string.shared_devices_phod)
                // The subtitle is just the count of shared devices, e.g. "3" for three entries in
                // podDevices.
                subtitle(companyPrivacyAccess.podDeviceAccess.podDevices.size.toString())
                onClicked(onPodDevicesClicked)
            }

            add(TitleLeftAlignModel_().apply {
                id("pod availability title")
                headerText(R.string.photo_request_availability_title)
                spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
            })
            // The three rows act as one single-choice group: accessType has one type at a time, so
            // at most one row is selected. Only the first row draws a top border so the group has
            // a single outline.
            add(SettingsSelectionSingleItemModel_().apply {
                id("always")
                titleValue(R.string.photo_request_always)
                selected(companyPrivacyAccess.podDeviceAccess.accessType is PodAccessType.Always)
                showTopBorder(true)
                showBottomBorder(true)
                onItemClickedListener {
                    currentData.companyPrivacyAccess?.apply {
                        // Clicking the already selected option sends nothing, so no redundant
                        // update reaches onSettingsChanged.
                        if (podDeviceAccess.accessType !is PodAccessType.Always) {
                            onSettingsChanged(
                                copy(
                                    podDeviceAccess =
                                    podDeviceAccess.copy(
                                        accessType = PodAccessType.Always
                                    )
                                )
                            )
                        }
                    }
                }
            })
            add(SettingsSelectionSingleItemModel_().apply {
                id("when armed")
                titleValue(R.string.when_device_armed)
                selected(companyPrivacyAccess.podDeviceAccess.accessType is PodAccessType.WhenArmed)
                showBottomBorder(true)
                onItemClickedListener {
                    currentData.companyPrivacyAccess?.apply {
                        if (podDeviceAccess.accessType !is PodAccessType.WhenArmed) {
                            onSettingsChanged(
                                copy(
                                    podDeviceAccess =
                                    podDeviceAccess.copy(
                                        accessType = PodAccessType.WhenArmed
                                    )
                                )
                            )
                        }
                    }
                }
            })
            add(SettingsSelectionSingleItemModel_().apply {
                id("after alarm")
                titleValue(R.string.after_alarm_only)
                selected(companyPrivacyAccess.podDeviceAccess.accessType is PodAccessType.AfterAlarm)
                showBottomBorder(true)
                onItemClickedListener {
                    currentData.companyPrivacyAccess?.apply {
                        if (podDeviceAccess.accessType !is PodAccessType.AfterAlarm) {
                            // Switching to "after alarm" starts at the first duration, 5 minutes,
                            // and does not carry over any earlier duration.
                            onSettingsChanged(
                                copy(
                                    podDeviceAccess =
                                    podDeviceAccess.copy(
                                        accessType = PodAccessType.AfterAlarm(
                                            availableAfterAlarmDurations[0]
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            })

            // Each branch reuses one id, which holds because exactly one branch adds a description
            // per build. Any other type adds no description here.
            when (companyPrivacyAccess.podDeviceAccess.accessType) {
                is PodAccessType.AfterAlarm -> {
                    add(CommentModel_().apply {
                        id("pod availability description")
                        label(R.string.after_alarm_only_descr)
                    })
                }
                PodAccessType.Always -> {
                    add(CommentModel_().apply {
                        id("pod availability description")
                        label(R.string.photo_request_always_descr)
                    })
                }
                PodAccessType.WhenArmed -> {
                    add(CommentModel_().apply {
                        id("pod availability description")
                        label(R.string.when_device_armed_descr)
                    })
                }
                else -> companyPrivacyAccess.podDeviceAccess.accessType.ignoreWhenCase()
            }

            (companyPrivacyAccess.podDeviceAccess.accessType as? PodAccessType.AfterAlarm)?.let {
                // Shown only for AfterAlarm; its duration provides both the displayed text and,
                // through the payload, the value sent back.
                add(SettingsPickerTitleSecondaryModel_().apply {
                    id("after alarm duration options")
                    title(R.string.time_take_photo_after_alarm)
                    spacing(SpacingBuilder().apply { top = R.dimen.custom_regular }.build())
                    // The text comes from availabilityTime itself, so a stored value outside the
                    // list, e.g. 20, still reads as 20 minutes even though no option matches it.
                    val selectedText = context.resources.getQuantityString(
                        R.plurals.minutes_plural,
                        it.availabilityTime,
                        it.availabilityTime
                    )
                    // Each option carries its number twice: as a string value and as an Int
                    // payload. The handler below relies on the payload.
                    selectionModel(
                        SelectionPicker.Options(
                            items = availableAfterAlarmDurations.map { option ->
                                SelectionItem(
                                    value = option.toString(),
                                    title = context.resources.getQuantityString(
                                        R.plurals.minutes_plural,
                                        option,
                                        option
                                    ),
                                    payload = option
                                )
                            },
                            selectedText = selectedText,
                            onItemSelected = { event ->
                                currentData.companyPrivacyAccess?.apply {
                                    // The cast holds because every payload above is an Int from
                                    // availableAfterAlarmDurations. The chosen duration replaces
                                    // the whole AfterAlarm value.
                                    onSettingsChanged(
                                        copy(
                                            podDeviceAccess =
                                            podDeviceAccess.copy(
                                                accessType = PodAccessType.AfterAlarm(event.item.payload as Int)
                                            )
                                        )
                                    )
                                }
                            }
                        )
                    )
                })
                add(CommentModel_().apply {
                    id("after alarm description")
                    label(R.string.time_take_photo_after_alarm_descr)
                })
            }
        } else {
            // When the feature is turned off for the hub, this one explanation stands in for the
            // device row and the availability choices.
            add(CommentModel_().apply {
                id("photo on demand disabled comment")
                label(context.getString(R.string.photo_request_forbidden_compamy_desc))
                status(CommentStatus.Default())
            })
        }
    }

    /**
     * Mirrors the photo section, but with only an on/off state and a device list.
     */
    private fun buildCameras(companyPrivacyAccess: CompanyPrivacy.Data.Access) {
        add(TitleLeftAlignModel_().apply {
            id("stream camera title")
            headerText(R.string.surveillance_cameras_access_title)
        })
        add(SettingsSwitchModel_().apply {
            id("stream camera access switch")
            // Unlike the photo switch, this one has no enabled flag and its checked state depends
            // only on the stored type.
            checked(companyPrivacyAccess.streamCameraAccess.streamCameraAccessType.isEnabled)
            title(R.string.view_camera_access_right)
            // Every toggle produces a copy with only streamCameraAccessType replaced; the list of
            // camera ids is passed through unchanged.
            onSwitchCheckedChanged { isChecked ->
                currentData.companyPrivacyAccess?.apply {
                    onSettingsChanged(
                        copy(
                            streamCameraAccess = streamCameraAccess.copy(
                                streamCameraAccessType = if (isChecked) StreamCameraAccessType.Enabled else StreamCameraAccessType.Disabled
                            )
                        )
                    )
                }
            }
        })

        // The camera list row and its explanation appear only while access is enabled. The
        // subtitle counts streamCameraIds, e.g. "0" for an empty list.
        if (companyPrivacyAccess.streamCameraAccess.streamCameraAccessType.isEnabled) {
            settingsNavigationTitleSecondary {
                id("stream camera devices")
                title(R.string.shared_cameras_title)
                subtitle(companyPrivacyAccess.streamCameraAccess.streamCameraIds.size.toString())
                onClicked(onStreamDevicesClicked)
            }
            add(CommentModel_().apply {
                id("stream cameras comment")
                label(R.string.shared_cameras_descr)
            })
        }
    }
}
