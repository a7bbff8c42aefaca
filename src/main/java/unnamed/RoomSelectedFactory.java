/*
 * Supplies the RoomSelectedAction binding by delegating to the module's provider method.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoomSelectedFactory implements Factory<RoomSelectedAction> {
  private final RoomSelectedModule module;
  private final Provider<RoomSelectedHandler> onRoomSelectedProvider;

  public RoomSelectedFactory(RoomSelectedModule module, Provider<RoomSelectedHandler> onRoomSelectedProvider) {
    this.module = module;
    this.onRoomSelectedProvider = onRoomSelectedProvider;
  }

  @Override
  public RoomSelectedAction get() {
    return onRoomSelected(module, onRoomSelectedProvider.get());
  }

  public static RoomSelectedAction onRoomSelected(RoomSelectedModule instance, RoomSelectedHandler onRoomSelected) {
    // A null from the module throws rather than being bound.
    return Preconditions.checkNotNull(instance.onRoomSelected(onRoomSelected), "Cannot return null from a non-@Nullable @Provides method");
  }
}
