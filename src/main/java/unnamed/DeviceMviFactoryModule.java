/*
 * Static helper that asks DeviceMviModule for an MviFactory built around the given device-type
 * view model and rejects a null result via Preconditions.checkNotNull; as a Factory, it does so for
 * the view model its provider gives.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMviFactoryModule implements Factory<MviFactory> {
    public final DeviceMviModule module;
    public final Provider<MviViewModel<Device.DeviceType>> viewModelProvider;

    public DeviceMviFactoryModule(DeviceMviModule module, Provider<MviViewModel<Device.DeviceType>> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public MviFactory get() {
        return mviFactory(this.module, this.viewModelProvider.get());
    }

    public static MviFactory mviFactory(DeviceMviModule deviceMviModule, MviViewModel<Device.DeviceType> mviViewModel) {
        return Preconditions.checkNotNull(deviceMviModule.mviFactory(mviViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
