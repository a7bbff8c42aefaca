/*
 * Realm model: the last known location, sent with a panic.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXPanic extends RealmObject {
    private String location;

    public String getLocation() {
        return location;
    }
}
