/*
 * Realm model: a hub of the account. isActive marks the hub the app shows; the rest is the hub's state as the cloud reports it.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

/**
 * Persists one hub as a flat row of Realm columns that mixes identity, the live state the hub
 * reports and the values behind many settings, each read through a plain getter. setActive is the
 * class's only setter; on a managed object it needs an open Realm write transaction, while on an
 * unmanaged copy it changes only that copy. Device lists and SIM details are not Realm relations
 * but JSON text in String columns, which readers parse themselves. Getters on a managed instance
 * read the stored row, so the object is tied to the thread whose Realm produced it.
 */
public class AXHub extends RealmObject {
    /**
     * Other models key on this value: a hub's AXGeofence row uses the same number as its own
     * objectId.
     */
    private int objectId;
    /**
     * A plain stored flag; nothing in this class keeps it true on only one hub, so code that sets
     * it on one hub must clear it on the others to keep a single shown hub.
     */
    private boolean isActive;
    /**
     * String columns such as this one are not marked required, so Realm accepts null and every
     * String getter here may return null; primitive columns instead read as false or 0 when never
     * written.
     */
    private String hubName;
    /**
     * Kept as a number, so versions compare with < and > rather than as text.
     */
    private int firmWareVersion;
    private int hubSubtype;
    private int color;
    private int imageNum;
    private int imageToken;
    private String imageUrl;
    /**
     * A byte code, not a flag, holding values from -128 to 127; its meaning is set outside this
     * class.
     */
    private byte serverConnection;
    private int state;
    private boolean groupsEnabled;
    private byte hubStateWithGroups;
    private byte twoStageArmingStatus;
    private byte armPreventionMode;
    /**
     * These three are ints rather than booleans, so a caller tests them against a value such as 0
     * instead of reading them as true or false.
     */
    private int alarmHappened;
    private int hubPowered;
    private int tampered;
    /**
     * A count kept as it was stored; the class never lowers it when events are read.
     */
    private int unreadEvents;
    private boolean wifiEnabled;
    private int userLimit;
    private String timeZone;
    private int ledBrightness;
    private boolean firmwareAutoUpdate;
    private String logsState;
    // Hub settings: reset after alarm, and whether the hub supports the base-station indication ones.
    private boolean tamperAlarmEnabled;
    private boolean unconfirmedAlarmEnabled;
    private boolean unconfirmedHUAlarmEnabled;
    private boolean confirmedAlarmEnabled;
    private boolean confirmedHUAlarmEnabled;
    private boolean externalPowerFailure;
    private boolean serverConnectionLoss;
    private boolean otherMalfunctions;
    private boolean bsIndicationsSupport;
    // Hub settings: system integrity check.
    private boolean checkBatteryCharge;
    private boolean checkHubPowered;
    private boolean checkTampered;
    private boolean checkHighNoiseLevel;
    private boolean checkActiveChannels;
    private boolean checkCmsActiveChannels;
    /**
     * Stored apart from the six check flags above; the class does not clear them when this is
     * false, so a screen that hides unsupported checks must test this flag itself.
     */
    private boolean integrityCheckSupported;
    // Hub settings: arming and disarming (timers in seconds).
    private boolean twoStageArmingEnabled;
    /**
     * Whole seconds in an int; for example 30 becomes 30 * 1000 = 30000 ms when a caller needs
     * milliseconds.
     */
    private int secondStageExitTimer;
    private int finalDoorBounceTimer;
    private int appExitTimer;
    private int remoteNotificationDelay;
    private boolean disarmingByKeypad;
    // The devices chosen for a setting are kept as a JSON array of their ids, e.g. "[101, 104]".
    private String secondStageDevices;
    /**
     * Stored independently of disarmingByKeypad, so disarmingByKeypad can read true while this
     * reads false.
     */
    private boolean keypadDisarmingAvailable;
    // Hub settings: server connection (delays in seconds).
    private int hubOfflineAlarm;
    private int hubPingPeriod;
    private boolean connectionLostAsMalfunction;
    private boolean notifyOfLossEthernet;
    private boolean notifyOfLossCellular;
    private boolean notifyOfLossWifiSupported;
    private boolean notifyOfLossWifi;
    /**
     * Also seconds; converting to milliseconds with int arithmetic overflows once the value passes
     * 2147483, because 2147483 * 1000 is already close to Integer.MAX_VALUE, so a long is needed
     * for large delays.
     */
    private int lossNotificationDelay;
    private boolean connectionLossAvailable;
    // Hub settings: cellular modem and SIM cards.
    private boolean gsmEnabled;
    /**
     * Each setting in this block has its matching Available flag as a separate column; the class
     * never derives one from the other.
     */
    private boolean roamingAvailable;
    private boolean roaming;
    private boolean virtualOperatorAllowedAvailable;
    private boolean virtualOperatorAllowed;
    private boolean disabledCmpAvailable;
    private boolean disabledCmp;
    private boolean sim1Available;
    private String sim1;
    // Each SIM card's settings and traffic, as the cloud sends them (JSON: apn, userName, password, balanceCode, incomingTraffic, outgoingTraffic, lastTrafficReset).
    private String sim1Card;
    /**
     * Same JSON text layout as sim1Card, stored whole, so changing one key such as apn means
     * writing back the entire string.
     */
    private String sim2Card;
    private boolean sim2Available;
    private String sim2;
    // Hub settings: alarm confirmation (timeouts in minutes).
    private boolean verificationEnabled;
    /**
     * Minutes; for example 2 becomes 2 * 60 = 120 seconds when a caller works in seconds like the
     * arming timers.
     */
    private int verificationTimeout;
    private boolean tamperAlarmConfirmation;
    private boolean confirmedAlarmOnDelayedDevices;
    private boolean huDevicesPD6662;
    /**
     * A separate minutes value from verificationTimeout, so the two timeouts can differ.
     */
    private int verificationTimeoutHU;
    /**
     * Same JSON id-array text as secondStageDevices; "[101, 104]" parses to ids 101 and 104, and a
     * null value must be checked before it is handed to a JSON parser.
     */
    private String intrusionConfirmationDevices;
    private String holdUpConfirmationDevices;
    private boolean fullAlarmConfirmation;
    // Hub state as the hub reports it: power, channels, signal levels (0-3, -32768 none), noise (dBm), monitoring.
    private int battery;
    private boolean batteryError;
    /**
     * The -32768 marker lies far below the 0 to 3 range, so code that maps a level to one of four
     * bar images must test for it first; indexing a four-element array with -32768 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int gsmSignalLevel;
    private boolean gsmConnected;
    private boolean wifiConnected;
    /**
     * Uses the same 0 to 3 range and -32768 marker as gsmSignalLevel.
     */
    private int wifiSignalLevel;
    private boolean ethernetEnabled;
    private boolean ethConnected;
    private int activeSim;
    /**
     * Noise in dBm is normally negative, and a higher number means more noise: -60 is noisier than
     * -90, so a "too noisy" test compares with >.
     */
    private int averageNoise;
    private int averageNoise2;
    private String malfunction;
    private boolean resetRequired;
    private boolean cmsAvailable;
    private int activeCmsChannels;
    private boolean wifiDisabledDueToHw;
    /**
     * The data-channel reading below depends on this flag, but the int always holds some number, 0
     * if never written, so it cannot show by itself that no reading exists.
     */
    private boolean averageNoiseDataChannelAvailable;
    private int averageNoiseDataChannel;
    // Hub settings: sirens (sound patterns: 0 common, 1 UL / NFA2P).
    private boolean activeIfTamper;
    private boolean activeIfPanic;
    /**
     * Plain ints rather than enums, so any stored value other than 0 or 1 passes through the
     * getter unchanged.
     */
    private int fireSoundPattern;
    private int intrusionSoundPattern;
    private boolean indicatedAfterConfirmedAlarm;
    private boolean indicatedAfterUnconfirmedAlarm;
    private boolean indicatedAfterTamper;
    private boolean ulKeyboardSupport;
    private boolean beepBatteryLow;
    private boolean beepDeviceOffline;
    private boolean ulSirenSoundSupported;
    // The sirens that cannot play the UL or NFA2P pattern, as ids like the chosen devices.
    private String ulSirenSoundUnsupportedSirens;
    private boolean nfa2pSirenSoundSupported;
    /**
     * A separate column from the UL list, so one siren id may appear in either list, in both or in
     * neither.
     */
    private String nfa2pSirenSoundUnsupportedSirens;
    private boolean postAlarmIndicationSupported;
    /**
     * Also JSON id text; its meaning depends on postAlarmIndicationSupported, but the two are
     * stored apart and the class ties them in no way.
     */
    private String postAlarmIndicationDevices;
    // Hub settings: auto bypass (timer in minutes).
    private int autoBypassTimer;
    private int autoBypassCounter;
    // Hub settings: fire detectors (interconnect delay in seconds).
    private boolean fireInterconnected;
    private boolean interconnectWarning;
    private boolean interconnectDelaySupported;
    /**
     * Seconds, and relevant only alongside interconnectDelaySupported; for example 60 is one
     * minute.
     */
    private int interconnectDelayTimeout;
    private boolean interconnectApartmentModeSupported;
    private boolean interconnectApartmentMode;
    private boolean interconnectIgnoreFirstAlarmSupported;
    private boolean hubFireDoubleImpulses;
    private boolean powerInSaveMode;
    private boolean muteFirstAvailable;
    private boolean fireBaseDevices;
    // Hub settings: Ethernet (connection: DHCP or STATIC).
    private String ethernetConnection;
    /**
     * These four address strings are kept as plain text with no format check, so whatever was
     * stored, including null, comes back unchanged.
     */
    private String ethernetIp;
    private String ethernetMask;
    private String ethernetGate;
    private String ethernetDns;
    // Hub settings: monitoring station (ping interval in seconds).
    private String cmsProtocol;
    private String cmsIp;
    /**
     * Ports are ints; valid TCP ports lie in 0 to 65535, a range the class does not enforce.
     */
    private int cmsPort;
    /**
     * A second address and port pair, stored independently of the first.
     */
    private String cmsIp2;
    private int cmsPort2;
    /**
     * One flag per channel, each its own column, so more than one may be true at once.
     */
    private boolean cmsEthernet;
    private boolean cmsCellular;
    private boolean cmsWifi;
    private boolean cmsPing;
    private int cmsPingInterval;
    private boolean cmsConnectOnDemand;
    /**
     * Kept as text rather than a number, so leading zeros such as those in "0123" survive.
     */
    private String siaAccountNumber;
    private boolean siaEncryption;
    private String siaEncryptionKey;
    private boolean cmsAlarmAsMalfunction;
    private boolean cmsSendPanicLocation;
    // Hub settings: monitoring station zone restore reports.
    private boolean cmsReportZoneRestore;

