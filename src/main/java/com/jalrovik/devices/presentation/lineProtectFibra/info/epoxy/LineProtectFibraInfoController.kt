/*
 * Builds the LineProtect Fibra info list. Rows are emitted in the fixed order set in buildDevice.
 * The malfunction row and the fuse row are added only when the device reports the matching fault.
 */
package com.jalrovik.devices.presentation.lineProtectFibra.info.epoxy

import android.content.Context
import com.jalrovik.devices.presentation.commons.device.info.epoxy.DeviceInfoController
import com.jalrovik.pro.R
import unnamed.Device
import unnamed.ItemState
import unnamed.LineProtectDevice
import unnamed.OperatorBehavior
import unnamed.infoTitlePrimaryButtonIcon
import unnamed.infoTitleSecondary

class LineProtectFibraInfoController(
    context: Context,
    onSettingsClicked: () -> Unit,
    private val onMalfunctionClicked: () -> Unit,
) : DeviceInfoController<Device.LineProtectFibra>(context, onSettingsClicked) {
    override fun buildDevice(device: Device.LineProtectFibra) {
        buildHeader(device)
        buildDeviceMalfunctions(device) {
            onMalfunctionClicked()
        }
        buildMigrationWarning()
        buildTemperatureSensorParts(device)
        buildJewelerConnection(device)
        buildFibraBatteryVoltageParts(device)
        buildTwoTampersLidState(device)
        buildLineBaseInfo(device)
        buildFuseInfo(device)
        buildBypassParts(device)
        buildFooter(device)
    }

    /**
     * Emits nothing when there is no hardware error. The id "hardware error" must stay unique
     * among the models in this build.
     */
    private fun <D : LineProtectDevice> buildDeviceMalfunctions(
        device: D,
        onClick: () -> Unit,
    ) {
        if (device.isHardwareError()) {
            infoTitlePrimaryButtonIcon {
                automationId(R.id.deviceHardwareError)
                id("hardware error")
                title(R.string.malfunction)
                state(
                    ItemState.Icon(
                        R.drawable.ic_warning_m_base,
                    )
                )
                // ALWAYS_ENABLED keeps the info button clickable no matter what the row state is.
                buttonIcon(
                    R.drawable.ic_info_m_interactive,
                    OperatorBehavior.ALWAYS_ENABLED,
                ) {
                    onClick()
                }
            }
        }
    }

    private fun <D : LineProtectDevice> buildFuseInfo(device: D) {
        // A healthy fuse produces no row at all, not a row showing an OK value.
        if (device.isFuseBreak()) {
            infoTitleSecondary {
                id("linesFusesBreak")
                automationId(R.id.linesFusesBreak)
                state(
                    ItemState.Icon.stateFrom(R.drawable.ic_line_protectors_m, true)
                )
                // The row is still shown while the device is offline, but it is disabled.
                itemEnabled(isOnline())
                title(R.string.fuse_line_protect)
                value(R.string.fuse_line_protect_blown)
            }
        }
    }
}
