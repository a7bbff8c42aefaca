/*
 * Maps an executor effect to the store's news, based only on the effect's type and never on the
 * current state.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
   parameters = 0
)
public final class EffectReducer implements Function2<FeatureStore.State, FeatureExecutor.Effect, FeatureStore.News> {
   @Override
   public FeatureStore.News invoke(FeatureStore.State currentState, FeatureExecutor.Effect effect) {
      Intrinsics.checkNotNullParameter(currentState, "currentState");
      Intrinsics.checkNotNullParameter(effect, "effect");
      FeatureStore.News news;
      // A failure becomes ShowFailure carrying the same failure, Finished becomes the shared
      // Completed instance and Dismissed becomes Cancelled. Any other effect type gives null.
      if (effect instanceof FeatureExecutor.Effect.FailureOccurred) {
         news = new FeatureStore.News.ShowFailure(((FeatureExecutor.Effect.FailureOccurred)effect).getFailure());
      } else if (effect instanceof FeatureExecutor.Effect.Finished) {
         news = FeatureStore.News.Completed.INSTANCE;
      } else if (effect instanceof FeatureExecutor.Effect.Dismissed) {
         news = FeatureStore.News.Cancelled.INSTANCE;
      } else {
         news = null;
      }

      return news;
   }
}