    /**
     * Like every getter here, on a managed object this reads the stored value, and Realm throws
     * IllegalStateException if it is called from a thread other than the one that opened the
     * object's Realm, or after the object was deleted.
     */
    public int getObjectId() {
        return objectId;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * On a managed hub this writes the column, so it must run inside realm.executeTransaction or
     * between beginTransaction and commitTransaction, or Realm throws IllegalStateException; on an
     * unmanaged instance it changes only that Java object until the object is copied into a Realm.
     */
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

    /**
     * Returns the raw byte despite the "is" prefix, so callers compare it with the expected code
     * rather than treating it as a boolean.
     */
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

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getLedBrightness() {
        return ledBrightness;
    }

    public boolean isFirmwareAutoUpdate() {
        return firmwareAutoUpdate;
    }

    public String getLogsState() {
        return logsState;
    }

    public boolean isTamperAlarmEnabled() {
        return tamperAlarmEnabled;
    }

    public boolean isUnconfirmedAlarmEnabled() {
        return unconfirmedAlarmEnabled;
    }

    public boolean isUnconfirmedHUAlarmEnabled() {
        return unconfirmedHUAlarmEnabled;
    }

    public boolean isConfirmedAlarmEnabled() {
        return confirmedAlarmEnabled;
    }

    public boolean isConfirmedHUAlarmEnabled() {
        return confirmedHUAlarmEnabled;
    }

    public boolean isExternalPowerFailure() {
        return externalPowerFailure;
    }

    public boolean isServerConnectionLoss() {
        return serverConnectionLoss;
    }

    public boolean isOtherMalfunctions() {
        return otherMalfunctions;
    }

    public boolean isBsIndicationsSupport() {
        return bsIndicationsSupport;
    }

    public boolean isCheckBatteryCharge() {
        return checkBatteryCharge;
    }

    public boolean isCheckHubPowered() {
        return checkHubPowered;
    }

    public boolean isCheckTampered() {
        return checkTampered;
    }

    public boolean isCheckHighNoiseLevel() {
        return checkHighNoiseLevel;
    }

    public boolean isCheckActiveChannels() {
        return checkActiveChannels;
    }

    public boolean isCheckCmsActiveChannels() {
        return checkCmsActiveChannels;
    }

    public boolean isIntegrityCheckSupported() {
        return integrityCheckSupported;
    }

    public boolean isTwoStageArmingEnabled() {
        return twoStageArmingEnabled;
    }

    public int getSecondStageExitTimer() {
        return secondStageExitTimer;
    }

    public int getFinalDoorBounceTimer() {
        return finalDoorBounceTimer;
    }

    public int getAppExitTimer() {
        return appExitTimer;
    }

    public int getRemoteNotificationDelay() {
        return remoteNotificationDelay;
    }

    public boolean isDisarmingByKeypad() {
        return disarmingByKeypad;
    }

    /**
     * Returns the JSON text itself, not a list; each call on a managed object reads the column
     * again, so a caller that parses it inside a loop should keep the parsed result.
     */
    public String getSecondStageDevices() {
        return secondStageDevices;
    }

    public boolean isKeypadDisarmingAvailable() {
        return keypadDisarmingAvailable;
    }

    public int getHubOfflineAlarm() {
        return hubOfflineAlarm;
    }

    public int getHubPingPeriod() {
        return hubPingPeriod;
    }

    public boolean isConnectionLostAsMalfunction() {
        return connectionLostAsMalfunction;
    }

    public boolean isNotifyOfLossEthernet() {
        return notifyOfLossEthernet;
    }

    public boolean isNotifyOfLossCellular() {
        return notifyOfLossCellular;
    }

    public boolean isNotifyOfLossWifiSupported() {
        return notifyOfLossWifiSupported;
    }

    public boolean isNotifyOfLossWifi() {
        return notifyOfLossWifi;
    }

    public int getLossNotificationDelay() {
        return lossNotificationDelay;
    }

    public boolean isConnectionLossAvailable() {
        return connectionLossAvailable;
    }

    public boolean isGsmEnabled() {
        return gsmEnabled;
    }

    public boolean isRoamingAvailable() {
        return roamingAvailable;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public boolean isVirtualOperatorAllowedAvailable() {
        return virtualOperatorAllowedAvailable;
    }

    public boolean isVirtualOperatorAllowed() {
        return virtualOperatorAllowed;
    }

    public boolean isDisabledCmpAvailable() {
        return disabledCmpAvailable;
    }

    public boolean isDisabledCmp() {
        return disabledCmp;
    }

    public boolean isSim1Available() {
        return sim1Available;
    }

    public String getSim1() {
        return sim1;
    }

    public boolean isSim2Available() {
        return sim2Available;
    }

    public String getSim2() {
        return sim2;
    }

    /**
     * Returns the whole JSON object as text; keys such as apn or incomingTraffic are reached only
     * by parsing it.
     */
    public String getSim1Card() {
        return sim1Card;
    }

    public String getSim2Card() {
        return sim2Card;
    }

    public boolean isVerificationEnabled() {
        return verificationEnabled;
    }

    public int getVerificationTimeout() {
        return verificationTimeout;
    }

    public boolean isTamperAlarmConfirmation() {
        return tamperAlarmConfirmation;
    }

    public boolean isConfirmedAlarmOnDelayedDevices() {
        return confirmedAlarmOnDelayedDevices;
    }

    public boolean isHuDevicesPD6662() {
        return huDevicesPD6662;
    }

    public int getVerificationTimeoutHU() {
        return verificationTimeoutHU;
    }

    public String getIntrusionConfirmationDevices() {
        return intrusionConfirmationDevices;
    }

    public String getHoldUpConfirmationDevices() {
        return holdUpConfirmationDevices;
    }

    public boolean isFullAlarmConfirmation() {
        return fullAlarmConfirmation;
    }

    public int getBattery() {
        return battery;
    }

    public boolean isBatteryError() {
        return batteryError;
    }

    public int getGsmSignalLevel() {
        return gsmSignalLevel;
    }

    public boolean isGsmConnected() {
        return gsmConnected;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    public int getWifiSignalLevel() {
        return wifiSignalLevel;
    }

    public boolean isEthernetEnabled() {
        return ethernetEnabled;
    }

    public boolean isEthConnected() {
        return ethConnected;
    }

    public int getActiveSim() {
        return activeSim;
    }

    public int getAverageNoise() {
        return averageNoise;
    }

    public int getAverageNoise2() {
        return averageNoise2;
    }

    public String getMalfunction() {
        return malfunction;
    }

    public boolean isResetRequired() {
        return resetRequired;
    }

    public boolean isCmsAvailable() {
        return cmsAvailable;
    }

    public int getActiveCmsChannels() {
        return activeCmsChannels;
    }

    public boolean isWifiDisabledDueToHw() {
        return wifiDisabledDueToHw;
    }

    public boolean isAverageNoiseDataChannelAvailable() {
        return averageNoiseDataChannelAvailable;
    }

    public int getAverageNoiseDataChannel() {
        return averageNoiseDataChannel;
    }

    public boolean isActiveIfTamper() {
        return activeIfTamper;
    }

    public boolean isActiveIfPanic() {
        return activeIfPanic;
    }

    public int getFireSoundPattern() {
        return fireSoundPattern;
    }

    public int getIntrusionSoundPattern() {
        return intrusionSoundPattern;
    }

    public boolean isIndicatedAfterConfirmedAlarm() {
        return indicatedAfterConfirmedAlarm;
    }

    public boolean isIndicatedAfterUnconfirmedAlarm() {
        return indicatedAfterUnconfirmedAlarm;
    }

    public boolean isIndicatedAfterTamper() {
        return indicatedAfterTamper;
    }

    public boolean isUlKeyboardSupport() {
        return ulKeyboardSupport;
    }

    public boolean isBeepBatteryLow() {
        return beepBatteryLow;
    }

    public boolean isBeepDeviceOffline() {
        return beepDeviceOffline;
    }

    public boolean isUlSirenSoundSupported() {
        return ulSirenSoundSupported;
    }

    public String getUlSirenSoundUnsupportedSirens() {
        return ulSirenSoundUnsupportedSirens;
    }

    public boolean isNfa2pSirenSoundSupported() {
        return nfa2pSirenSoundSupported;
    }

    public String getNfa2pSirenSoundUnsupportedSirens() {
        return nfa2pSirenSoundUnsupportedSirens;
    }

    public boolean isPostAlarmIndicationSupported() {
        return postAlarmIndicationSupported;
    }

    public String getPostAlarmIndicationDevices() {
        return postAlarmIndicationDevices;
    }

    public int getAutoBypassTimer() {
        return autoBypassTimer;
    }

    public int getAutoBypassCounter() {
        return autoBypassCounter;
    }

    public boolean isFireInterconnected() {
        return fireInterconnected;
    }

    public boolean isInterconnectWarning() {
        return interconnectWarning;
    }

    public boolean isInterconnectDelaySupported() {
        return interconnectDelaySupported;
    }

    public int getInterconnectDelayTimeout() {
        return interconnectDelayTimeout;
    }

    public boolean isInterconnectApartmentModeSupported() {
        return interconnectApartmentModeSupported;
    }

    public boolean isInterconnectApartmentMode() {
        return interconnectApartmentMode;
    }

    public boolean isInterconnectIgnoreFirstAlarmSupported() {
        return interconnectIgnoreFirstAlarmSupported;
    }

    public boolean isHubFireDoubleImpulses() {
        return hubFireDoubleImpulses;
    }

    public boolean isPowerInSaveMode() {
        return powerInSaveMode;
    }

    public boolean isMuteFirstAvailable() {
        return muteFirstAvailable;
    }

    public boolean isFireBaseDevices() {
        return fireBaseDevices;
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

    public String getEthernetDns() {
        return ethernetDns;
    }

    public String getCmsProtocol() {
        return cmsProtocol;
    }

    public String getCmsIp() {
        return cmsIp;
    }

    public int getCmsPort() {
        return cmsPort;
    }

    public String getCmsIp2() {
        return cmsIp2;
    }

    public int getCmsPort2() {
        return cmsPort2;
    }

    public boolean isCmsEthernet() {
        return cmsEthernet;
    }

    public boolean isCmsCellular() {
        return cmsCellular;
    }

    public boolean isCmsWifi() {
        return cmsWifi;
    }

    public boolean isCmsPing() {
        return cmsPing;
    }

    public int getCmsPingInterval() {
        return cmsPingInterval;
    }

    public boolean isCmsConnectOnDemand() {
        return cmsConnectOnDemand;
    }

    public String getSiaAccountNumber() {
        return siaAccountNumber;
    }

    public boolean isSiaEncryption() {
        return siaEncryption;
    }

    public String getSiaEncryptionKey() {
        return siaEncryptionKey;
    }

    public boolean isCmsAlarmAsMalfunction() {
        return cmsAlarmAsMalfunction;
    }

    public boolean isCmsSendPanicLocation() {
        return cmsSendPanicLocation;
    }

    public boolean isCmsReportZoneRestore() {
        return cmsReportZoneRestore;
    }

    // Privacy: photos on request and by alarm scenario, and whether a company marked the hub as an empty house.
    private boolean photoOnDemandSupported;
    /**
     * Stored apart from photoOnDemandSupported, so it may hold true on a hub that reports no
     * support.
     */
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

    // User settings: which of a user's permissions the hub lets an admin change.
    private boolean systemSettingSupported;
    private boolean perimetralArmDisarmSupported;
    private boolean camerasSupported;
    private boolean switchControlsSupported;
    private boolean roomsDevicesSupported;
    private boolean chimesSupported;
    private boolean muteFireProtectSupported;
    private boolean passCodeSettingsSupported;
    private boolean updatePasswordSupported;
    private boolean bleSettingSupported;
    private boolean systemResetPermissionsSupported;

    /**
     * These getters report only what the hub lets an admin change; no user's actual permissions
     * are stored in this class.
     */
    public boolean isSystemSettingSupported() {
        return systemSettingSupported;
    }

    public boolean isPerimetralArmDisarmSupported() {
        return perimetralArmDisarmSupported;
    }

    public boolean isCamerasSupported() {
        return camerasSupported;
    }

    public boolean isSwitchControlsSupported() {
        return switchControlsSupported;
    }

    public boolean isRoomsDevicesSupported() {
        return roomsDevicesSupported;
    }

    public boolean isChimesSupported() {
        return chimesSupported;
    }

    public boolean isMuteFireProtectSupported() {
        return muteFireProtectSupported;
    }

    public boolean isPassCodeSettingsSupported() {
        return passCodeSettingsSupported;
    }

    public boolean isUpdatePasswordSupported() {
        return updatePasswordSupported;
    }

    public boolean isBleSettingSupported() {
        return bleSettingSupported;
    }

    public boolean isSystemResetPermissionsSupported() {
        return systemResetPermissionsSupported;
    }

    // A Fibra hub's bus scan: devices that were triggered are found first.
    private boolean busScanTriggeredFirst;

    public boolean isBusScanTriggeredFirst() {
        return busScanTriggeredFirst;
    }

    // A Fibra hub's bus lines: a short circuit, an overvoltage, and their power supply (ENABLED, DISABLED, UNKNOWN).
    private boolean busShortCircuit;
    private boolean busOverVoltage;
    /**
     * Compare it in the form "ENABLED".equals(value), so a null value gives false instead of a
     * NullPointerException.
     */
    private String busPowerSupply;

    public boolean isBusShortCircuit() {
        return busShortCircuit;
    }

    public boolean isBusOverVoltage() {
        return busOverVoltage;
    }

    public String getBusPowerSupply() {
        return busPowerSupply;
    }

    // What the hub's firmware offers on the service and monitoring station screens.
    private boolean timeZoneSupported;
    private boolean brightnessSupported;
    private boolean firmwareUpdateSupported;
    private boolean cmsProtocolSupported;
    private boolean cmsIpSupported;
    private boolean britishStandardSupported;

    /**
     * Reads a support flag only; the time zone text comes from getTimeZone and keeps its value
     * whatever this returns.
     */
    public boolean isTimeZoneSupported() {
        return timeZoneSupported;
    }

    public boolean isBrightnessSupported() {
        return brightnessSupported;
    }

    public boolean isFirmwareUpdateSupported() {
        return firmwareUpdateSupported;
    }

    public boolean isCmsProtocolSupported() {
        return cmsProtocolSupported;
    }

    /**
     * A false result does not empty cmsIp or cmsIp2; both keep whatever was stored, so a screen
     * that hides the fields must check this getter itself.
     */
    public boolean isCmsIpSupported() {
        return cmsIpSupported;
    }

    public boolean isBritishStandardSupported() {
        return britishStandardSupported;
    }
}
