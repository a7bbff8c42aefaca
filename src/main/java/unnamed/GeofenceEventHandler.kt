/*
 * Reads a geofence transition that the location service reported and reminds the user, by a
 * notification, to arm the hub they left or to disarm the hub they came back to.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.jalrovik.App
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import io.realm.Realm

object GeofenceEventHandler {
    private const val CHANNEL = "geofence"

    fun parseGeofenceEvent(intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) {
            Log.e("Geofence error ${event.errorCode}")
            return
        }
        val text = when (event.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_EXIT -> R.string.geofence_left_hub
            Geofence.GEOFENCE_TRANSITION_ENTER -> R.string.geofence_came_to_hub
            else -> return
        }
        val context = App.getContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.geofence), NotificationManager.IMPORTANCE_DEFAULT))
        }
        Realm.getInstance(App.getAjaxConfig()).use { realm ->
            event.triggeringGeofences.orEmpty().forEach { geofence ->
                val hubId = geofence.requestId.toInt()
                val hub = realm.where(AXHub::class.java).equalTo("objectId", hubId).findFirst() ?: return@forEach
                val notification = NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(R.drawable.ic_geofence)
                    .setContentText(context.getString(text, hub.hubName))
                    .setAutoCancel(true)
                    .build()
                manager.notify(hubId, notification)
            }
        }
    }
}
