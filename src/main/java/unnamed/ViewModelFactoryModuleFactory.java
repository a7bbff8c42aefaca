/*
 * Static provider that asks ViewModelFactoryModule for a ViewModelFactory built from the registry,
 * and fails through Preconditions if the module returns null.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ViewModelFactoryModuleFactory implements Factory<MviFactory>
{
    public final ViewModelProviderModule module;
    public final Provider<ViewModelDependency> registryProvider;

    public ViewModelFactoryModuleFactory(final ViewModelProviderModule module, final Provider<ViewModelDependency> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public MviFactory get() {
        return provideViewModelFactory(this.module, this.registryProvider.get());
    }

    public static MviFactory provideViewModelFactory(final ViewModelProviderModule module, final ViewModelDependency registry) {
        return Preconditions.checkNotNull(module.provideViewModelFactory(registry), "Cannot return null from a non-@Nullable @Provides method");
    }
}
