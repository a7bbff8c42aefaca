/*
 * The add-bus-device screen's data: the device found on the hub's Fibra bus, and the room and
 * group it will be put in.
 */
package unnamed

object AddBusFibraDeviceState {
    data class Data(
        val scannedDevice: ScannedDevice?,
        val roomName: String,
        val groupName: String,
        val isGroupAssignable: Boolean,
    )
}

/** A device found on the bus: its name, full hex id and the picture of it blinking. */
data class ScannedDevice(val name: String, val fullHex: String, val blinkImage: String)
