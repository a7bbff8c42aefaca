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
    // light switches: each button (channel) and the panel's settings
    private String button1Name;
    private boolean button1On;
    private boolean button1ShutoffEnabled;
    private int button1ShutoffPeriod;
    private boolean button1Events = true;
    private String button2Name;
    private boolean button2On;
    private boolean button2ShutoffEnabled;
    private int button2ShutoffPeriod;
    private boolean button2Events = true;
    private boolean buttonsLocked;
    private boolean touchSensSupported;
    private int touchSens;
    private boolean backlightEnabled;
    // air monitor: readings (NO_DATA until one arrives), their comfort status, sensor errors
    private int actualTemp = NO_DATA;
    private int actualHumidity = NO_DATA;
    private int actualCO2 = NO_DATA;
    private boolean tempInRange = true;
    private boolean humidityInRange = true;
    private boolean co2InRange = true;
    private String hardwareErrors;
    private int tempComfortMin = 19;
    private int tempComfortMax = 25;
    private int humidityComfortMin = 40;
    private int humidityComfortMax = 60;
    private int co2ComfortMax = 1000;
    private boolean chartsSupported;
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
    // Zone test (h6): where the hub's test of this device stands, and the sensors it runs on.
    private int zoneTestState;
    private String zoneTestSensors;
    // Scenarios (h6): the device's scenarios as the hub keeps them, a JSON array.
    private String scenarios;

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

    /** A reading the device has not sent yet. */
    public static final int NO_DATA = Integer.MIN_VALUE;

    public String getButtonName(int button) {
        return button == 1 ? button1Name : button2Name;
    }

    public boolean isButtonOn(int button) {
        return button == 1 ? button1On : button2On;
    }

    public boolean isButtonShutoffEnabled(int button) {
        return button == 1 ? button1ShutoffEnabled : button2ShutoffEnabled;
    }

    public int getButtonShutoffPeriod(int button) {
        return button == 1 ? button1ShutoffPeriod : button2ShutoffPeriod;
    }

    public boolean isButtonEvents(int button) {
        return button == 1 ? button1Events : button2Events;
    }

    public boolean isButtonsLocked() {
        return buttonsLocked;
    }

    public boolean isTouchSensSupported() {
        return touchSensSupported;
    }

    public int getTouchSens() {
        return touchSens;
    }

    public boolean isBacklightEnabled() {
        return backlightEnabled;
    }

    public int getActualTemp() {
        return actualTemp;
    }

    public int getActualHumidity() {
        return actualHumidity;
    }

    public int getActualCO2() {
        return actualCO2;
    }

    public boolean isTempInRange() {
        return tempInRange;
    }

    public boolean isHumidityInRange() {
        return humidityInRange;
    }

    public boolean isCo2InRange() {
        return co2InRange;
    }

    public String getHardwareErrors() {
        return hardwareErrors;
    }

    public int getTempComfortMin() {
        return tempComfortMin;
    }

    public int getTempComfortMax() {
        return tempComfortMax;
    }

    public int getHumidityComfortMin() {
        return humidityComfortMin;
    }

    public int getHumidityComfortMax() {
        return humidityComfortMax;
    }

    public int getCo2ComfortMax() {
        return co2ComfortMax;
    }

    public boolean isChartsSupported() {
        return chartsSupported;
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

    public int getZoneTestState() {
        return zoneTestState;
    }

    public String getZoneTestSensors() {
        return zoneTestSensors;
    }

    public String getScenarios() {
        return scenarios;
    }

    // The range extender's Ethernet adapter (connection: DHCP or STATIC) and its Jeweller link to the hub.
    private boolean ethernetEnabled;
    private String ethernetConnection;
    private String ethernetIp;
    private String ethernetMask;
    private String ethernetGate;
    private String macAddress;
    private boolean ethernetOnline;
    private boolean jewellerConnection;

    public boolean isEthernetEnabled() {
        return ethernetEnabled;
    }

    public String getEthernetConnection() {
        return ethernetConnection;
    }

    public String getEthernetIp() {
        return ethernetIp;
    }

    public String getEthernetMask() {
        return ethernetMask;
    }

    public String getEthernetGate() {
        return ethernetGate;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isEthernetOnline() {
        return ethernetOnline;
    }

    public boolean isJewellerConnection() {
        return jewellerConnection;
    }

    // A multi-transmitter's wired input: how its sensors are wired (extSensorsType), the second and
    // third sensor beside the first (extraContactClosed, customAlarm, extContactAlwaysActive), and
    // the wires. Its multi-transmitter is assignedMtr.
    private int extSensorsType;
    private int extraContact2Closed = 1;
    private int extraContact3Closed = 1;
    private int customS3Alarm;
    private boolean extContact2AlwaysActive;
    private boolean extContact3AlwaysActive;
    private boolean extContactBroken;
    private boolean resistanceMalfunction;
    private int factResistance = -1;

    public int getExtSensorsType() {
        return extSensorsType;
    }

    public int getExtraContact2Closed() {
        return extraContact2Closed;
    }

    public int getExtraContact3Closed() {
        return extraContact3Closed;
    }

    public int getCustomS3Alarm() {
        return customS3Alarm;
    }

    public boolean isExtContact2AlwaysActive() {
        return extContact2AlwaysActive;
    }

    public boolean isExtContact3AlwaysActive() {
        return extContact3AlwaysActive;
    }

    public boolean isExtContactBroken() {
        return extContactBroken;
    }

    public boolean isResistanceMalfunction() {
        return resistanceMalfunction;
    }

    public int getFactResistance() {
        return factResistance;
    }

    public void setFactResistance(int factResistance) {
        this.factResistance = factResistance;
    }

    // A siren's or keypad's beeps (beepOnArming above is its beep when arming and disarming), and a
    // detector's chimes: the sound (its hub code) and whether its external detector triggers them.
    private boolean beepOnPerimeterArming;
    private boolean beepOnArm;
    private boolean beepOnAlarm;
    private boolean beepOnPerimeterArm;
    private boolean beepOnPerimeterAlarm;
    private boolean alarmDelayBeep;
    private boolean chimesEnabled;
    private int eventsVolume;
    private int chimesSound;
    private boolean chimesExtContact;

    public boolean isBeepOnPerimeterArming() {
        return beepOnPerimeterArming;
    }

    public boolean isBeepOnArm() {
        return beepOnArm;
    }

    public boolean isBeepOnAlarm() {
        return beepOnAlarm;
    }

    public boolean isBeepOnPerimeterArm() {
        return beepOnPerimeterArm;
    }

    public boolean isBeepOnPerimeterAlarm() {
        return beepOnPerimeterAlarm;
    }

    public boolean isAlarmDelayBeep() {
        return alarmDelayBeep;
    }

    public boolean isChimesEnabled() {
        return chimesEnabled;
    }

    public int getEventsVolume() {
        return eventsVolume;
    }

    public int getChimesSound() {
        return chimesSound;
    }

    public boolean isChimesExtContact() {
        return chimesExtContact;
    }

    // A door detector's chimes on its own (reed) contact, and the groups in which a detector's
    // chimes play: a JSON array of group ids.
    private boolean chimesReed;
    private String chimesGroups;

    public boolean isChimesReed() {
        return chimesReed;
    }

    public String getChimesGroups() {
        return chimesGroups;
    }

    public boolean isReedContactAware() {
        return reedContactAware;
    }

    public int getReedClosed() {
        return reedClosed;
    }

    // A multi-transmitter's number of wire inputs (wireInputs), and the input a wired input is
    // wired to (wireInput, from 1).
    private int wireInputs;
    private int wireInput;

    public int getWireInputs() {
        return wireInputs;
    }

    public int getWireInput() {
        return wireInput;
    }
}
