/*
 * A hub's rooms, groups and own settings: read live from Realm, and changed by sending them to
 * the cloud, whose answer is written into Realm so that every screen reading them re-renders.
 */
package unnamed

import com.jalrovik.App
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.realm.model.AXGroup
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXRoom
import com.jalrovik.realm.model.AXUser
import io.realm.RealmResults
import org.json.JSONObject

class HubObjectsRepository {

    fun hub(hubId: Int): RealmResults<AXHub> = App.getRealm().where(AXHub::class.java).equalTo("objectId", hubId).findAll()

    fun rooms(hubId: Int): RealmResults<AXRoom> =
        App.getRealm().where(AXRoom::class.java).equalTo("hubIdBound", hubId).sort("objectId").findAll()

    fun groups(hubId: Int): RealmResults<AXGroup> =
        App.getRealm().where(AXGroup::class.java).equalTo("hubIdBound", hubId).sort("objectId").findAll()

    fun devices(hubId: Int): RealmResults<AXDevice> =
        App.getRealm().where(AXDevice::class.java).equalTo("hubIdBound", hubId).sort("deviceIndex").findAll()

    fun users(hubId: Int): RealmResults<AXUser> =
        App.getRealm().where(AXUser::class.java).equalTo("hubIdBound", hubId).sort("objectId").findAll()

    /** Adds the room (id 0) or saves its new name and picture. */
    fun saveRoom(hubId: Int, room: HubRoom, callback: RequestCallback) = send("SaveRoom") {
        HubSecurityClient.getInstance().setHubObject(
            hubId, "rooms", JSONObject().put("objectId", room.id).put("roomName", room.name).put("imageUrl", room.imageUrl), callback,
        )
    }

    fun deleteRoom(hubId: Int, roomId: Int, callback: RequestCallback) = send("DeleteRoom") {
        HubSecurityClient.getInstance().deleteHubObject(hubId, "rooms", roomId, callback)
    }

    /** Adds the group (id 0) or saves its name, picture and settings. */
    fun saveGroup(hubId: Int, group: Group, callback: RequestCallback) = send("SaveGroup") {
        HubSecurityClient.getInstance().setHubObject(
            hubId, "groups",
            JSONObject().put("objectId", group.groupId).put("groupName", group.groupName).put("imageUrl", group.imageUrl)
                .put("bulkArmEnabled", group.groupSettings.bulkArmEnabled)
                .put("bulkDisarmEnabled", group.groupSettings.bulkDisarmEnabled)
                .put("twoStageArmingEnabled", group.groupSettings.twoStageArmingEnabled),
            callback,
        )
    }

    fun deleteGroup(hubId: Int, groupId: Int, callback: RequestCallback) = send("DeleteGroup") {
        HubSecurityClient.getInstance().deleteHubObject(hubId, "groups", groupId, callback)
    }

    /** Sends the hub's changed settings (the fields given). */
    fun saveHubSettings(hubId: Int, settings: JSONObject, callback: RequestCallback) = send("HubSettings") {
        HubSecurityClient.getInstance().setHubSettings(hubId, settings, callback)
    }

    private fun send(tag: String, request: () -> Unit) = App.getConnectionManager().runWithConnection(tag, request)
}

/** Tells the user why a request failed; a success is seen through Realm. */
class ToastOnFailure(private val onFail: () -> Unit = {}) : RequestCallback {
    override fun onSuccess(response: RequestResponse) {}

    override fun onFail(error: RequestError) {
        com.jalrovik.utils.AndroidUtils.runOnUiThread {
            android.widget.Toast.makeText(App.getContext(), com.jalrovik.utils.AndroidUtils.codeToMessage(error.code), android.widget.Toast.LENGTH_LONG).show()
            onFail()
        }
    }

    override fun onProgress(state: String) {}
}
