/*
 * Reducer that maps a Failure effect to a Failure event carrying the same failure, and returns
 * null for every other effect.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class FailureStateReducer implements Function2<ScreenContract.State, ScreenActor.Effect, ScreenContract.Event>
{
    @Override
    public ScreenContract.Event invoke(final ScreenContract.State currentState, final ScreenActor.Effect effect) {
        Intrinsics.checkNotNullParameter(currentState, "currentState");
        Intrinsics.checkNotNullParameter(effect, "effect");
        ScreenContract.Event event;
        if (effect instanceof ScreenActor.Effect.Failure) {
            event = new ScreenContract.Event.Failure(((ScreenActor.Effect.Failure)effect).getFailure());
        }
        else {
            // Null means the effect produces no event. currentState is checked for null but
            // otherwise unused.
            event = null;
        }
        return event;
    }
}
