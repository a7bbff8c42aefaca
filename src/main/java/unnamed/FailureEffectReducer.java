/*
 * Maps each failure-related effect to the view state the screen should show, using the string
 * provider to turn failures into messages. Dismissed, Loading and Loaded produce null. Failed and
 * SaveFailed become message or dialog states, Cleared returns Idle, and Reset closes the dialog.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class FailureEffectReducer implements Function2<FailureContract.FailureState, FailureEffectContract.FailureEffect, FailureContract.FailureViewState> {
    public final StringProvider stringProvider;
    /**
     * Stability mirrors that of StringProvider, the only field type.
     */
    public static final int $stable = StringProvider.$stable;

    public FailureEffectReducer(StringProvider stringProvider) {
        Intrinsics.checkNotNullParameter(stringProvider, "stringProvider");
        this.stringProvider = stringProvider;
    }

    @Override
    public FailureContract.FailureViewState invoke(FailureContract.FailureState currentState, FailureEffectContract.FailureEffect effect) {
        FailureContract.FailureViewState viewState = null;
        Intrinsics.checkNotNullParameter(currentState, "currentState");
        Intrinsics.checkNotNullParameter(effect, "effect");
        // Dismissed, Loading and Loaded leave viewState at its initial null, which is what
        // invoke returns for them.
        if (!(effect instanceof FailureEffectContract.FailureEffect.Dismissed)) {
            if (effect instanceof FailureEffectContract.FailureEffect.Failed) {
                viewState = new FailureContract.FailureViewState.ShowMessage(this.stringProvider.messageForFailure(((FailureEffectContract.FailureEffect.Failed) effect).getFailure()));
            } else if (!(effect instanceof FailureEffectContract.FailureEffect.Loading) && !(effect instanceof FailureEffectContract.FailureEffect.Loaded)) {
                // Cleared and Reset are singletons, so they are matched by equality rather than by
                // type.
                if (Intrinsics.areEqual(effect, FailureEffectContract.FailureEffect.Cleared.INSTANCE)) {
                    viewState = FailureContract.FailureViewState.Idle.INSTANCE;
                } else if (effect instanceof FailureEffectContract.FailureEffect.SaveFailed) {
                    FailureEffectContract.FailureEffect.SaveFailed saveFailed = (FailureEffectContract.FailureEffect.SaveFailed) effect;
                    // An access-denied save failure opens the dialog instead of showing text;
                    // every other save failure becomes a save error message.
                    if (saveFailed.getFailure() instanceof AccessDeniedFailure) {
                        viewState = new FailureContract.FailureViewState.ToggleDialog(true);
                    } else {
                        viewState = new FailureContract.FailureViewState.ShowSaveError(this.stringProvider.messageForFailure(saveFailed.getFailure()));
                    }
                } else if (Intrinsics.areEqual(effect, FailureEffectContract.FailureEffect.Reset.INSTANCE)) {
                    viewState = new FailureContract.FailureViewState.ToggleDialog(false);
                } else {
                    // An effect outside the handled cases throws NoWhenBranchMatchedException
                    // rather than returning a state.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        return viewState;
    }
}
