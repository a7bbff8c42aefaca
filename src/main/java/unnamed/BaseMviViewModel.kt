/*
 * Base view model of the MVI screens. Starting intents and the intents sent through process go
 * through applyOnIntents, then one at a time to the intent processor; each result it emits is
 * reduced into the next state, and the event publisher turns it into an optional one-shot effect.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
abstract class BaseMviViewModel<Intent : Any, Result : BaseMviViewModel.MviResult, State : Any, Effect : Any>(
    initialIntents: Flow<Intent>,
    initialState: State,
    private val intentProcessor: (State, Intent) -> Flow<Result>,
    private val reducer: (State, Result) -> State,
    private val eventPublisher: (State, Result) -> Effect?,
) : ViewModel(), MviModel<Intent, Effect, State> {

    /** What a processor emits for one intent; the reducer and the publisher read it. */
    interface MviResult

    private val intents = Channel<Intent>(Channel.UNLIMITED)
    private val stateFlow = MutableStateFlow(initialState)
    private val eventChannel = Channel<Effect>(Channel.BUFFERED)

    override val states: StateFlow<State> = stateFlow.asStateFlow()
    override val events: Flow<Effect> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            merge(initialIntents, intents.receiveAsFlow()).applyOnIntents()
                .flatMapResults { intentProcessor(stateFlow.value, it) }
                .collect { result ->
                    val state = reducer(stateFlow.value, result)
                    stateFlow.value = state
                    eventPublisher(state, result)?.let { eventChannel.send(it) }
                }
        }
    }

    override fun process(intent: Intent) {
        intents.trySend(intent)
    }

    /** Hook for operators on the intent stream before it reaches the processor (e.g. throttling). */
    open fun Flow<Intent>.applyOnIntents(): Flow<Intent> = this

    /** Hook for how the intents' result flows join: by default one after another, each to its end. */
    open fun Flow<Intent>.flatMapResults(transform: suspend (Intent) -> Flow<Result>): Flow<Result> = flatMapConcat(transform)
}
