/*
 * Static provider that asks PrivacyDeviceListModule to build the PrivacyDeviceListMviModel for the
 * given fragment and ViewModelFactory.
 */
package unnamed;

import dagger.internal.Factory;

import com.jalrovik.hub.presentation.privacy.devicelist.PrivacyDeviceListFragment;

import dagger.internal.Preconditions;

public final class PrivacyDeviceListMviModelFactory implements Factory<PrivacyDeviceListMviModel>
{
    public static PrivacyDeviceListMviModel provideMviModel(final PrivacyDeviceListModule module, final PrivacyDeviceListFragment privacyDeviceListFragment, final ViewModelFactory viewModelFactory) {
        // A null from the module fails here instead of being injected.
        return Preconditions.checkNotNull(module.provideMviModel(privacyDeviceListFragment, viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
