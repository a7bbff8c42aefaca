/*
 * Static helper that gets an MviFactory from MviFactoryProviderModule for the given dependency and
 * rejects a null result through Preconditions.checkNotNull.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MviFactoryModule implements Factory<MviFactory> {
    public static MviFactory mviFactory(MviFactoryProviderModule mviFactoryProviderModule, MviFactoryDependency mviFactoryDependency) {
        return Preconditions.checkNotNull(mviFactoryProviderModule.mviFactory(mviFactoryDependency), "Cannot return null from a non-@Nullable @Provides method");
    }
}
