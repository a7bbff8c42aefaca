/*
 * Realm model: a user of a hub, with the permissions the hub gives them.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

/**
 * Realm-managed record of one hub user; every field is read through a plain getter, and each
 * boolean reads false unless the stored object sets it.
 */
public class AXUser extends RealmObject {
    private int objectId;
    /**
     * hubIdBound holds the id of the hub these permissions come from; it has no getter, but a
     * Realm query can still filter on it by field name, as GroupSelectActivityDialog does with
     * AXGroup's field of the same name.
     */
    private int hubIdBound;
    private String userName;
    /**
     * The field keeps its underscore, so its getter is isPanic_button; renaming the field also
     * renames the column Realm stores it under.
     */
    private boolean panic_button;
    private String userMail;
    private boolean master;
    private boolean pending;

    /**
     * BaseDashboardActivity.updateTabs compares this id with the account's sessionUserId; only a
     * match in the hub's users shows the control page.
     */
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

    /**
     * master and pending are independent flags here; nothing in this class keeps them from being
     * set together.
     */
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

    // User settings: the user's permissions, Bluetooth key, guest access and notification settings (their JSON).
    private boolean systemSetting;
    private boolean arm;
    private boolean partialArm;
    private boolean disarm;
    private boolean cameraWatch;
    private boolean setStateCommands;
    private boolean structureVisibility;
    private boolean chimesEnabled;
    private boolean muteFireProtect;
    private boolean eventVisibility;
    private boolean guest;
    /**
     * accessKeyId is the id of the user's Bluetooth key, held as a long, unlike the int object
     * ids.
     */
    private long accessKeyId;
    /**
     * The notification settings stay as raw JSON text, so a reader must parse it and cope with a
     * null or malformed value.
     */
    private String notifications;

    public boolean isSystemSetting() {
        return systemSetting;
    }

    public boolean isArm() {
        return arm;
    }

    public boolean isPartialArm() {
        return partialArm;
    }

    public boolean isDisarm() {
        return disarm;
    }

    public boolean isCameraWatch() {
        return cameraWatch;
    }

    public boolean isSetStateCommands() {
        return setStateCommands;
    }

    public boolean isStructureVisibility() {
        return structureVisibility;
    }

    public boolean isChimesEnabled() {
        return chimesEnabled;
    }

    public boolean isMuteFireProtect() {
        return muteFireProtect;
    }

    public boolean isEventVisibility() {
        return eventVisibility;
    }

    public boolean isGuest() {
        return guest;
    }

    public long getAccessKeyId() {
        return accessKeyId;
    }

    public String getNotifications() {
        return notifications;
    }

    // Reset after alarm: after which events the user may restore the system.
    private boolean restoreTamperAlarm;
    private boolean restoreUnconfirmedAlarm;
    private boolean restoreUnconfirmedHuAlarm;
    private boolean restoreConfirmedAlarm;
    private boolean restoreConfirmedHuAlarm;
    /**
     * Malfunctions are split into external power failure, server connection loss and a catch-all
     * for other malfunctions.
     */
    private boolean restoreExternalPowerFailure;
    private boolean restoreServerConnectionLoss;
    private boolean restoreOtherMalfunctions;

    public boolean isRestoreTamperAlarm() {
        return restoreTamperAlarm;
    }

    public boolean isRestoreUnconfirmedAlarm() {
        return restoreUnconfirmedAlarm;
    }

    public boolean isRestoreUnconfirmedHuAlarm() {
        return restoreUnconfirmedHuAlarm;
    }

    public boolean isRestoreConfirmedAlarm() {
        return restoreConfirmedAlarm;
    }

    public boolean isRestoreConfirmedHuAlarm() {
        return restoreConfirmedHuAlarm;
    }

    public boolean isRestoreExternalPowerFailure() {
        return restoreExternalPowerFailure;
    }

    public boolean isRestoreServerConnectionLoss() {
        return restoreServerConnectionLoss;
    }

    public boolean isRestoreOtherMalfunctions() {
        return restoreOtherMalfunctions;
    }
}
