/*
 * What a device screen's intent processor emits for an intent: a device to put in the state, or
 * an event the screen acts on once (a failure to show, a removal to confirm, the device gone).
 */
package unnamed

sealed interface MviResult {
    sealed interface Outcome<out T> : MviResult

    sealed interface Update<out T> : Outcome<T> {
        data class DeviceUpdated<T>(val device: T) : Update<T>
    }

    sealed interface Event : Outcome<Nothing> {
        data class Failure(val failure: ErrorCodes) : Event

        /** What unpairing the device takes with it, or null when nothing but the device. */
        data class RemovalWarning(val warning: String?) : Event

        object Removed : Event
    }
}
