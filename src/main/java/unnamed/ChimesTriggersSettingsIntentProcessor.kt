/*
 * Turns a chimes sound-selection intent into a single device-updated result and hands every other
 * intent to the base processor built from the same device use cases.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

@StabilityInferred(parameters = 0)
class ChimesTriggersSettingsIntentProcessor<T>(
    getDevice: GetDevice,
    getDeviceRemovalWarning: GetDeviceRemovalWarning,
    saveDevice: SaveDevice,
    removeDevice: RemoveDevice
) : BaseIntentProcessor<T>(getDevice, getDeviceRemovalWarning, saveDevice, removeDevice) where T : Device, T : ChimesDevice {

    /**
     * Covers the unchecked cast of the copied device back to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        currentState: MviModel.State<T>,
        intent: MviModel.Intent<T>
    ): Flow<MviResult.Outcome<T>> {
        return when (intent) {
            is ChimesTriggersSettingsMviModel.Intent.SetSound -> currentState.device?.let {
                val updatedDevice = it.copyWithChimesProps {
                    // The intent's raw sound value is mapped to a sound code first.
                    setChimesSound(ChimesSoundCodes.Sound.fromValue(intent.sound))
                } as T
                flowOf(MviResult.Update.DeviceUpdated(updatedDevice))
            } ?: emptyFlow()
            else -> super.invoke(currentState, intent)
        }
    }
}
