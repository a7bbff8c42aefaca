/*
 * Realm model: a user of a hub, with the permissions the hub gives them.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXUser extends RealmObject {
    private int objectId;
    private int hubIdBound;
    private String userName;
    private boolean panic_button;

    public int getObjectId() {
        return objectId;
    }

    public boolean isPanic_button() {
        return panic_button;
    }

    // Privacy: the hub's privacy officer decides on photos by alarm scenario.
    private boolean privacyOfficer;

    public boolean isPrivacyOfficer() {
        return privacyOfficer;
    }
}
