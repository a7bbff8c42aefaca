/*
 * Realm model: a device of a hub, bound to a room and at most one group.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXDevice extends RealmObject {
    private int objectId;
    private int hubIdBound;
    private byte objectType;
    private int objectSubType;
    private int deviceType;
    private String deviceName;
    private int deviceIndex;
    private int color;
    private int panelColor;
    private int roomIdBound;
    private String roomNameBound;
    private int groupIdBound;
    private boolean enabled;
    private int online;
    private int tampered;
    private boolean reedContactAware;
    private int reedClosed;
    private boolean extraContactAware;
    private int extraContactClosed;
    private int extContactMode;
    private boolean perimeterProtectionGroup;
    private boolean inputIsTamper;
    private int customAlarm;
    private int customS2Alarm;
    private int assignedMtr;
    private int temperature;
    private int signalLevel;
    private int batteryCharge;
    private boolean malfunction;
    private int bypass;
    private boolean leftEnabled;
    private int leftSensitivity;
    private boolean leftAntimasking;
    private int leftMasked;
    private boolean leftAlwaysActive;
    private boolean leftAlarmIfMotionDetected;
    private boolean leftAlarmIfAntimasking;
    private boolean rightEnabled;
    private int rightSensitivity;
    private boolean rightAntimasking;
    private int rightMasked;
    private boolean rightAlwaysActive;
    private boolean rightAlarmIfMotionDetected;
    private boolean rightAlarmIfAntimasking;

    public int getObjectId() {
        return objectId;
    }

    public byte getObjectType() {
        return objectType;
    }

    public int getObjectSubType() {
        return objectSubType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public int getColor() {
        return color;
    }

    public int getPanelColor() {
        return panelColor;
    }

    public int getRoomIdBound() {
        return roomIdBound;
    }

    public String getRoomNameBound() {
        return roomNameBound;
    }

    public int getGroupIdBound() {
        return groupIdBound;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getExtContactMode() {
        return extContactMode;
    }

    public boolean isInputIsTamper() {
        return inputIsTamper;
    }

    public int getCustomAlarm() {
        return customAlarm;
    }

    public int getCustomS2Alarm() {
        return customS2Alarm;
    }

    public int getAssignedMtr() {
        return assignedMtr;
    }

    public int getHubIdBound() {
        return hubIdBound;
    }

    public int getOnline() {
        return online;
    }

    public int getTampered() {
        return tampered;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public int getBatteryCharge() {
        return batteryCharge;
    }

    public boolean isMalfunction() {
        return malfunction;
    }

    public int getBypass() {
        return bypass;
    }

    public boolean isLeftEnabled() {
        return leftEnabled;
    }

    public int getLeftSensitivity() {
        return leftSensitivity;
    }

    public boolean isLeftAntimasking() {
        return leftAntimasking;
    }

    public int getLeftMasked() {
        return leftMasked;
    }

    public boolean isLeftAlwaysActive() {
        return leftAlwaysActive;
    }

    public boolean isLeftAlarmIfMotionDetected() {
        return leftAlarmIfMotionDetected;
    }

    public boolean isLeftAlarmIfAntimasking() {
        return leftAlarmIfAntimasking;
    }

    public boolean isRightEnabled() {
        return rightEnabled;
    }

    public int getRightSensitivity() {
        return rightSensitivity;
    }

    public boolean isRightAntimasking() {
        return rightAntimasking;
    }

    public int getRightMasked() {
        return rightMasked;
    }

    public boolean isRightAlwaysActive() {
        return rightAlwaysActive;
    }

    public boolean isRightAlarmIfMotionDetected() {
        return rightAlarmIfMotionDetected;
    }

    public boolean isRightAlarmIfAntimasking() {
        return rightAlarmIfAntimasking;
    }

    // Keypads, sirens, the SpaceControl fob, the button, LineProtect Fibra and the transmitter.
    private boolean starButtonEnabled;
    private boolean armingWithoutCode;
    private boolean autoLock;
    private int brightness;
    private int buttonsVolume;
    private boolean alarmWithSiren;
    private boolean canMuteFireAlarms;
    private boolean nfcEnabled;
    private boolean bleEnabled;
    private boolean armInversion;
    private int timeToAct;
    private int sirenVolume;
    private boolean beepOnArming;
    private boolean fuseBroken;
    private int lineVoltage;
    private int line;
    private int associatedUserId;
    private boolean panic;
    private int falsePress;
    private boolean accelAware;
    private boolean extContactAlwaysActive;
    private boolean extContactSiren;
    private boolean accelSiren;
    private int extPowerSupply;
    private int externalDetectorType;
    private int tamperStateMode;

    public boolean isStarButtonEnabled() {
        return starButtonEnabled;
    }

    public boolean isArmingWithoutCode() {
        return armingWithoutCode;
    }

    public boolean isAutoLock() {
        return autoLock;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getButtonsVolume() {
        return buttonsVolume;
    }

    public boolean isAlarmWithSiren() {
        return alarmWithSiren;
    }

    public boolean isCanMuteFireAlarms() {
        return canMuteFireAlarms;
    }

    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    public boolean isBleEnabled() {
        return bleEnabled;
    }

    public boolean isArmInversion() {
        return armInversion;
    }

    public int getTimeToAct() {
        return timeToAct;
    }

    public int getSirenVolume() {
        return sirenVolume;
    }

    public boolean isBeepOnArming() {
        return beepOnArming;
    }

    public boolean isFuseBroken() {
        return fuseBroken;
    }

    public int getLineVoltage() {
        return lineVoltage;
    }

    public int getLine() {
        return line;
    }

    public int getAssociatedUserId() {
        return associatedUserId;
    }

    public boolean isPanic() {
        return panic;
    }

    public int getFalsePress() {
        return falsePress;
    }

    public boolean isAccelAware() {
        return accelAware;
    }

    public boolean isExtContactAlwaysActive() {
        return extContactAlwaysActive;
    }

    public boolean isExtContactSiren() {
        return extContactSiren;
    }

    public boolean isAccelSiren() {
        return accelSiren;
    }

    public int getExtPowerSupply() {
        return extPowerSupply;
    }

    public int getExternalDetectorType() {
        return externalDetectorType;
    }

    public int getTamperStateMode() {
        return tamperStateMode;
    }

    public boolean isExtraContactAware() {
        return extraContactAware;
    }

    public int getExtraContactClosed() {
        return extraContactClosed;
    }
}
