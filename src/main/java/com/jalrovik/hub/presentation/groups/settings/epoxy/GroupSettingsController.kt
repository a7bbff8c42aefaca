/*
 * Builds the settings list for one group as Epoxy models: an image picker, a name field, bulk
 * arming and disarming switches, an optional two-step arming switch and a delete button. Each
 * build stores the group in currentData. Every edit copies that group with one field changed and
 * hands it to onSettingsChanged, so the caller must feed the new state back into the controller
 * for later edits to start from fresh values. Nothing is shown when the state holds no group.
 */
package com.jalrovik.hub.presentation.groups.settings.epoxy

import android.view.Gravity
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.RowButtonModel_
import com.jalrovik.athenadesign.epoxy.input.InputSingleLineModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.athenadesign.epoxy.settings.image.ImagePickerItem
import com.jalrovik.athenadesign.epoxy.settings.image.ImagePickerItemModel_
import com.jalrovik.pro.R
import com.jalrovik.athenadesign.epoxy.buttons.ButtonType
import unnamed.Group
import unnamed.GroupSettingsState
import unnamed.SpacingBuilder
import unnamed.InputLimit as TextLimit
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged

class GroupSettingsController(
    private val onSettingsChanged: (Group) -> Unit,
    private val onLimitExceeded: () -> Unit,
    val onAddImageClick: () -> Unit,
    private val onDelete: (groupName: String) -> Unit,
) : BaseTypedEpoxyController<GroupSettingsState.GroupSettingsData>() {

    /**
     * Set on each build that has a group. The callbacks read it when they fire, not when they are
     * built, so they always copy the group from the latest build. Reading it before any such build
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentData: Group

    override fun buildModels(data: GroupSettingsState.GroupSettingsData) {
        // With a null group no models are added, and currentData keeps the group from the last
        // build that had one.
        data.group?.let {
            currentData = it

            add(
                ImagePickerItemModel_().apply {
                    id("image picker group")
                    automationId(R.id.groupSettingsImagePicker)
                    placeholderType(ImagePickerItem.PlaceholderType.GROUP)
                    onClick { onAddImageClick() }
                    customImage(data.group.imageUrl)
                }
            )

            add(
                InputSingleLineModel_().apply {
                    id("idNameEdit")
                    inputText(data.group.groupName)
                    // The field and switches are disabled while the hub is offline, but the delete
                    // button is not gated by isHubOnline.
                    itemEnabled(data.isHubOnline)
                    automationId(R.id.groupName)
                    // The name is trimmed before it is sent, so "  Hall " is reported as "Hall".
                    // The other settings come from currentData.
                    onFieldChanged { newName ->
                        onSettingsChanged(currentData.copy(groupName = newName.trim()))
                    }
                    // Caps the name at 24 characters. Going past the cap calls the constructor's
                    // onLimitExceeded, which is qualified with the controller because the model
                    // has a setter of the same name.
                    limit(TextLimit.MaxLength(24))
                    onLimitExceeded(this@GroupSettingsController.onLimitExceeded)
                }
            )

            add(
                SettingsSwitchModel_().apply {
                    id("armIfSystemArmed")
                    automationId(R.id.groupArmingRule)
                    itemEnabled(data.isHubOnline)
                    checked(currentData.groupSettings.bulkArmEnabled)
                    // Copies both the group and its groupSettings, so only bulkArmEnabled changes
                    // and every other setting keeps its value from currentData.
                    onSwitchCheckedChanged { isChecked ->
                        onSettingsChanged(
                            currentData.copy(
                                groupSettings = currentData.groupSettings.copy(
                                    bulkArmEnabled = isChecked,
                                ),
                            ),
                        )
                    }
                    title(R.string.bulkArmInvolved)
                },
            )

            add(
                SettingsSwitchModel_().apply {
                    id("disarmIfSystemArmed")
                    automationId(R.id.groupDisarmingRule)
                    itemEnabled(data.isHubOnline)
                    checked(currentData.groupSettings.bulkDisarmEnabled)
                    onSwitchCheckedChanged { isChecked ->
                        onSettingsChanged(
                            currentData.copy(
                                groupSettings = currentData.groupSettings.copy(
                                    bulkDisarmEnabled = isChecked,
                                ),
                            ),
                        )
                    }
                    title(R.string.bulkDisarmInvolved)
                },
            )

            // The two-step switch is added only when the group reports it as available. Its
            // distinct id lets Epoxy diff the list when the switch appears or disappears.
            if (currentData.groupSettings.twoStageArmingAvailable) {
                add(
                    SettingsSwitchModel_().apply {
                        id("twoStepArming")
                        automationId(R.id.groupTwoStepArmingRule)
                        itemEnabled(data.isHubOnline)
                        checked(currentData.groupSettings.twoStageArmingEnabled)
                        onSwitchCheckedChanged { isChecked ->
                            onSettingsChanged(
                                currentData.copy(
                                    groupSettings = currentData.groupSettings.copy(
                                        twoStageArmingEnabled = isChecked,
                                    ),
                                ),
                            )
                        }
                        title(R.string.two_step_arming)
                    },
                )
            }

            add(
                RowButtonModel_().apply {
                    id("delete group")
                    automationId(R.id.groupDelete)
                    textTitle(R.string.delete_group)
                    textGravity(Gravity.CENTER)
                    itemType(ButtonType.ATTENTION)
                    // Passes the name from the state this list was built from, not any edited name
                    // that has not yet come back through a rebuild.
                    onClick { onDelete(data.group.groupName) }
                    spacing(
                        SpacingBuilder().apply {
                            // The top spacing sets the destructive button apart from the switches
                            // above it.
                            top = R.dimen.custom_regular
                        }.build()
                    )
                },
            )
        }
    }
}
