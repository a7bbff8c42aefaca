/*
 * The installation company's settings: its name, a switch per permission it has on the hub, and
 * the button that cancels its access. A switch sends a copy of the current permissions with its own
 * one changed; the list shows them again from the next state.
 */
package com.jalrovik.b2b.installercompany.presentation.settings.epoxy

import android.view.Gravity
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.buttons.ButtonType
import com.jalrovik.athenadesign.epoxy.buttons.rowButton
import com.jalrovik.athenadesign.epoxy.settings.onSwitchCheckedChanged
import com.jalrovik.athenadesign.epoxy.settings.settingsSwitch
import com.jalrovik.athenadesign.epoxy.title.titleLeftAlign
import com.jalrovik.b2b.installercompany.R
import com.jalrovik.b2b.installercompany.presentation.settings.InstallerCompanySettingsMviModel
import unnamed.HubPermissions

class InstallerCompanySettingsController(
    private val onSettingsChanged: (HubPermissions) -> Unit,
    private val onCancelAccessClicked: () -> Unit,
) : BaseTypedEpoxyController<InstallerCompanySettingsMviModel.State>() {

    override fun buildModels(data: InstallerCompanySettingsMviModel.State) {
        val company = data.company ?: return
        val permissions = data.permissions ?: return
        titleLeftAlign {
            id("company name")
            headerText(company.name)
        }
        fun permission(title: Int, checked: Boolean, changed: HubPermissions.(Boolean) -> HubPermissions) = settingsSwitch {
            id(title)
            title(title)
            checked(checked)
            onSwitchCheckedChanged { onSettingsChanged(lastSetData!!.permissions!!.changed(it)) }
        }
        permission(R.string.system_settings, permissions.systemSettings) { copy(systemSettings = it) }
        permission(R.string.arm_disarm, permissions.armDisarm) { copy(armDisarm = it) }
        permission(R.string.view_cameras, permissions.viewCameras) { copy(viewCameras = it) }
        rowButton {
            id("cancel access")
            textTitle(R.string.cancel_access)
            textGravity(Gravity.CENTER)
            itemType(ButtonType.ATTENTION)
            onClick(onCancelAccessClicked)
        }
    }
}
