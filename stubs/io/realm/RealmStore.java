/*
 * Part of the in-memory stand-in for Realm (Realm's native library can't run on this JVM): the
 * tables of one named Realm, shared by every Realm instance opened with that name. A commit bumps
 * the version and posts the change listeners of the live results to the main looper.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();
    final ReentrantLock writeLock = new ReentrantLock();
    volatile long version;

    static synchronized RealmStore get(String name) {
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    synchronized <E> List<E> rows(Class<E> clazz) {
        List<E> copy = new ArrayList<>();
        for (RealmObject o : tables.getOrDefault(clazz, new ArrayList<>())) {
            copy.add(clazz.cast(o));
        }
        return copy;
    }

    synchronized void add(RealmObject object) {
        List<RealmObject> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        if (!table.contains(object)) {
            table.add(object);
        }
        object.valid = true;
        object.store = this;
        version++;
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null && table.remove(object)) {
            object.valid = false;
            version++;
        }
    }

    /** Copies the object's fields into the stored one with the same primary key, or stores it. */
    synchronized void upsert(RealmObject object) {
        for (Field key : object.getClass().getDeclaredFields()) {
            if (!key.isAnnotationPresent(PrimaryKey.class)) {
                continue;
            }
            try {
                key.setAccessible(true);
                for (RealmObject stored : tables.getOrDefault(object.getClass(), new ArrayList<>())) {
                    if (Objects.equals(key.get(stored), key.get(object))) {
                        copyFields(object, stored);
                        version++;
                        return;
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        add(object);
    }

    /** Copies each of the object's own fields into the other object of its class. */
    static void copyFields(RealmObject from, RealmObject to) throws IllegalAccessException {
        for (Field field : from.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(to, field.get(from));
            }
        }
    }

    synchronized void clear(Class<?> clazz) {
        List<RealmObject> table = tables.remove(clazz);
        if (table != null) {
            for (RealmObject o : table) {
                o.valid = false;
            }
        }
        version++;
    }

    void committed() {
        long commit = ++version;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (RealmResults<?> results : observed) {
                results.notifyListeners(commit);
            }
        });
    }
}
