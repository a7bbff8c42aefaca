/*
 * The intent processor every device screen starts from: its route loads the device and keeps it
 * current, Save sends a changed copy, Unpair answers what unpairing takes along, and Remove unpairs
 * the device. A failed request comes back as a Failure event; the device's new state comes back
 * through the route once the hub's answer is written.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

open class BaseIntentProcessor<T>(
    private val getDevice: GetDevice,
    private val getDeviceRemovalWarning: GetDeviceRemovalWarning,
    private val saveDevice: SaveDevice,
    private val removeDevice: RemoveDevice,
) : (MviModel.State<T>, MviModel.Intent<T>) -> Flow<MviResult.Outcome<T>> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(currentState: MviModel.State<T>, intent: MviModel.Intent<T>): Flow<MviResult.Outcome<T>> {
        if (intent is MviModel.Intent.Load) {
            return getDevice(intent.hubId, intent.deviceId).map { MviResult.Update.DeviceUpdated(it as T) }
        }
        val device = currentState.device as Device? ?: return emptyFlow()
        return flow {
            when (intent) {
                is MviModel.Intent.Save<*> -> (saveDevice(intent.device as Device? ?: device) as? Result.Error)?.let { emit(MviResult.Event.Failure(it.value)) }
                MviModel.Intent.Unpair -> emit(MviResult.Event.RemovalWarning(getDeviceRemovalWarning(device)))
                MviModel.Intent.Remove -> emit((removeDevice(device) as? Result.Error)?.let { MviResult.Event.Failure(it.value) } ?: MviResult.Event.Removed)
            }
        }
    }
}
