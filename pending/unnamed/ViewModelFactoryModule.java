/*
 * Static helper that asks SettingsViewModelModule for the settings screen's MviFactory and rejects
 * a null result through Preconditions.checkNotNull, because the method it backs is declared
 * non-null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactoryModule implements Factory<MviFactory> {
    public static MviFactory viewModelFactory(SettingsViewModelModule settingsViewModelModule, SettingsViewModelDependency settingsViewModelDependency) {
        return Preconditions.checkNotNull(settingsViewModelModule.viewModelFactory(settingsViewModelDependency), "Cannot return null from a non-@Nullable @Provides method");
    }
}
