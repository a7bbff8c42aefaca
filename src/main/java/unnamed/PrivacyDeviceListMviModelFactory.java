/*
 * Static provider that asks PrivacyDeviceListModule to build the PrivacyDeviceListMviModel for the
 * given fragment and ViewModelFactory.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.jalrovik.hub.presentation.privacy.devicelist.PrivacyDeviceListFragment;

import dagger.internal.Preconditions;

public final class PrivacyDeviceListMviModelFactory implements Factory<PrivacyDeviceListMviModel>
{
    public final PrivacyDeviceListModule module;
    public final Provider<PrivacyDeviceListFragment> fragmentProvider;
    public final Provider<MviFactory> viewModelFactoryProvider;

    public PrivacyDeviceListMviModelFactory(final PrivacyDeviceListModule module, final Provider<PrivacyDeviceListFragment> fragmentProvider, final Provider<MviFactory> viewModelFactoryProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public PrivacyDeviceListMviModel get() {
        return provideMviModel(this.module, this.fragmentProvider.get(), this.viewModelFactoryProvider.get());
    }

    public static PrivacyDeviceListMviModel provideMviModel(final PrivacyDeviceListModule module, final PrivacyDeviceListFragment privacyDeviceListFragment, final MviFactory viewModelFactory) {
        // A null from the module fails here instead of being injected.
        return Preconditions.checkNotNull(module.provideMviModel(privacyDeviceListFragment, viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
