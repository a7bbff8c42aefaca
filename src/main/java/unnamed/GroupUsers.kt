/*
 * The users of a hub's group (who may arm and disarm it): set through the cloud, whose answer is
 * written into Realm.
 */
package unnamed

import com.jalrovik.App
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** A user given to a group. */
data class GroupUser(val userId: Int)

/** Sets the users of a group of a hub. */
interface GroupUsersUpdate {
    suspend operator fun invoke(chartId: Int, groupId: Int, usersList: List<GroupUser>): Result<Unit>
}

class UsersRepository {
    /** Gives the group of the hub exactly these users. */
    suspend fun setGroupUsers(hubId: Int, groupId: Int, users: List<GroupUser>): Result<Unit> = suspendCoroutine { continuation ->
        App.getConnectionManager().runWithConnection("GroupUsers") {
            HubSecurityClient.getInstance().setHubObject(
                hubId, "groups",
                JSONObject().put("objectId", groupId).put("users", JSONArray(users.map { it.userId })),
                object : RequestCallback {
                    override fun onSuccess(response: RequestResponse) = continuation.resume(Result.Success(Unit))

                    override fun onFail(error: RequestError) = continuation.resume(Result.Error(ErrorCodes.MessageError(error.code)))

                    override fun onProgress(message: String) {}
                },
            )
        }
    }
}
