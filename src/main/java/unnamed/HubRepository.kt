/*
 * The hub and its settings: read live from Realm, and saved by sending the changed settings to the
 * cloud, whose answer is written into Realm so that every screen reading the hub re-renders.
 */
package unnamed

import com.jalrovik.App
import com.jalrovik.realm.model.AXHub
import io.realm.RealmResults
import org.json.JSONObject

class HubRepository {

    /** The one hub, live (empty once it is gone). */
    fun hub(hubId: Int): RealmResults<AXHub> =
        App.getRealm().where(AXHub::class.java).equalTo("objectId", hubId).findAll()

    /** Sends the changed settings; the callback hears the outcome on the calling thread. */
    fun save(hubId: Int, settings: JSONObject, callback: RequestCallback) {
        App.getConnectionManager().runWithConnection("HubSettings") {
            HubSecurityClient.getInstance().setHubSettings(hubId, settings, callback)
        }
    }
}
