/*
 * Builds the Epoxy settings list for a SpaceControl device, extending the shared device settings
 * controller that supplies the common header, group, siren and footer sections. The SpaceControl
 * rows appear only when the device state reports the matching feature. Row edits are written back
 * through the base class's changeCommonButtonParts and changeCommonControlParts helpers. A
 * false-press change also calls withConfirmation with the previous filter value and the device
 * type.
 */
package com.jalrovik.devices.presentation.spacecontrol.settings.epoxy

import android.content.Context

import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.SettingsSwitchModel_
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.pro.R

import unnamed.DeviceState
import unnamed.FalsePressMode
import unnamed.SelectionItem
import unnamed.SelectionModel
import unnamed.SpacingSize
import unnamed.getFalsePressListItems
import unnamed.getString
import unnamed.getTextRes
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import unnamed.showAjaxAttributes

/**
 * The constructor passes its callbacks straight to the base controller and keeps withConfirmation
 * and associatedUsersList for the rows built here.
 */
class SpaceControlSettingsEpoxyController(
    onDeviceSettingsChanged: (DeviceState.SpaceControl) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (DeviceState.SpaceControl) -> Unit,
    onBypass: DeviceState.SpaceControl.() -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    private val context: Context,
    val withConfirmation: (currentFalsePress: FalsePressMode, deviceType: Byte) -> Unit,
    val associatedUsersList: ArrayList<SelectionItem>
) : DeviceSettingsEpoxyController<DeviceState.SpaceControl>(
    onDeviceSettingsChanged = onDeviceSettingsChanged,
    onRoomClick = onRoomClick,
    onUnpair = onUnpair,
    onBypass = onBypass,
    onNavigateToUserGuide = onNavigateToUserGuide,
    onLimitExceeded = onLimitExceeded
) {
    /**
     * Rows appear in the order they are added, so this sequence sets the on-screen order: header,
     * group association, SpaceControl rows, a spacer, then the footer.
     */
    override fun buildDevice(device: DeviceState.SpaceControl) {
        buildDeviceSettingsCommonHeader(device)
        buildGroupAssociatedParts(device, context, R.string.groupAssociated)
        buildSpaceControlParts(device, associatedUsersList)

        SpacingItemModel_()
            .id("test spacing")
            .size(SpacingSize().apply { height = R.dimen.custom_regular })
            .also { add(it) }

        buildCommonDeviceFooter(showAjaxAttributes())
    }

    private fun buildSpaceControlParts(device: DeviceState.SpaceControl, associatedUsersList: List<SelectionItem>) {
        // The user picker is shown only when there are at least two users and the feature is
        // available; with zero or one user, no row is added.
        if (associatedUsersList.size > 1 && device.associatedUserFeatureAvailable) {
            // User ids are converted to Int and compared with associatedUserId; when none matches,
            // the row shows the no-data text instead of a name.
            val associatedUser = associatedUsersList.find { it.id.toInt() == device.associatedUserId }
            val associatedUserName = associatedUser?.text ?: getString(R.string.no_data_full)
            SettingsPickerTitleSecondaryModel_()
                .id("device user")
                .title(R.string.userAssociated)
                .automationId(R.id.deviceSpaceControlAssociatedUser)
                .itemEnabled(state?.isSettingsEnabled)
                .selectionModel(
                    SelectionModel.Picker(list = associatedUsersList, selectedItemText = associatedUserName) { (item) ->
                        changeCommonButtonParts { associatedUserId = item.id.toInt() }
                    }
                ).also { add(it) }
        }
        if (device.panicFeatureAvailable) {
            SettingsSwitchModel_()
                .id("panic")
                .automationId(R.id.devicePanicEnabled)
                .title(R.string.panic)
                .itemEnabled(state?.isSettingsEnabled)
                .checked(device.panic)
                .apply {
                    // The switch writes its new checked value into panic through the control-parts
                    // helper, not the button-parts helper the pickers use.
                    onSwitchCheckedChanged {
                        changeCommonControlParts { panic = it }
                    }
                }.also { add(it) }
        }
        if (device.falsePressFeatureAvailable) {
            SettingsPickerTitleSecondaryModel_()
                .id("false press")
                .title(R.string.falsePressFilter)
                .itemEnabled(state?.isSettingsEnabled)
                .automationId(R.id.deviceSpaceControlFalsePress)
                .selectionModel(
                    SelectionModel.Picker(
                        list = getFalsePressListItems(),
                        selectedItemResId = getTextRes(device.falsePress)
                    ) { (item) ->
                        val newValue = FalsePressMode.valueOf(item.id)
                        // The comparison uses the device passed to this build, so picking the mode
                        // already selected skips the confirmation call, while falsePress is still
                        // written below either way.
                        if (device.falsePress != newValue) {
                            // Report the current filter value so the change can be confirmed
                            val currentFalsePress = deviceState?.falsePress ?: FalsePressMode.OFF
                            // The reported value comes from deviceState and falls back to OFF when
                            // that is null; the device type is narrowed to a Byte.
                            withConfirmation(currentFalsePress, device.deviceType.toByte())
                        }
                        changeCommonButtonParts {
                            falsePress = newValue
                        }
                    }
                ).also { add(it) }
        }
        // Siren rows for the panic case are added only when panic is on in the state being built.
        if (device.panic) {
            buildCommonButtonSirenParts(device, R.string.if_panic_button_is_pressed)
        }
    }
}
