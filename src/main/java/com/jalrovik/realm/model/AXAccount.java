/*
 * Realm model: the signed-in account: its user and the user of the current session.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXAccount extends RealmObject {
    private int objectId;
    private int sessionUserId;
    private String userName;
    private String userMail;

    public int getObjectId() {
        return objectId;
    }

    public int getSessionUserId() {
        return sessionUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMail() {
        return userMail;
    }
}
