/*
 * Registers the geofences of the user's hubs with the phone's location service: one circle per
 * hub that has a geofence, around the hub's place, with the hub's radius; entering or leaving it
 * is reported to GeofenceBroadcastReceiver.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.jalrovik.geofence.GeofenceBroadcastReceiver
import com.jalrovik.realm.model.AXGeofence
import io.realm.Realm
import com.jalrovik.App

class GeofenceRegistrar(private val context: Context) {

    /** Registers the hubs' geofences; false when there is nothing to register. */
    @SuppressLint("MissingPermission")
    fun register(): Boolean {
        val geofences = Realm.getInstance(App.getAjaxConfig()).use { realm ->
            realm.where(AXGeofence::class.java).equalTo("enabled", true).findAll().map {
                Geofence.Builder()
                    .setRequestId(it.hubIdBound.toString())
                    .setCircularRegion(it.latitude.toDouble(), it.longitude.toDouble(), it.radius.toFloat())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build()
            }
        }
        if (geofences.isEmpty()) return false
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofences)
            .build()
        LocationServices.getGeofencingClient(context).addGeofences(request, GeofenceBroadcastReceiver.pendingIntent(context))
        return true
    }
}

/** Removes the hubs' geofences from the phone's location service. */
class GeofenceUnregistrar(private val context: Context) {
    fun unregister() {
        LocationServices.getGeofencingClient(context).removeGeofences(GeofenceBroadcastReceiver.pendingIntent(context))
    }
}
