/*
 * Supplies the RoomSelectedAction binding by delegating to the module's provider method.
 */
package unnamed;

public final class RoomSelectedFactory implements BindingFactory<RoomSelectedAction> {

  public static RoomSelectedAction onRoomSelected(RoomSelectedModule instance, RoomSelectedHandler onRoomSelected) {
    // A null from the module throws rather than being bound.
    return Preconditions.checkNotNull(instance.onRoomSelected(onRoomSelected), "Cannot return null from a non-@Nullable @Provides method");
  }
}
