/*
 * View model for the hello screen built on BaseMviViewModel, started with an empty intent flow,
 * with its processor, reducer and publisher passed straight to the base class. Its result type has
 * two stateless singletons, one for a greeting and one for a dismissal; since they carry no data,
 * they can be matched by identity.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;

@StabilityInferred(parameters = 0)
public final class HelloViewModel extends BaseMviViewModel<HelloContract.HelloIntent, HelloViewModel.HelloResult, HelloContract.HelloState, HelloContract.HelloEffect> implements HelloContract {

    public interface HelloResult extends BaseMviViewModel.MviResult {

        @StabilityInferred(parameters = 0)
        public static final class DismissedResult implements HelloResult {
            public static final DismissedResult INSTANCE = new DismissedResult();
        }

        @StabilityInferred(parameters = 0)
        public static final class GreetedResult implements HelloResult {
            public static final GreetedResult INSTANCE = new GreetedResult();
        }
    }

    public HelloViewModel(HelloContract.HelloState initialState, HelloIntentProcessor helloIntentProcessor, HelloReducer helloReducer, HelloEventPublisher helloEventPublisher) {
        // An empty array gives flowOf no values, so unlike SettingsStore no intent is supplied at
        // start.
        super(FlowKt.flowOf(new HelloContract.HelloIntent[0]), initialState, helloIntentProcessor, helloReducer, helloEventPublisher);
        Intrinsics.checkNotNullParameter(initialState, "initialState");
        Intrinsics.checkNotNullParameter(helloIntentProcessor, "helloIntentProcessor");
        Intrinsics.checkNotNullParameter(helloReducer, "helloReducer");
        Intrinsics.checkNotNullParameter(helloEventPublisher, "helloEventPublisher");
    }
}
