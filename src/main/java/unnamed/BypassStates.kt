/*
 * The bypass of a device: while bypassed, the hub ignores its alarms (all of them, or only its
 * lid's) when arming. The bypass screen reads the device's bypass and sends the mode chosen.
 */
package unnamed

sealed class BypassStates {
    data class Data(val device: BypassDevice?) : BypassStates()
}

/**
 * The device as the bypass screen reads it. bypass is the hub's code less one: -1 none, 0 full,
 * 1 lid only, 2 automatic by alarm count, 3 automatic.
 */
data class BypassDevice(val deviceType: Int?, val bypass: Int, val isTamperBypassSupported: Boolean) {
    companion object {
        fun of(device: DeviceState) = BypassDevice(device.objectType, device.bypass - 1, true)
    }
}

/** The bypass modes a user can set, by the hub's code. */
enum class BypassMode(val value: Byte) {
    OFF(0), FULL(1), TAMPER(2)
}
