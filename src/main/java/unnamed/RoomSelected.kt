/*
 * Picking a room on a room list: the screen's handler, and the action the screen is given that
 * reports the room picked to it (provided by RoomSelectedModule through RoomSelectedFactory).
 */
package unnamed

fun interface RoomSelectedHandler {
    fun onRoomSelected(roomId: Int)
}

class RoomSelectedAction(private val handler: RoomSelectedHandler) {
    operator fun invoke(roomId: Int) = handler.onRoomSelected(roomId)
}

class RoomSelectedModule {
    fun onRoomSelected(onRoomSelected: RoomSelectedHandler): RoomSelectedAction = RoomSelectedAction(onRoomSelected)
}
