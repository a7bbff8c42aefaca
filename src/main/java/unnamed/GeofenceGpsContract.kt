/*
 * The geofence settings screen of a hub: the hub's geofence radius in metres, the units the user
 * reads it in, and whether the user may change the hub's common settings.
 */
package unnamed

object GeofenceGpsContract {
    data class State(val radius: Int, val measurementSystem: MeasurementSystem?, val canEditCommons: Boolean)
}
