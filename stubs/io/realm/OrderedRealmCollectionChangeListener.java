/* Stand-in for Realm's io.realm.OrderedRealmCollectionChangeListener: called on the main looper after a commit. */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
