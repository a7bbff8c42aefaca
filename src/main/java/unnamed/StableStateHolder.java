/*
 * Fixes StateHolder's type parameter to UiStates.Item in a final class.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
        parameters = 0
)
public final class StableStateHolder extends StateHolder<UiStates.Item> {
}
