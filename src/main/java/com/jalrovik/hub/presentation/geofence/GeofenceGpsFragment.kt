/*
 * The hub's geofence: the radius of the circle around the hub, in the units of the phone's locale;
 * only the hub's admins may move it. Each new radius goes to the cloud with the rest of the
 * geofence and comes back through Realm.
 */
package com.jalrovik.hub.presentation.geofence

import com.jalrovik.App
import com.jalrovik.geofence.GeofenceRegistrationWorker
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.presentation.hub.settings.user.HubUserRepository
import com.jalrovik.realm.model.AXGeofence
import com.jalrovik.realm.model.AXHub
import org.json.JSONObject
import unnamed.GeofenceGpsContract
import unnamed.GetMeasurementSystem

class GeofenceGpsFragment : HubSettingsScreenFragment() {
    private var geofence: AXGeofence? = null

    override val controller by lazy(LazyThreadSafetyMode.NONE) {
        GeofenceGpsEpoxyController { radius ->
            val stored = geofence
            save(
                JSONObject().put(
                    "geofence",
                    JSONObject().put("enabled", stored?.enabled ?: false).put("latitude", stored?.latitude)
                        .put("longitude", stored?.longitude).put("radius", radius),
                ),
            )
            GeofenceRegistrationWorker.enqueue(requireContext())
            Unit
        }
    }

    override fun render(hub: AXHub) {
        geofence = App.getRealm().where(AXGeofence::class.java).equalTo("hubIdBound", hub.objectId).findFirst()
        controller.setData(
            GeofenceGpsContract.State(
                geofence?.radius ?: 0,
                GetMeasurementSystem()(),
                HubUserRepository().me(hub.objectId)?.isMaster == true,
            ),
        )
    }
}
