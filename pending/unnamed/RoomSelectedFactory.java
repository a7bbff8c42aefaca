/*
 * Supplies the RoomSelectedAction binding by delegating to the module's provider method.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class RoomSelectedFactory implements Factory<RoomSelectedAction> {

  public static RoomSelectedAction onRoomSelected(RoomSelectedModule instance, RoomSelectedHandler onRoomSelected) {
    // A null from the module throws rather than being bound.
    return Preconditions.checkNotNull(instance.onRoomSelected(onRoomSelected), "Cannot return null from a non-@Nullable @Provides method");
  }
}
