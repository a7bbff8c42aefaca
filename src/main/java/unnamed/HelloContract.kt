/*
 * Contract of the hello (greeting) screen: the user is greeted, then dismisses the greeting.
 */
package unnamed

interface HelloContract : MviModel<HelloContract.HelloIntent, HelloContract.HelloEffect, HelloContract.HelloState> {

    sealed interface HelloIntent {
        object Greet : HelloIntent
        object Dismiss : HelloIntent
    }

    data class HelloState(val greeted: Boolean = false)

    sealed interface HelloEffect {
        object Dismissed : HelloEffect
    }
}

class HelloIntentProcessor : (HelloContract.HelloState, HelloContract.HelloIntent) -> kotlinx.coroutines.flow.Flow<HelloViewModel.HelloResult> {
    override fun invoke(state: HelloContract.HelloState, intent: HelloContract.HelloIntent) = kotlinx.coroutines.flow.flowOf(
        when (intent) {
            HelloContract.HelloIntent.Greet -> HelloViewModel.HelloResult.GreetedResult.INSTANCE
            HelloContract.HelloIntent.Dismiss -> HelloViewModel.HelloResult.DismissedResult.INSTANCE
        }
    )
}

class HelloReducer : (HelloContract.HelloState, HelloViewModel.HelloResult) -> HelloContract.HelloState {
    override fun invoke(state: HelloContract.HelloState, result: HelloViewModel.HelloResult) =
        if (result is HelloViewModel.HelloResult.GreetedResult) state.copy(greeted = true) else state
}

class HelloEventPublisher : (HelloContract.HelloState, HelloViewModel.HelloResult) -> HelloContract.HelloEffect? {
    override fun invoke(state: HelloContract.HelloState, result: HelloViewModel.HelloResult) =
        if (result is HelloViewModel.HelloResult.DismissedResult) HelloContract.HelloEffect.Dismissed else null
}
