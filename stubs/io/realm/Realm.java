/*
 * Stand-in for Realm's io.realm.Realm (Realm's native library can't run on this JVM): an
 * in-memory database. Instances opened with the same configuration share one store; writes happen
 * inside a transaction, and each commit fires the change listeners on the main looper.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.Collection;

public class Realm implements Closeable {
    final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Readies the library for the app; the in-memory stores need nothing of its context. */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.get(configuration.name));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        store.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.writeLock.unlock();
        store.committed();
    }

    /** Runs the transaction and commits it; when it throws, nothing is committed and no listener fires. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            inTransaction = false;
            store.writeLock.unlock();
            throw e;
        }
        commitTransaction();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Stores the object; in this stand-in the managed object is the object itself. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        store.add(object);
        return object;
    }

    /** An unmanaged copy of a stored object, its fields as they are now: later writes don't reach it. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            RealmStore.copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores each object, replacing a stored one with the same primary key. */
    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        checkInTransaction();
        for (RealmObject object : objects) {
            store.upsert(object);
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        store.clear(clazz);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
        store.observed.removeIf(results -> results.realm == this);
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
