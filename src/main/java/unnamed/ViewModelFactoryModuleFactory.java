/*
 * Static provider that asks ViewModelFactoryModule for a ViewModelFactory built from the registry,
 * and fails through Preconditions if the module returns null.
 */
package unnamed;

import unnamed.Preconditions;

public final class ViewModelFactoryModuleFactory implements yq4<ViewModelFactory>
{
    public static ViewModelFactory provideViewModelFactory(final ViewModelFactoryModule module, final ViewModelRegistry registry) {
        return Preconditions.checkNotNull(module.provideViewModelFactory(registry), "Cannot return null from a non-@Nullable @Provides method");
    }
}
