/* Stand-in for Realm's io.realm.RealmObject: the base of the app's models, stored in memory as plain objects. */
package io.realm;

public abstract class RealmObject {
    /** False once deleted from its store, or for a findFirstAsync result that matched nothing. */
    transient boolean valid = true;
    transient RealmStore store;

    public boolean isValid() {
        return valid;
    }

    public boolean isLoaded() {
        return true;
    }

    /** Removes this object from its store (inside a transaction); it is no longer valid. */
    public final void deleteFromRealm() {
        if (store != null) {
            store.remove(this);
        }
    }
}
