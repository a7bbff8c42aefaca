/*
 * Realm model: a hub of the account. isActive marks the hub the app shows; the rest is the hub's state as the cloud reports it.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXHub extends RealmObject {
    private int objectId;
    private boolean isActive;
    private String hubName;
    private int firmWareVersion;
    private int hubSubtype;
    private int color;
    private int imageNum;
    private int imageToken;
    private String imageUrl;
    private byte serverConnection;
    private int state;
    private boolean groupsEnabled;
    private byte hubStateWithGroups;
    private byte twoStageArmingStatus;
    private byte armPreventionMode;
    private int alarmHappened;
    private int hubPowered;
    private int tampered;
    private int unreadEvents;

    public int getObjectId() {
        return objectId;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getHubName() {
        return hubName;
    }

    public int getFirmWareVersion() {
        return firmWareVersion;
    }

    public int getHubSubtype() {
        return hubSubtype;
    }

    public int getColor() {
        return color;
    }

    public int getImageNum() {
        return imageNum;
    }

    public int getImageToken() {
        return imageToken;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public byte isServerConnection() {
        return serverConnection;
    }

    public int getState() {
        return state;
    }

    public boolean isGroupsEnabled() {
        return groupsEnabled;
    }

    public byte getHubStateWithGroups() {
        return hubStateWithGroups;
    }

    public byte getTwoStageArmingStatus() {
        return twoStageArmingStatus;
    }

    public byte getArmPreventionMode() {
        return armPreventionMode;
    }

    public int getAlarmHappened() {
        return alarmHappened;
    }

    public int getHubPowered() {
        return hubPowered;
    }

    public int getTampered() {
        return tampered;
    }

    public int getUnreadEvents() {
        return unreadEvents;
    }

    // Privacy: photos on request and by alarm scenario, and whether a company marked the hub as an empty house.
    private boolean photoOnDemandSupported;
    private boolean photoOnDemandEnabled;
    private boolean photoOnScenarioEnabled;
    private boolean markedAsEmptyHouse;

    public boolean isPhotoOnDemandSupported() {
        return photoOnDemandSupported;
    }

    public boolean isPhotoOnDemandEnabled() {
        return photoOnDemandEnabled;
    }

    public boolean isPhotoOnScenarioEnabled() {
        return photoOnScenarioEnabled;
    }

    public boolean isMarkedAsEmptyHouse() {
        return markedAsEmptyHouse;
    }
}
