/*
 * Realm model: a pending request for access to a hub; objectId is the hub id.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXAccess extends RealmObject {
    private int objectId;
}
