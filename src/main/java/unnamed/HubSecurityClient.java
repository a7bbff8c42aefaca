/*
 * Sends security commands (arm, disarm, perimeter and group arming, panic, access requests) and device settings to the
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
