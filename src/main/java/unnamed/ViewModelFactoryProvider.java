/*
 * Supplies an MviFactory on demand: get pulls a ViewModelDependency from its provider and passes
 * it to the module's viewModelFactory, and the static helper rejects a null result through
 * Preconditions.checkNotNull.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider implements Factory<MviFactory> {
    public final Provider<ViewModelDependency> dependencyProvider;
    public final ViewModelProviderModule module;

    public ViewModelFactoryProvider(ViewModelProviderModule viewModelProviderModule, Provider<ViewModelDependency> dependencyProvider) {
        this.module = viewModelProviderModule;
        this.dependencyProvider = dependencyProvider;
    }

    public static ViewModelFactoryProvider create(ViewModelProviderModule viewModelProviderModule, Provider<ViewModelDependency> dependencyProvider) {
        return new ViewModelFactoryProvider(viewModelProviderModule, dependencyProvider);
    }

    /**
     * Usable without an instance; the module's method must return a factory, because this method's
     * result is declared non-null.
     */
    public static MviFactory viewModelFactory(ViewModelProviderModule viewModelProviderModule, ViewModelDependency viewModelDependency) {
        return Preconditions.checkNotNull(viewModelProviderModule.viewModelFactory(viewModelDependency), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MviFactory get() {
        // The dependency is resolved at each get, not in the constructor, so an unscoped provider
        // can hand out a different dependency on every call.
        return viewModelFactory(this.module, this.dependencyProvider.get());
    }
}
