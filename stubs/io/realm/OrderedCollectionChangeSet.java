/* Stand-in for Realm's io.realm.OrderedCollectionChangeSet; the app's listeners take it but read nothing from it. */
package io.realm;

public interface OrderedCollectionChangeSet {
}
