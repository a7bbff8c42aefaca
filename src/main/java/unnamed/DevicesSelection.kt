/*
 * A selection of the hub's devices for a setting: how many are chosen, and whether that is too few.
 */
package unnamed

class DevicesSelection {
    data class State(val devicesCount: Int, val showWarning: Boolean)
}
