/*
 * Turns error effects into error view states: a failed effect becomes ShowError with the message
 * the string provider derives from its failure, a dismissed effect returns Idle, and any other
 * effect yields null. The current state is null-checked but not otherwise read.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class ErrorEffectReducer implements Function2<ErrorViewContract.ErrorState, ErrorEffectContract.ErrorEffect, ErrorViewContract.ErrorViewState> {
    public final StringProvider stringProvider;
    public static final int $stable = StringProvider.$stable;

    public ErrorEffectReducer(StringProvider stringProvider) {
        Intrinsics.checkNotNullParameter(stringProvider, "stringProvider");
        this.stringProvider = stringProvider;
    }

    @Override
    public ErrorViewContract.ErrorViewState invoke(ErrorViewContract.ErrorState currentState, ErrorEffectContract.ErrorEffect effect) {
        Intrinsics.checkNotNullParameter(currentState, "currentState");
        Intrinsics.checkNotNullParameter(effect, "effect");
        if (effect instanceof ErrorEffectContract.ErrorEffect.ErrorFailed) {
            return new ErrorViewContract.ErrorViewState.ShowError(this.stringProvider.messageForFailure(((ErrorEffectContract.ErrorEffect.ErrorFailed) effect).getFailure()));
        }
        if (effect instanceof ErrorEffectContract.ErrorEffect.ErrorDismissed) {
            return ErrorViewContract.ErrorViewState.Idle.INSTANCE;
        }
        // Any other effect returns null instead of throwing, unlike FailureEffectReducer, which
        // throws for unknown effects.
        return null;
    }
}
