/*
 * Settings of a hub as its screens read them.
 */
package unnamed

class HubModel {
    class Settings {
        class Logs {
            /** Whether the hub writes its logs. */
            enum class State { DISABLED, ENABLED }
        }

        /** The hub's time zone by its id ("Europe/Kyiv"); an empty id is the default zone. */
        data class TimeZone(val id: String)
    }
}
