/*
 * Stand-in for the io.realm RealmLiveData helper (Realm's native library can't run on this JVM):
 * a LiveData of the rows of live results, updated after each commit while it is observed.
 */
package io.realm

import androidx.lifecycle.LiveData

class RealmLiveData<T : RealmObject>(private val results: RealmResults<T>) : LiveData<List<T>>() {
    private val listener = RealmChangeListener<RealmResults<T>> { value = it.toList() }

    override fun onActive() {
        value = results.toList()
        results.addChangeListener(listener)
    }

    override fun onInactive() {
        results.removeChangeListener(listener)
    }
}
