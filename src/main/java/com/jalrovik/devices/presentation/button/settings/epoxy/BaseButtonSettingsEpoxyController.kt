/*
 * Base of the buttons' settings screens: the header, the false-press filter (each change is
 * reported to withConfirmation with the filter it replaces), the siren, scenarios and the footer.
 */
package com.jalrovik.devices.presentation.button.settings.epoxy

import com.jalrovik.athenadesign.epoxy.settings.SettingsPickerTitleSecondaryModel_
import com.jalrovik.athenadesign.epoxy.settings.settingsNavigationTitlePrimary
import com.jalrovik.devices.presentation.commons.device.settings.epoxy.DeviceSettingsEpoxyController
import com.jalrovik.pro.R
import unnamed.ButtonStates
import unnamed.ConfirmationSource
import unnamed.ConfirmationState
import unnamed.FalsePressMode
import unnamed.SelectionModel
import unnamed.getFalsePressListItems
import unnamed.getTextRes
import unnamed.showAjaxAttributes

/**
 * Builds the settings list of a button device of type T: the common callbacks go to
 * DeviceSettingsEpoxyController, and this class keeps the scenarios click and the confirmation
 * hook for its own rows.
 */
abstract class BaseButtonSettingsEpoxyController<T : ButtonStates.Device>(
    onDeviceSettingsChanged: (T) -> Unit,
    onRoomClick: () -> Unit,
    onNavigateToUserGuide: (T) -> Unit,
    onBypass: (T) -> Unit,
    onUnpair: () -> Unit,
    onLimitExceeded: () -> Unit,
    private val onScenariosClick: () -> Unit,
    private val withConfirmation: (ConfirmationSource, Byte, ConfirmationState) -> Unit,
) : DeviceSettingsEpoxyController<T>(onDeviceSettingsChanged, onRoomClick, onUnpair, onBypass, onNavigateToUserGuide, onLimitExceeded) {

    /**
     * Rows are added in display order: common header, false-press picker, siren rows, scenarios
     * link, then the common footer.
     */
    override fun buildDevice(device: T) {
        buildDeviceSettingsCommonHeader(device)
        add(SettingsPickerTitleSecondaryModel_().apply {
            id("button false press")
            automationId(R.id.deviceSpaceControlFalsePress)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.falsePressFilter)
            // The picker preselects the text of the device's current filter; a picked item's id is
            // turned back into a FalsePressMode by constant name, so an id naming no constant
            // makes valueOf throw.
            selectionModel(SelectionModel.Picker(list = getFalsePressListItems(), selectedItemResId = getTextRes(device.falsePress)) { (item) ->
                val picked = FalsePressMode.valueOf(item.id)
                // Only a real change asks for confirmation: if the device has mode A and B is
                // picked, withConfirmation gets FALSE_PRESS, the object type as a byte and a state
                // holding A; re-picking A asks nothing.
                if (picked != device.falsePress) {
                    withConfirmation(ConfirmationSource.FALSE_PRESS, device.objectType.toByte(), ConfirmationState(device.falsePress))
                }
                // The picked mode is set whether or not confirmation was asked, so the
                // confirmation callback sees the change already sent.
                changeCommonButtonParts { falsePress = picked }
            })
        })
        // The siren rows take the panic-button string as the condition they describe.
        buildCommonButtonSirenParts(device, R.string.if_panic_button_is_pressed)
        settingsNavigationTitlePrimary {
            id("button scenarios")
            automationId(R.id.deviceSettingsScenarios)
            itemEnabled(state?.isSettingsEnabled)
            title(R.string.scenarios)
            onClicked(onScenariosClick)
        }
        buildCommonDeviceFooter(showAjaxAttributes())
    }
}
