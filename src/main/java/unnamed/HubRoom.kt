/*
 * A room of a hub, and the states of the add-room and room-settings screens.
 */
package unnamed

data class HubRoom(val id: Int, val name: String, val imageUrl: String? = null)

class AddRoomContract {
    data class State(val hubId: Int, val room: HubRoom = HubRoom(0, ""))
}

class RoomSettingsContract {
    data class State(val hubId: Int, val room: HubRoom? = null, val isHubOnline: Boolean = false)
}
