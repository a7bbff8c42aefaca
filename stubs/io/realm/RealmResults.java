/*
 * Stand-in for Realm's io.realm.RealmResults (Realm's native library can't run on this JVM): a
 * live list that runs its query again after each write, and whose change listeners are called on
 * the main looper after each commit.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    final Realm realm;
    private final RealmQuery<E> query;
    private final boolean async;
    /** Each listener with the store version it was added at: it hears only of later commits. */
    private final Map<Object, Long> listeners = new ConcurrentHashMap<>();
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, boolean async) {
        this.realm = query.realm;
        this.query = query;
        this.async = async;
    }

    private List<E> rows() {
        long current = realm.store.version;
        if (rows == null || version != current) {
            rows = query.run();
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listen(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listen(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.observed.removeIf(results -> results == this);
    }

    private void listen(Object listener) {
        if (realm.isInTransaction()) {
            throw new IllegalStateException("Cannot add a listener inside a write transaction");
        }
        listeners.put(listener, realm.store.version);
        // By identity: results are lists, and equal rows would make two results equal.
        if (realm.store.observed.stream().noneMatch(results -> results == this)) {
            realm.store.observed.add(this);
        }
        if (async) {
            new Handler(Looper.getMainLooper()).post(() -> notify(listener));
        }
    }

    void notifyListeners(long commit) {
        for (Map.Entry<Object, Long> entry : listeners.entrySet()) {
            if (entry.getValue() < commit) {
                notify(entry.getKey());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notify(Object listener) {
        if (realm.isClosed() || !listeners.containsKey(listener)) {
            return;
        }
        if (listener instanceof RealmChangeListener) {
            ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
        } else {
            ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, CHANGES);
        }
    }

    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };
}
