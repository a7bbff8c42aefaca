/*
 * Realm model: an alarm scenario of a hub, run when its device raises an alarm, under its perform
 * condition (a PerformCondition name, or null when none is set).
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXScenario extends RealmObject {
    private int objectId;
    private int hubIdBound;
    private String name;
    private int deviceId;
    private String performCondition;

    public int getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getPerformCondition() {
        return performCondition;
    }
}
