/*
 * Sends security commands (arm, disarm, perimeter and group arming, panic, access requests), device and hub settings to the
 * cloud, writes the hub state or access it answers with into Realm, and reports the outcome to the callback on the calling
 * thread.
 */
package unnamed;

import com.jalrovik.realm.AccountSync;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.List;

import cloud.CloudException;
import cloud.CloudServer;

public final class HubSecurityClient {
    private static final HubSecurityClient INSTANCE = new HubSecurityClient();

    public static HubSecurityClient getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the hub, or for the selective modes the given groups, to the mode. requestCode tags the
     * request; force arms despite troubled devices where the hub allows it.
     */
    public void setHubSecurity(int hubId, ArmingController.ArmMode mode, int requestCode, List<Integer> groups, boolean force, RequestCallback callback) {
        callback.onProgress("Request " + requestCode + ": " + mode + " hub " + hubId);
        try {
            answer(CloudServer.get().setSecurity(hubId, mode.name(), groups, force), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Raises a panic on the hub for the account's user, with the last known location or null. */
    public void setPanic(int hubId, int accountId, int sessionUserId, String location, RequestCallback callback) {
        callback.onProgress("Panic from user " + sessionUserId + " on hub " + hubId);
        try {
            answer(CloudServer.get().setPanic(hubId, accountId, location), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Asks the cloud for the session user's access to the hub, for the hours given or for good with 0, and stores the access granted. */
    public void requestAccess(int hubId, int hours, int sessionUserId, String userMail, String userName, RequestCallback callback) {
        callback.onProgress("Access for " + (hours == 0 ? "good" : hours + " h") + " to hub " + hubId);
        try {
            JSONObject access = CloudServer.get().requestAccess(hubId, sessionUserId, userMail, userName, hours, System.currentTimeMillis());
            AccountSync.writeAccess(access);
            callback.onSuccess(new RequestResponse(access));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Sends a device's changed settings to the cloud and stores the hub it answers with. */
    public void setDeviceSettings(int hubId, JSONObject settings, RequestCallback callback) {
        callback.onProgress("Settings of device " + settings.optInt("objectId") + " on hub " + hubId);
        try {
            answer(CloudServer.get().setDeviceSettings(hubId, settings), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Asks for the device's readings taken in [from, to) (epoch ms); the answer holds them under "points", oldest first. */
    public void getHistory(int hubId, int deviceId, long from, long to, RequestCallback callback) {
        callback.onProgress("History of device " + deviceId + " on hub " + hubId);
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().getHistory(hubId, deviceId, from, to)));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    // Device tests
    /** Starts the zone test of the device on the named sensors, or stops it when sensors is null. */
    public void setZoneTest(int hubId, int deviceId, String sensors, RequestCallback callback) {
        callback.onProgress("Zone test of device " + deviceId + " on hub " + hubId);
        try {
            answer(CloudServer.get().setZoneTest(hubId, deviceId, sensors), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    // Scenarios
    /** Turns the device's scenario on or off. */
    public void setScenarioEnabled(int hubId, int deviceId, int scenarioId, boolean enabled, RequestCallback callback) {
        callback.onProgress("Scenario " + scenarioId + " of device " + deviceId + " on hub " + hubId);
        try {
            answer(CloudServer.get().setScenarioEnabled(hubId, deviceId, scenarioId, enabled), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Adds (objectId -1) or replaces one of the device's scenarios. */
    public void saveScenario(int hubId, int deviceId, JSONObject scenario, RequestCallback callback) {
        callback.onProgress("Save scenario " + scenario.optInt("objectId") + " of device " + deviceId + " on hub " + hubId);
        try {
            answer(CloudServer.get().saveScenario(hubId, deviceId, scenario), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Deletes one of the device's scenarios. */
    public void deleteScenario(int hubId, int deviceId, int scenarioId, RequestCallback callback) {
        callback.onProgress("Delete scenario " + scenarioId + " of device " + deviceId + " on hub " + hubId);
        try {
            answer(CloudServer.get().deleteScenario(hubId, deviceId, scenarioId), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    // Rooms, groups, hub settings, hub registration and user invites (hub screens): each stores the hub the cloud answers.

    /** Adds (objectId 0) or changes a room or group ("rooms", "groups") of the hub. */
    public void setHubObject(int hubId, String kind, JSONObject object, RequestCallback callback) {
        callback.onProgress("Save " + kind + " " + object.optInt("objectId") + " on hub " + hubId);
        try {
            answer(CloudServer.get().setHubObject(hubId, kind, object), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Deletes a room or group ("rooms", "groups") of the hub. */
    public void deleteHubObject(int hubId, String kind, int objectId, RequestCallback callback) {
        callback.onProgress("Delete " + kind + " " + objectId + " on hub " + hubId);
        try {
            answer(CloudServer.get().deleteHubObject(hubId, kind, objectId), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Sends the hub's changed settings. */
    public void setHubSettings(int hubId, JSONObject settings, RequestCallback callback) {
        callback.onProgress("Settings of hub " + hubId);
        try {
            answer(CloudServer.get().setHubSettings(hubId, settings), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Registers a switched-on hub under the name given; the answer holds the new hub. */
    public void addHub(String hubName, RequestCallback callback) {
        callback.onProgress("Add hub " + hubName);
        try {
            answer(CloudServer.get().addHub(hubName), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Invites people to the hub by e-mail. */
    public void inviteUsers(int hubId, List<String> emails, RequestCallback callback) {
        callback.onProgress("Invite " + emails.size() + " to hub " + hubId);
        try {
            answer(CloudServer.get().inviteUsers(hubId, emails), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Removes a user or a pending invite from the hub. */
    public void deleteUser(int hubId, int userId, RequestCallback callback) {
        callback.onProgress("Remove user " + userId + " from hub " + hubId);
        try {
            answer(CloudServer.get().deleteUser(hubId, userId), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Sends the changed fields of one of the hub's users and stores the hub it answers with. */
    public void setUser(int hubId, JSONObject changes, RequestCallback callback) {
        callback.onProgress("Settings of user " + changes.optInt("objectId") + " on hub " + hubId);
        try {
            answer(CloudServer.get().setUser(hubId, changes), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Zeroes the traffic counters of the hub's SIM card (1 or 2) and stores the hub it answers with. */
    public void resetSimTraffic(int hubId, int sim, RequestCallback callback) {
        callback.onProgress("Traffic reset of SIM " + sim + " on hub " + hubId);
        try {
            answer(CloudServer.get().resetSimTraffic(hubId, sim, System.currentTimeMillis()), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Asks the operator of the hub's SIM card (1 or 2) for its balance; the answer holds the reply under "ussdResult". */
    public void checkSimBalance(int hubId, int sim, RequestCallback callback) {
        callback.onProgress("Balance of SIM " + sim + " on hub " + hubId);
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().checkSimBalance(hubId, sim)));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    // The hub's Wi-Fi, the account's sessions and two-factor sign-in

    /** Asks the hub which Wi-Fi networks it sees; the answer holds them under "networks". */
    public void scanWifi(int hubId, RequestCallback callback) {
        callback.onProgress("Wi-Fi scan on hub " + hubId);
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().scanWifi(hubId)));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Sends the hub's Wi-Fi settings (password only to join a secured network) and stores the hub it answers with. */
    public void setWifi(int hubId, JSONObject wifi, String password, RequestCallback callback) {
        callback.onProgress("Wi-Fi settings of hub " + hubId);
        try {
            answer(CloudServer.get().setWifi(hubId, wifi, password), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Ends the account's sessions with these ids and stores the sessions left. */
    public void killSessions(long[] sessionIds, RequestCallback callback) {
        callback.onProgress("Kill " + sessionIds.length + " sessions");
        try {
            JSONObject sessions = CloudServer.get().killSessions(sessionIds);
            AccountSync.writeSessions(sessions.optJSONArray("sessions"));
            callback.onSuccess(new RequestResponse(sessions));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Whether the account signs in with a second factor, under "enabled". */
    public void getTfa(RequestCallback callback) {
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().getTfa()));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    // Privacy settings

    /** Sends the hub's changed privacy settings (photos on request, by alarm scenario) and stores the hub it answers with. */
    public void setHubPrivacy(int hubId, JSONObject settings, RequestCallback callback) {
        callback.onProgress("Privacy settings of hub " + hubId);
        try {
            answer(CloudServer.get().setHubPrivacy(hubId, settings), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Sends a changed scenario or company ("scenarios" or "companies") of the hub and stores the hub it answers with. */
    public void setPrivacyObject(int hubId, String list, JSONObject changes, RequestCallback callback) {
        callback.onProgress("Privacy of " + list + " " + changes.optInt("objectId") + " on hub " + hubId);
        try {
            answer(CloudServer.get().setPrivacyObject(hubId, list, changes), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Allows or forbids a user's photos with a device; the answer holds that user's access records. */
    public void setPrivacyAccess(int hubId, int userId, int deviceId, boolean allowed, RequestCallback callback) {
        callback.onProgress("Photo access of " + userId + " to device " + deviceId + " on hub " + hubId);
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().setPrivacyAccess(hubId, userId, deviceId, allowed)));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    // Installation companies

    /** The hub's company with installer access: its name and its "installationPermissions". */
    public void getInstallerCompany(int hubId, int companyId, RequestCallback callback) {
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().getInstallerCompany(hubId, companyId)));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Sends the company's new permissions on the hub and stores the hub it answers with. */
    public void setInstallerCompanyPermissions(int hubId, int companyId, JSONObject permissions, RequestCallback callback) {
        callback.onProgress("Permissions of company " + companyId + " on hub " + hubId);
        try {
            answer(CloudServer.get().setInstallerCompanyPermissions(hubId, companyId, permissions), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Ends the company's installer access to the hub and stores the hub it answers with. */
    public void cancelInstallerCompanyAccess(int hubId, int companyId, RequestCallback callback) {
        callback.onProgress("Cancel access of company " + companyId + " to hub " + hubId);
        try {
            answer(CloudServer.get().cancelInstallerCompanyAccess(hubId, companyId), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    // Adding devices: a multi-transmitter's wired device, and the devices on a Fibra hub's bus.

    /** Asks the Fibra hub which devices its bus has that it has not added; the answer holds them under "devices". */
    public void scanBus(int hubId, RequestCallback callback) {
        callback.onProgress("Bus scan on hub " + hubId);
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().scanBus(hubId)));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Adds the device (its fields; a wired one names its multi-transmitter, a bus one its fullHex) to the hub. */
    public void addDevice(int hubId, JSONObject device, RequestCallback callback) {
        callback.onProgress("Add device " + device.optString("deviceName") + " on hub " + hubId);
        try {
            answer(CloudServer.get().addDevice(hubId, device), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Unpairs the device from the hub; the hub it answers with is stored, and the device leaves Realm with it. */
    public void removeDevice(int hubId, int deviceId, RequestCallback callback) {
        callback.onProgress("Remove device " + deviceId + " from hub " + hubId);
        try {
            answer(CloudServer.get().removeDevice(hubId, deviceId), callback);
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    // Cameras: the video edges (cameras and NVRs) of a hub, and the settings of their channels.

    /** Tells the callback the hub's video edges ("hubId", "edges") now and after each change, until the returned stop runs. */
    public Runnable watchVideoEdges(int hubId, RequestCallback callback) {
        try {
            return CloudServer.get().video().watchVideoEdges(hubId, answer -> callback.onSuccess(new RequestResponse(answer)));
        } catch (CloudException e) {
            fail(e, callback);
            return () -> { };
        }
    }

    /** Tells the callback what the edge's media device is busy with ("states") now and after each change, until the returned stop runs. */
    public Runnable watchMediaDeviceStates(String edgeGuid, String mediaDeviceGuid, RequestCallback callback) {
        try {
            return CloudServer.get().video().watchMediaDeviceStates(edgeGuid, mediaDeviceGuid, answer -> callback.onSuccess(new RequestResponse(answer)));
        } catch (CloudException e) {
            fail(e, callback);
            return () -> { };
        }
    }

    /** The settings of the channel that the edge's media device streams ("channelId", "settings"). */
    public void getChannelSettings(String edgeGuid, String mediaDeviceGuid, RequestCallback callback) {
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().video().channelSettings(edgeGuid, mediaDeviceGuid)));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** What each channel of the edge's media device can take ("channels": channelId, capabilities). */
    public void getMediaDevice(String edgeGuid, String mediaDeviceGuid, RequestCallback callback) {
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().video().mediaDevice(edgeGuid, mediaDeviceGuid)));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    /** Asks the edge's media device to take a channel's settings ("channelId", "settings"); it sets up until it has. */
    public void setDesiredSettings(String edgeGuid, String mediaDeviceGuid, JSONObject desired, RequestCallback callback) {
        callback.onProgress("Settings of channel " + desired.optString("channelId") + " of " + mediaDeviceGuid);
        try {
            callback.onSuccess(new RequestResponse(CloudServer.get().video().setDesiredSettings(edgeGuid, mediaDeviceGuid, desired)));
        } catch (CloudException e) {
            fail(e, callback);
        }
    }

    private static void answer(JSONObject hub, RequestCallback callback) {
        AccountSync.writeHub(hub);
        callback.onSuccess(new RequestResponse(hub));
    }

    private static void fail(CloudException e, RequestCallback callback) {
        Object object = null;
        if (e.details != null) {
            ArrayDeque<Object> deque = new ArrayDeque<>();
            try {
                deque.add(TroubledDevices.from(e.details));
            } catch (JSONException bad) {
                throw new IllegalStateException(bad);
            }
            object = deque;
        }
        callback.onFail(new RequestError(e.code, object));
    }
}
