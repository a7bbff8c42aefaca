/* The device info screens' intents in and events out. */
package unnamed

object DeviceInfoContract {
    sealed class Intent {
        object SettingsClicked : Intent()
        object OpenSettings : Intent()

        /** Starts showing the hub's device. */
        data class Init(val hubId: Int, val deviceId: Int) : Intent()
    }

    /** An info screen's state: its device, once loaded. */
    data class State<T>(val device: T? = null)

    sealed class Event {
        object OpenSettings : Event()
    }
}

/** The same "settings tapped" wish as a navigation wish. */
sealed class DeviceInfoWish {
    sealed class Navigation : DeviceInfoWish() {
        object NavigateToSettings : Navigation()
    }
}
