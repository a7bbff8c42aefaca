/* The device info screens' intents in and events out. */
package unnamed

object DeviceInfoContract {
    sealed class Intent {
        object SettingsClicked : Intent()
        object OpenSettings : Intent()
    }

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
