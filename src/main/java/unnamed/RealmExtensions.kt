/*
 * Realm helpers for the data access classes: a one-off lookup that closes its Realm, and live
 * results as a Flow of lists.
 */
package unnamed

import io.realm.RealmChangeListener
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <T : RealmObject> RealmQuery<T>.findFirstAndClose(): T? {
    val first = findFirst()?.let { realm.copyFromRealm(it) }
    realm.close()
    return first
}

/** Emits the rows after each commit, and once at first for async results; stops listening when collection ends. */
fun <T : RealmObject> RealmResults<T>.asFlowOfLists(): Flow<List<T>> = callbackFlow {
    val listener = RealmChangeListener<RealmResults<T>> { trySend(it.toList()) }
    addChangeListener(listener)
    awaitClose { removeChangeListener(listener) }
}
