/*
 * Realm model: a signed-in session of the account, which the user can end by its id.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXSession extends RealmObject {
    private long sessionId;
}
