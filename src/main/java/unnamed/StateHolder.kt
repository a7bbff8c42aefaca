/*
 * Holder of a UI state of type T; UiStates names the states.
 */
package unnamed

open class StateHolder<T>

class UiStates {
    interface Item
}
