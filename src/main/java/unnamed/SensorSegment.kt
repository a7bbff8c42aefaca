package unnamed

import androidx.annotation.StringRes
import com.jalrovik.devices.presentation.commons.videoscenario.AlarmType

/**
 * One sensor (alarm) of a device row with sensor checkboxes (DeviceSelectionSensors): the alarm
 * it stands for ([id]), its place among the row's segments, whether it can be [selected] and
 * whether it is [checked]; [onChanged] gets the new state and [segmentIndex].
 */
data class SensorSegment(
    val id: Any,
    val segmentIndex: Int,
    val deviceId: Any?,
    val selected: Boolean,
    val checked: Boolean,
    val automationId: Int? = null,
    val onChanged: (Boolean, Int) -> Unit,
) {
    /** The checkbox's words: the alarm the segment stands for. */
    @get:StringRes val textRes: Int get() = AlarmType.of(id.toString()).textRes
}
