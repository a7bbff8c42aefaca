/*
 * The model a screen talks to: it takes intents through process, exposes the current state as a
 * flow and one-shot events (effects) as another. The device screens' state and intents are nested
 * here.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MviModel<I, E, S> {
    val states: StateFlow<S>
    val events: Flow<E>
    fun process(intent: I)

    /** A device screen's state: its device, once loaded. */
    data class State<out T>(val device: T? = null)

    /** What a device screen asks of its model, for a device of kind T; BaseIntentProcessor handles these. */
    interface Intent<out T> {
        /** Loads the hub's device, and again after every change the hub's answers write. */
        open class Load(val hubId: Int, val deviceId: Int) : Intent<Nothing>

        /** Saves this changed copy of the device, or with none the device of the state. */
        data class Save<T>(val device: T? = null) : Intent<T>

        /** Asks to unpair the device: answers the warning to confirm it with. */
        object Unpair : Intent<Nothing>

        /** Unpairs the device from its hub. */
        object Remove : Intent<Nothing>
    }
}

/** The model of a device screen showing a device of kind T. */
typealias DeviceMviModel<T> = MviModel<MviModel.Intent<T>, MviResult.Event, MviModel.State<T>>

/** Markers of the contract types: actions in, states rendered, effects out. */
interface MviAction

interface MviState

interface MviEffect

interface MviContract<A : MviAction, S : MviState, E : MviEffect>
