/*
 * Realm model: a security group of a hub, armed and disarmed on its own.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

/**
 * Stores one group as Realm columns that are exposed only through getters, so a caller cannot
 * change a group through this class. The String columns are not marked required, so Realm lets
 * them hold null, and getGroupName or getImageUrl may return it. The boolean, int and byte columns
 * read as false or 0 until they are written.
 */
public class AXGroup extends RealmObject {
    private int objectId;
    private int hubIdBound;
    private String groupName;
    private String imageUrl;
    private boolean enable;
    private int state;
    private byte twoStageArmingStatus;
    private boolean bulkArmEnabled;
    private boolean bulkDisarmEnabled;
    private boolean twoStageArmingEnabled;

    public int getObjectId() {
        return objectId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getState() {
        return state;
    }

    public byte getTwoStageArmingStatus() {
        return twoStageArmingStatus;
    }

    public boolean isBulkArmEnabled() {
        return bulkArmEnabled;
    }

    public boolean isBulkDisarmEnabled() {
        return bulkDisarmEnabled;
    }

    public boolean isTwoStageArmingEnabled() {
        return twoStageArmingEnabled;
    }
}
