/*
 * Static helper that asks DeviceMviModule for an MviFactory built around the given device-type
 * view model and rejects a null result via Preconditions.checkNotNull.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMviFactoryModule implements Factory<MviFactory> {
    public static MviFactory mviFactory(DeviceMviModule deviceMviModule, MviViewModel<Device.DeviceType> mviViewModel) {
        return Preconditions.checkNotNull(deviceMviModule.mviFactory(mviViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
