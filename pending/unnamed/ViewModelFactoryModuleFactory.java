/*
 * Static provider that asks ViewModelFactoryModule for a ViewModelFactory built from the registry,
 * and fails through Preconditions if the module returns null.
 */
package unnamed;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ViewModelFactoryModuleFactory implements Factory<ViewModelFactory>
{
    public static ViewModelFactory provideViewModelFactory(final ViewModelFactoryModule module, final ViewModelRegistry registry) {
        return Preconditions.checkNotNull(module.provideViewModelFactory(registry), "Cannot return null from a non-@Nullable @Provides method");
    }
}
