/*
 * Realm model: the account user's access to a hub; objectId is the hub id. hours is 0 for
 * permanent access, else the access ends at expiresAt (epoch milliseconds).
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXAccess extends RealmObject {
    private int objectId;
    private int hours;
    private long expiresAt;

    public int getHours() {
        return hours;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
