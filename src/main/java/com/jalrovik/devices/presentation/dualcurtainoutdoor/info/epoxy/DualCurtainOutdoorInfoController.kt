/*
 * Builds the Epoxy rows for a dual-curtain outdoor detector's info screen from a
 * DeviceState.DualCurtainOutdoor. buildDevice emits the sections in a fixed order, mostly through
 * builders from DeviceInfoController, and then adds one block for each curtain side, left before
 * right. Each side block reads getCurrentData for the online flag, so its rows are disabled while
 * the device is offline. Every row id ends with the side, so the two blocks never share Epoxy ids.
 */
package com.jalrovik.devices.presentation.dualcurtainoutdoor.info.epoxy

import android.content.Context
import com.jalrovik.athenadesign.epoxy.info.InfoImageModel_
import com.jalrovik.devices.presentation.commons.device.info.epoxy.DeviceInfoController
import com.jalrovik.pro.R
import unnamed.DeviceState
import unnamed.DualCurtainSensor
import unnamed.DualCurtainSensorResources
import unnamed.IconSource
import unnamed.ItemState
import unnamed.MaskedStatus
import unnamed.Side
import unnamed.SensitivityText
import unnamed.SpacingBuilder
import unnamed.infoTitleSecondary

class DualCurtainOutdoorInfoController(
    context: Context,
    onSettingsClicked: () -> Unit,
    val onMalfunctionClicked: () -> Unit
) : DeviceInfoController<DeviceState.DualCurtainOutdoor>(context, onSettingsClicked) {

    override fun buildDevice(device: DeviceState.DualCurtainOutdoor) {
        buildHeader(device)
        buildOutDoorMalfunction(device, onMalfunctionClicked)
        buildMigrationWarning()
        buildTemperatureSensorParts(device)
        buildJewelerConnection(device)
        buildTransmissionPowerParts(device)
        buildRexConnection(device)
        buildButtonBatteryParts(device)
        buildLidState(device)
        buildSensorDelayParts(device)
        buildBypassParts(device)
        // The same builder runs once for each side, and the side suffix on every id keeps the two
        // blocks apart.
        buildDualCurtainSensor(device.leftSensor)
        buildDualCurtainSensor(device.rightSensor)
        buildFooter(device)
    }

    private fun buildDualCurtainSensor(curtainSensor: DualCurtainSensor) {
        // When getCurrentData returns null, no rows are added for this side at all.
        getCurrentData()?.let { deviceState ->
            add(InfoImageModel_().apply {
                // The side suffix makes the left and right headers separate models. Without it,
                // Epoxy would see a duplicate id.
                id("dualCurtainSensorHeader${curtainSensor.side}")
                title(DualCurtainSensorResources.getHeaderTitle(curtainSensor.side))
                icon(IconSource.Local.Resource(curtainSensor.getIcon()))
                automationId(DualCurtainSensorResources.getHeaderAutomationId(curtainSensor.side))
                spacing(SpacingBuilder().apply {
                    setTop(R.dimen.custom_regular)
                }.build())
            })
            infoTitleSecondary {
                id("is enabled${curtainSensor.side}")
                automationId(DualCurtainSensorResources.isEnabledAutomationId(curtainSensor.side))
                icon(R.drawable.ic_switch_on_m)
                itemEnabled(deviceState.isOnline)
                title(DualCurtainSensorResources.getEnabledText(curtainSensor.side))
                value(if (curtainSensor.isEnabled) R.string.on else R.string.off)
            }
            // The sensitivity and always-active rows appear only for an enabled side. The enabled
            // row and the antimasking row always appear.
            if (curtainSensor.isEnabled) {
                infoTitleSecondary {
                    id("sensitivity${curtainSensor.side}")
                    automationId(DualCurtainSensorResources.getSensitivityAutomationId(curtainSensor.side))
                    icon(R.drawable.ic_sensitivity_m)
                    itemEnabled(deviceState.isOnline)
                    title(R.string.sensitivity)
                    value(SensitivityText.getTextRes(curtainSensor.sensitivity))
                }
            }
            infoTitleSecondary {
                id("antimasking${curtainSensor.side}")
                // The icon is marked with an alert state only when masked is ALARM, whatever the
                // value of isAntimasking.
                state(ItemState.stateFrom(R.drawable.ic_antimasking_m, curtainSensor.masked == MaskedStatus.ALARM))
                automationId(DualCurtainSensorResources.getAntimaskingAutomationId(curtainSensor.side))
                title(DualCurtainSensorResources.getAntimaskingText(curtainSensor.side))
                itemEnabled(deviceState.isOnline)
                // For example, isAntimasking true with masked ALARM shows alert, and
                // NOT_APPLICABLE shows no data. When isAntimasking is false, the row shows off for
                // any masked value.
                value(
                    if (curtainSensor.isAntimasking) {
                        when (curtainSensor.masked) {
                            MaskedStatus.ON -> R.string.on
                            MaskedStatus.ALARM -> R.string.alert
                            MaskedStatus.NOT_APPLICABLE -> R.string.no_data_full
                        }
                    } else R.string.off
                )
            }
            if (curtainSensor.isEnabled) {
                infoTitleSecondary {
                    id("always active${curtainSensor.side}")
                    automationId(DualCurtainSensorResources.getAlwaysActiveAutomationId(curtainSensor.side))
                    icon(R.drawable.ic_always_active_m)
                    itemEnabled(deviceState.isOnline)
                    title(DualCurtainSensorResources.getAlwaysActiveText(curtainSensor.side))
                    value(if (curtainSensor.isAlwaysActive) R.string.yes else R.string.no)
                }
            }
        }
    }

    /**
     * Picks the side header icon from the side and the enabled flag. For example, LEFT with
     * isEnabled false gives ic_dco_left_side_off_s, and RIGHT with isEnabled true gives
     * ic_dco_right_side_on_s.
     */
    fun DualCurtainSensor.getIcon(): Int {
        return when (side) {
            Side.LEFT -> if (isEnabled) R.drawable.ic_dco_left_side_on_s else R.drawable.ic_dco_left_side_off_s
            Side.RIGHT -> if (isEnabled) R.drawable.ic_dco_right_side_on_s else R.drawable.ic_dco_right_side_off_s
        }
    }
}
