/*
 * Turns a device-list state into Epoxy rows. An empty device list gets a centred info placeholder.
 * Otherwise devices are filtered by the state's category, room entries are dropped, and a spacer
 * plus a room title is emitted each time the room name changes. Each device becomes a multi-select
 * row with one segment per alarm. Every toggle sends the caller a copy of the device with updated
 * alarm flags through onSensorsChanged, and the controller does not change its own data.
 */
package com.jalrovik.devices.presentation.commons.videoscenario.devicelist.epoxy

import androidx.compose.runtime.internal.StabilityInferred
import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController
import com.jalrovik.athenadesign.epoxy.commons.SpacingItemModel_
import com.jalrovik.athenadesign.epoxy.device.selection.DeviceSelectionSensorsModel_
import com.jalrovik.athenadesign.epoxy.info.InfoContainerItemModel_
import com.jalrovik.athenadesign.epoxy.title.TitleLeftAlignModel_
import com.jalrovik.pro.R
import com.jalrovik.devices.presentation.commons.videoscenario.AlarmType
import unnamed.AutomationIds
import unnamed.DeviceListContract
import unnamed.Icon
import unnamed.InfoContainerGravity
import unnamed.OnButtonClickListener
import unnamed.ScenarioDevice
import unnamed.ScenarioType
import unnamed.SelectionControl
import unnamed.SensorSegment
import unnamed.SpacingBuilder
import unnamed.SpacingSize

@StabilityInferred(parameters = 0)
class VideoScenarioDeviceListEpoxyController(
    val onSensorsChanged: (ScenarioDevice) -> Unit
) : BaseTypedEpoxyController<DeviceListContract.State>() {

    /**
     * Assigned at the start of every buildModels call and only read inside that call.
     */
    private lateinit var currentState: DeviceListContract.State

    private fun buildDevice(
        index: Int, device: ScenarioDevice
    ) {
        val model = DeviceSelectionSensorsModel_().apply {
            // The id comes from the device's position in the filtered list, so ids stay unique
            // within one build.
            id("scenarioDevice $index")
            image(device.imageUri)
            title(device.name)
            mode(SelectionControl.Mode.MULTI)

            // The row is enabled only when at least one alarm is enabled.
            itemEnabled(device.alarms.any { it.enabled })

            // Alarms of type NONE get no segment, so segmentIndex counts only the remaining alarms. The
            // segment callback maps segIndex back to that filtered list, and changes checked
            // only when that alarm is enabled.
            segments(device.alarms.filter { it.alarm != AlarmType.NONE }.mapIndexed { segmentIndex, sensorAlarm ->
                SensorSegment(
                    id = sensorAlarm.alarm.normal,
                    segmentIndex = segmentIndex,
                    deviceId = device.deviceId,
                    selected = sensorAlarm.enabled,
                    checked = sensorAlarm.checked,
                    automationId = AutomationIds.automationId(sensorAlarm)
                ) { state, segIndex ->
                    val target = device.alarms.filter { it.alarm != AlarmType.NONE }.getOrNull(segIndex)
                    onSensorsChanged(device.copy(alarms = ArrayList(device.alarms.mapIndexed { alarmIndex, alarm ->
                        if (alarm === target && alarm.enabled) alarm.copy(checked = state) else alarm
                    })))
                }
            })

            onItemClick(OnButtonClickListener {})
            // A whole-row toggle writes the new state to every enabled alarm and leaves disabled
            // alarms unchanged.
            onSelectionChanged {
                onSensorsChanged(device.copy(alarms = ArrayList(device.alarms.map { alarm ->
                    if (alarm.enabled) alarm.copy(checked = it) else alarm
                })))
            }
            mode(SelectionControl.Mode.MULTI)

            // The row shows as checked if any alarm is checked, even a disabled one.
            checked(device.alarms.any { it.checked })
        }
        add(model)

    }

    override fun buildModels(data: DeviceListContract.State) {
        currentState = data
        if (data.devices.isEmpty()) {
            add(InfoContainerItemModel_().apply {
                id("emptyScreen")
                iconValue(Icon.Resource(R.drawable.ic_scenarioalarmsettings_l))
                titleValue(R.string.scenarios_by_alarm)
                subtitleValue(R.string.no_devices_of_this_alarm_type)
                spacing(SpacingBuilder().apply {
                    top = R.dimen.custom_regular
                    bottom = R.dimen.custom_regular
                }.build())
                titleStyleRes(R.style.Widget_AthenaDesign_Title_S)
                textGravity(InfoContainerGravity.CENTER)
            })
        } else {
            val list =
                if (currentState.category == ScenarioType.NONE) currentState.devices else currentState.devices.filter { it.scenarioType == currentState.category }
            val devices = list.filter { !it.isRoom }
            var currentRoom = ""
            // A header is added whenever roomName differs from the previous device's. Devices of
            // one room therefore share a header only if they are adjacent.
            devices.forEachIndexed { index, device ->
                // A room header precedes the first device of each room
                if (currentRoom != device.roomName) {
                    currentRoom = device.roomName
                    add(SpacingItemModel_().apply {
                        id("room devices for scenarios spacing $index")
                        size(
                            SpacingSize().apply {
                                height = R.dimen.custom_regular
                            }
                        )
                    })
                    add(TitleLeftAlignModel_().apply {
                        // Uses the index of the room's first device, which keeps header ids
                        // distinct.
                        id("room $index")
                        headerText(device.roomName)
                    })
                }
                buildDevice(index = index, device = device)
            }
        }
    }
}
