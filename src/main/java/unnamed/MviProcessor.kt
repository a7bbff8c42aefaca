/*
 * Base of the intent processors that push their results rather than return them: the view model
 * binds it to its scope and its result sink, then hands it each intent with the current state.
 * runAsync collects a result flow in the background and returns its job, so a later intent can
 * cancel it; runUniDirectional applies its results at once, before processIntent returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

abstract class MviProcessor<S, I, R> {
    private lateinit var scope: CoroutineScope
    private lateinit var sink: suspend (R) -> Unit

    fun bind(scope: CoroutineScope, sink: suspend (R) -> Unit) {
        this.scope = scope
        this.sink = sink
    }

    abstract fun processIntent(currentState: S, intent: I)

    protected fun runAsync(block: () -> Flow<R>): Job = scope.launch {
        block().collect { sink(it) }
    }

    protected fun runUniDirectional(block: () -> Flow<R>) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            block().collect { sink(it) }
        }
    }
}

/** Joins two result streams: the values of both, as they come. */
operator fun <T> Flow<T>.plus(other: Flow<T>): Flow<T> = merge(this, other)
