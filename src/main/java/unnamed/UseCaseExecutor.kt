/*
 * Runs a use case off the caller's frame and publishes its outcome: the result mapped to its UI
 * model to observe(), a failure to observeFailure(), both on the main thread.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** One operation of the app: takes an input, gives a result or a failure. */
interface UseCase<I, R> {
    suspend operator fun invoke(input: I): Result<R>
}

abstract class BaseViewModel : ViewModel()

class UseCaseExecutor<I, U>(private val run: suspend (I) -> Result<U>) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val results = MutableLiveData<U>()
    private val failures = MutableLiveData<ErrorCodes>()

    fun executeAsync(input: I) {
        scope.launch {
            when (val result = run(input)) {
                is Result.Success -> results.value = result.value
                is Result.Error -> failures.value = result.value
            }
        }
    }

    fun observe(owner: LifecycleOwner, observer: (U) -> Unit) = results.observe(owner) { observer(it) }

    fun observeFailure(owner: LifecycleOwner, observer: (ErrorCodes) -> Unit) = failures.observe(owner) { observer(it) }

    class Builder<I, R, U> {
        private lateinit var useCase: UseCase<I, R>

        fun useCase(useCase: UseCase<I, R>) = apply { this.useCase = useCase }

        fun buildWithUiModel(mapper: (R) -> U): UseCaseExecutor<I, U> = UseCaseExecutor { input ->
            when (val result = useCase(input)) {
                is Result.Success -> Result.Success(mapper(result.value))
                is Result.Error -> result
            }
        }
    }
}

/** Marks the when-branches a screen leaves alone on purpose. */
object Exhaustive {
    @Suppress("UNUSED_PARAMETER")
    fun ignoreWhenCase(value: Any?) = Unit
}
