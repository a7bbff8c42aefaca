/*
 * Static helper that asks SettingsViewModelModule for the settings screen's MviFactory and rejects
 * a null result through Preconditions.checkNotNull, because the method it backs is declared
 * non-null.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactoryModule implements Factory<MviFactory> {
    public final SettingsViewModelModule module;
    public final Provider<SettingsViewModelDependency> dependencyProvider;

    public ViewModelFactoryModule(SettingsViewModelModule module, Provider<SettingsViewModelDependency> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public MviFactory get() {
        return viewModelFactory(this.module, this.dependencyProvider.get());
    }

    public static MviFactory viewModelFactory(SettingsViewModelModule settingsViewModelModule, SettingsViewModelDependency settingsViewModelDependency) {
        return Preconditions.checkNotNull(settingsViewModelModule.viewModelFactory(settingsViewModelDependency), "Cannot return null from a non-@Nullable @Provides method");
    }
}
