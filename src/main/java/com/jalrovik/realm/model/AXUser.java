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
    private String userMail;
    private boolean master;
    private boolean pending;

    public int getObjectId() {
        return objectId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isPanic_button() {
        return panic_button;
    }

    public String getUserMail() {
        return userMail;
    }

    public boolean isMaster() {
        return master;
    }

    public boolean isPending() {
        return pending;
    }

    // Privacy: the hub's privacy officer decides on photos by alarm scenario; installers are listed apart from users.
    private boolean privacyOfficer;
    private boolean installer;

    public boolean isPrivacyOfficer() {
        return privacyOfficer;
    }

    public boolean isInstaller() {
        return installer;
    }
}
