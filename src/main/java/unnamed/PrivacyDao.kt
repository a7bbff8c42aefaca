/*
 * Reads and writes AXPrivacyAccess records in Realm and reports outcomes as Result values instead
 * of throwing. Each method gets a Realm from the provider. The two reads check first whether that
 * Realm is closed and answer with realmClosed if so. The single lookup matches hub, user and
 * device ids, while the update stream matches only hub and user ids and emits whole lists. The
 * save writes a batch in one transaction.
 */
package unnamed

import io.realm.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import javax.inject.Provider

class PrivacyDao(
    private val realmProvider: Provider<Realm>
) {

    fun getRealm(): Realm = realmProvider.get()

    fun getPrivacyAccess(hubId: Int, userId: Int, deviceId: Int): Result<AXPrivacyAccess> {
        val realm = getRealm()
        // A closed Realm is reported as an error value, so callers never query a closed instance.
        return if (realm.isClosed) {
            Log.w(Exception(), "Realm is closed")

            Result.Error(ErrorCodes.realmClosed)
        } else {
            val item = realm.where(AXPrivacyAccess::class.java)
                    .equalTo("hubId", hubId)
                    .equalTo("userId", userId)
                    .equalTo("deviceId", deviceId)
                    .findFirstAndClose()

            if (item != null) {
                Result.Success(item)
            } else {
                Result.Error(ErrorCodes.notFound)
            }
        }

    }

    fun getPrivacyAccessUpdates(hubId: Int, userId: Int): Flow<Result<List<AXPrivacyAccess>>> {
        val realm = getRealm()
        return if (realm.isClosed) {
            Log.w(Exception(), "Realm is closed")

            // The flow emits this single error and then completes.
            flowOf(Result.Error(ErrorCodes.realmClosed))
        } else {
            val results = realm.where(AXPrivacyAccess::class.java)
                .equalTo("hubId", hubId)
                .equalTo("userId", userId)
                .findAllAsync()

            // findAllAsync runs the query off the calling thread, and every list emitted is
            // wrapped in Success.
            results.asFlowOfLists().map { Result.Success(it) }
        }
    }

    fun savePrivacyAccess(list: List<AXPrivacyAccess>): Result<Unit> {
        val realm = getRealm()
        return try {
            // use closes this Realm once the transaction ends, whether it succeeds or throws.
            realm.use {
                it.executeTransaction { transactionRealm ->
                    transactionRealm.insertOrUpdate(list)
                }
            }

            Result.Success(Unit)
        } catch (ex: Exception) {
            Log.w(ex, "Realm error occurred while performing transaction")

            Result.Error(ErrorCodes.transactionFailed)
        }
    }

}
