/*
 * The hub's privacy settings: read live from Realm (the hub, its users, alarm scenarios, companies
 * and photo access through PrivacyDao), and changed by sending them to the cloud, whose answer is
 * written back so that every privacy screen re-renders.
 */
package unnamed

import com.jalrovik.App
import com.jalrovik.realm.model.AXAccount
import com.jalrovik.realm.model.AXCompany
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXScenario
import com.jalrovik.realm.model.AXUser
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import javax.inject.Provider

class PrivacyRepository(private val dao: PrivacyDao = PrivacyDao(Provider { Realm.getInstance(App.getAjaxConfig()) })) {

    fun hub(hubId: Int): RealmResults<AXHub> = ofHub(AXHub::class.java, "objectId", hubId)

    fun users(hubId: Int): RealmResults<AXUser> = ofHub(AXUser::class.java, "hubIdBound", hubId)

    fun scenarios(hubId: Int): RealmResults<AXScenario> = ofHub(AXScenario::class.java, "hubIdBound", hubId)

    fun companies(hubId: Int): RealmResults<AXCompany> = ofHub(AXCompany::class.java, "hubIdBound", hubId)

    /** The signed-in user's id. */
    fun accountUserId(): Int = App.getRealm().where(AXAccount::class.java).findFirst()?.objectId ?: 0

    fun accessUpdates(hubId: Int, userId: Int): Flow<Result<List<AXPrivacyAccess>>> = dao.getPrivacyAccessUpdates(hubId, userId)

    fun setHubPrivacy(hubId: Int, settings: JSONObject, callback: RequestCallback) = send {
        HubSecurityClient.getInstance().setHubPrivacy(hubId, settings, callback)
    }

    /** Sends the changed fields of a scenario or company ("scenarios" or "companies"). */
    fun setPrivacyObject(hubId: Int, list: String, changes: JSONObject, callback: RequestCallback) = send {
        HubSecurityClient.getInstance().setPrivacyObject(hubId, list, changes, callback)
    }

    /** Allows or forbids the user's photos with the device, and stores the user's access records the cloud answers with. */
    fun setPrivacyAccess(hubId: Int, userId: Int, deviceId: Int, allowed: Boolean, callback: RequestCallback) = send {
        HubSecurityClient.getInstance().setPrivacyAccess(hubId, userId, deviceId, allowed, object : RequestCallback by callback {
            override fun onSuccess(response: RequestResponse) {
                val records = response.answer.getJSONArray("privacyAccess")
                val list = (0 until records.length()).map {
                    val record = records.getJSONObject(it)
                    AXPrivacyAccess(hubId, record.getInt("userId"), record.getInt("deviceId"), record.getBoolean("allowed"))
                }
                when (val saved = dao.savePrivacyAccess(list)) {
                    is Result.Success -> callback.onSuccess(response)
                    is Result.Error -> callback.onFail(RequestError(saved.value.toString(), null))
                }
            }
        })
    }

    /** The alarm scenario the Realm record holds. */
    fun scenarioOf(ax: AXScenario): Scenario.Alarm =
        Scenario.Alarm(ax.name.orEmpty(), ax.objectId, ax.deviceId, ax.performCondition?.let { PerformCondition.valueOf(it) })

    private fun send(request: () -> Unit) = App.getConnectionManager().runWithConnection("Privacy") { request() }

    private fun <T : RealmObject> ofHub(type: Class<T>, field: String, hubId: Int): RealmResults<T> =
        App.getRealm().where(type).equalTo(field, hubId).findAll()
}
