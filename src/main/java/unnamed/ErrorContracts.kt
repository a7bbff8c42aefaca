/*
 * Contracts of the error and failure reducers: the effects a store produces on failure and the
 * view states or news a screen shows for them.
 */
package unnamed

interface ErrorEffectContract {
    sealed interface ErrorEffect {
        /**
         * The failure stays an ErrorCodes here; a screen shows text, so it must turn this into
         * ShowError's String, for instance through errorMessage, which for ErrorCodes.NotFound is
         * "NotFound".
         */
        data class ErrorFailed(val failure: ErrorCodes) : ErrorEffect
        object ErrorDismissed : ErrorEffect
    }
}

interface ErrorViewContract {
    /**
     * A new ErrorState() starts at Idle and shows no error.
     */
    data class ErrorState(val viewState: ErrorViewState = ErrorViewState.Idle)

    sealed interface ErrorViewState {
        data class ShowError(val message: String) : ErrorViewState
        object Idle : ErrorViewState
    }
}

interface FailureEffectContract {
    sealed interface FailureEffect {
        data class Failed(val failure: ErrorCodes) : FailureEffect
        /**
         * SaveFailed is kept apart from Failed so that a failed save can be told apart from other
         * failures, just as ShowSaveError stands beside ShowMessage.
         */
        data class SaveFailed(val failure: ErrorCodes) : FailureEffect
        object Cleared : FailureEffect
        object Reset : FailureEffect
        object Dismissed : FailureEffect
        object Loading : FailureEffect
        object Loaded : FailureEffect
    }
}

interface FailureContract {
    data class FailureState(val viewState: FailureViewState = FailureViewState.Idle)

    sealed interface FailureViewState {
        data class ShowMessage(val message: String) : FailureViewState
        data class ShowSaveError(val message: String) : FailureViewState
        data class ToggleDialog(val show: Boolean) : FailureViewState
        object Idle : FailureViewState
    }
}

interface FeatureExecutor {
    sealed interface Effect {
        data class FailureOccurred(val failure: ErrorCodes) : Effect
        object Finished : Effect
        object Dismissed : Effect
    }
}

interface FeatureStore {
    /**
     * State is a singleton object, so this store holds no data of its own.
     */
    object State

    sealed interface News {
        data class ShowFailure(val failure: ErrorCodes) : News
        object Completed : News
        object Cancelled : News
    }
}

/**
 * Failure is the only case, so a when over Effect needs just one branch.
 */
interface ScreenActor {
    sealed interface Effect {
        data class Failure(val failure: ErrorCodes) : Effect
    }
}

interface ScreenContract {
    object State

    sealed interface Event {
        data class Failure(val failure: ErrorCodes) : Event
    }
}
