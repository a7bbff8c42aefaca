/*
 * The model a screen talks to: it takes intents through process, exposes the current state as a
 * flow and one-shot events (effects) as another.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MviModel<Intent, Event, State> {
    val states: StateFlow<State>
    val events: Flow<Event>
    fun process(intent: Intent)
}

/** Markers of the contract types: actions in, states rendered, effects out. */
interface MviAction

interface MviState

interface MviEffect

interface MviContract<A : MviAction, S : MviState, E : MviEffect>
