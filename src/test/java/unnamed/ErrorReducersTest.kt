/*
 * Checks the small reducers that turn error and failure effects into view states, store news or
 * screen events. Each case is one input effect and the exact output expected. Messages come from a
 * string provider initialised with the test application.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.FailureContract.FailureViewState
import unnamed.FailureEffectContract.FailureEffect

@RunWith(RobolectricTestRunner::class)
class ErrorReducersTest {

    /**
     * Messages such as the generic failure text are read through this provider, so it needs the
     * application before any reducer uses it.
     */
    private val stringProvider = StringProvider.apply { init(RuntimeEnvironment.getApplication()) }

    @Test
    fun aFailedEffectBecomesShowErrorWithItsMessage() {
        val reducer = ErrorEffectReducer(stringProvider)
        val state = ErrorViewContract.ErrorState()
        assertEquals(ErrorViewContract.ErrorViewState.ShowError("Hub offline"),
            reducer.invoke(state, ErrorEffectContract.ErrorEffect.ErrorFailed(ErrorCodes.MessageError("Hub offline"))))
        // Dismissing the error returns the view to Idle.
        assertEquals(ErrorViewContract.ErrorViewState.Idle, reducer.invoke(state, ErrorEffectContract.ErrorEffect.ErrorDismissed))
    }

    @Test
    fun failureEffectsMapToMessagesAndTheAccessDeniedDialog() {
        val reducer = FailureEffectReducer(stringProvider)
        val state = FailureContract.FailureState()
        // A failed transaction shows the generic message, not a text of its own.
        assertEquals(FailureViewState.ShowMessage("Something went wrong"), reducer.invoke(state, FailureEffect.Failed(ErrorCodes.transactionFailed)))
        // An access-denied save opens the dialog instead of showing a message.
        assertEquals(FailureViewState.ToggleDialog(true), reducer.invoke(state, FailureEffect.SaveFailed(AccessDeniedFailure)))
        // Any other save failure is shown as a save error with the failure's own message.
        assertEquals(FailureViewState.ShowSaveError("Not found"), reducer.invoke(state, FailureEffect.SaveFailed(ErrorCodes.notFound)))
        assertEquals(FailureViewState.ToggleDialog(false), reducer.invoke(state, FailureEffect.Reset))
        assertEquals(FailureViewState.Idle, reducer.invoke(state, FailureEffect.Cleared))
        // Loading gives null, which means no new view state.
        assertNull(reducer.invoke(state, FailureEffect.Loading))
    }

    @Test
    fun executorEffectsBecomeStoreNewsAndScreenEvents() {
        val failure = ErrorCodes.MessageError("No connection")
        // The executor's effects map one to one onto store news: a failure keeps its failure,
        // Finished becomes Completed, and Dismissed becomes Cancelled.
        assertEquals(FeatureStore.News.ShowFailure(failure), EffectReducer().invoke(FeatureStore.State, FeatureExecutor.Effect.FailureOccurred(failure)))
        assertEquals(FeatureStore.News.Completed, EffectReducer().invoke(FeatureStore.State, FeatureExecutor.Effect.Finished))
        assertEquals(FeatureStore.News.Cancelled, EffectReducer().invoke(FeatureStore.State, FeatureExecutor.Effect.Dismissed))
        // The screen reducer turns an actor failure into a Failure event carrying the same
        // failure.
        assertEquals(ScreenContract.Event.Failure(failure), FailureStateReducer().invoke(ScreenContract.State, ScreenActor.Effect.Failure(failure)))
    }
}
