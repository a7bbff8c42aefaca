/*
 * Static helper that gets an MviFactory from ViewModelProviderModule for the given dependency and
 * rejects a null result through Preconditions.checkNotNull.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MviFactoryModule implements Factory<MviFactory> {
    public final ViewModelProviderModule module;
    public final Provider<ViewModelDependency> dependencyProvider;

    public MviFactoryModule(ViewModelProviderModule module, Provider<ViewModelDependency> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public MviFactory get() {
        return mviFactory(this.module, this.dependencyProvider.get());
    }

    public static MviFactory mviFactory(ViewModelProviderModule module, ViewModelDependency dependency) {
        return Preconditions.checkNotNull(module.mviFactory(dependency), "Cannot return null from a non-@Nullable @Provides method");
    }
}
