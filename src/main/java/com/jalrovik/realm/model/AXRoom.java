/*
 * Realm model: a room of a hub.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXRoom extends RealmObject {
    private int objectId;
    private int hubIdBound;
    private String roomName;
    private boolean partialArming;

    public int getObjectId() {
        return objectId;
    }
}
