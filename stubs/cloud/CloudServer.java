/*
 * Stand-in for the cloud and the hubs behind it (a server that commands other machines, not
 * rebuilt). It reads one account (its user, settings, and hubs with their rooms, groups, users and
 * devices) from the JSON file named by the system property "account" (-Daccount=path), keeps it in
 * memory, applies the commands the app sends (arm, disarm, panic, access requests, device settings) to that state
 * and answers from it.
 */
package cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CloudServer {
    public static final String ACCOUNT_PROPERTY = "account";

    private static CloudServer instance;
    private static String loadedFrom;

    private final JSONObject account;

    private CloudServer(JSONObject account) {
        this.account = account;
    }

    /**
     * The server for the account file the property names; a new file name loads a new account.
     * With no file named, the server has no account and nobody can sign in.
     */
    public static synchronized CloudServer get() {
        String path = System.getProperty(ACCOUNT_PROPERTY);
        if (instance == null || !Objects.equals(path, loadedFrom)) {
            try {
                instance = new CloudServer(path == null ? null : new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read account file " + path, e);
            }
            loadedFrom = path;
        }
        return instance;
    }

    /** The account of the signed-in user; fails with Com_no_account0 when the server has none. */
    public synchronized JSONObject getAccount() throws CloudException {
        if (account == null) {
            throw new CloudException("Com_no_account0", null);
        }
        try {
            return copy(account);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Arms or disarms the hub, or the given groups for SELECTIVE_ARM and SELECTIVE_DISARM, as the
     * account's user. Arming with open, offline or tampered devices fails while the hub's arm
     * prevention mode is on, unless the mode is 1 and the command is forced. Answers the hub.
     */
    public synchronized JSONObject setSecurity(int hubId, String mode, List<Integer> groupIds, boolean force) throws CloudException {
        try {
            JSONObject hub = hub(hubId);
            if (user(hub, account.getJSONObject("user").getInt("objectId")) == null) {
                throw new CloudException("Com_no_access0", null);
            }
            boolean arming = !mode.equals("DISARM") && !mode.equals("SELECTIVE_DISARM");
            int prevention = hub.optInt("armPreventionMode");
            if (arming && (prevention == 2 || prevention == 1 && !force)) {
                JSONArray troubled = troubledDevices(hub, mode, groupIds);
                if (troubled.length() > 0) {
                    throw new CloudException("Security_troubled_devices0", troubled);
                }
            }
            JSONArray groups = hub.optJSONArray("groups");
            int armedGroups = 0;
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                if (mode.equals("ARM") || mode.equals("DISARM")) {
                    group.put("state", arming ? 1 : 0);
                } else if (groupIds != null && groupIds.contains(group.getInt("objectId"))) {
                    group.put("state", arming ? 1 : 0);
                }
                armedGroups += group.optInt("state");
            }
            int groupCount = groups == null ? 0 : groups.length();
            switch (mode) {
                case "ARM":
                case "DISARM":
                    hub.put("state", arming ? 1 : 0);
                    hub.put("hubStateWithGroups", arming ? 1 : 0);
                    break;
                case "PERIMETRAL_ARM":
                    hub.put("state", 2);
                    hub.put("hubStateWithGroups", 4);
                    break;
                default:
                    hub.put("state", armedGroups == groupCount ? 1 : 0);
                    hub.put("hubStateWithGroups", armedGroups == 0 ? 0 : armedGroups == groupCount ? 1 : 2);
            }
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Raises a panic from the hub for a user allowed to, recorded as a new unread event. Answers the hub. */
    public synchronized JSONObject setPanic(int hubId, int userId, String location) throws CloudException {
        try {
            JSONObject hub = hub(hubId);
            JSONObject user = user(hub, userId);
            if (user == null || !user.optBoolean("panic_button")) {
                throw new CloudException("Com_no_access0", null);
            }
            if (!hub.has("events")) {
                hub.put("events", new JSONArray());
            }
            hub.getJSONArray("events").put(new JSONObject().put("event", "panic").put("userId", userId).put("location", location == null ? JSONObject.NULL : location));
            hub.put("unreadEvents", hub.optInt("unreadEvents") + 1);
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Grants the user access to the hub for the hours asked, or for good with 0 hours, as the
     * hub's access record; a new request replaces the old one. Answers the access record.
     */
    public synchronized JSONObject requestAccess(int hubId, int userId, String userMail, String userName, int hours, long now) throws CloudException {
        try {
            if (account == null || account.getJSONObject("user").getInt("sessionUserId") != userId) {
                throw new CloudException("Com_no_account0", null);
            }
            JSONObject access = new JSONObject().put("objectId", hubId).put("userId", userId).put("userMail", userMail)
                    .put("userName", userName).put("hours", hours).put("expiresAt", hours == 0 ? 0L : now + hours * 3_600_000L);
            hub(hubId).put("access", access);
            return copy(access);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Applies the changed settings of one of the hub's devices (its objectId and the fields that
     * change) for a user of the hub. Answers the hub.
     */
    public synchronized JSONObject setDeviceSettings(int hubId, JSONObject settings) throws CloudException {
        try {
            JSONObject hub = hub(hubId);
            if (user(hub, account.getJSONObject("user").getInt("objectId")) == null) {
                throw new CloudException("Com_no_access0", null);
            }
            JSONArray devices = hub.optJSONArray("devices");
            for (int i = 0; devices != null && i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                if (device.getInt("objectId") == settings.getInt("objectId")) {
                    for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        device.put(key, settings.get(key));
                    }
                    return copy(hub);
                }
            }
            throw new CloudException("Com_no_device0", null);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    // Privacy settings

    /**
     * Turns the hub's photos on request or by alarm scenario on or off, for a user of the hub; only
     * its privacy officer decides on photos by scenario. Answers the hub.
     */
    public synchronized JSONObject setHubPrivacy(int hubId, JSONObject settings) throws CloudException {
        try {
            JSONObject hub = hub(hubId);
            JSONObject user = user(hub, account.getJSONObject("user").getInt("objectId"));
            if (user == null || settings.has("photoOnScenarioEnabled") && !user.optBoolean("privacyOfficer")) {
                throw new CloudException("Com_no_access0", null);
            }
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                hub.put(key, settings.get(key));
            }
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Applies the changed fields of one of the hub's scenarios or companies (list "scenarios" or
     * "companies"; the object's objectId and the fields that change). Answers the hub.
     */
    public synchronized JSONObject setPrivacyObject(int hubId, String list, JSONObject changes) throws CloudException {
        try {
            JSONObject hub = hub(hubId);
            if (user(hub, account.getJSONObject("user").getInt("objectId")) == null) {
                throw new CloudException("Com_no_access0", null);
            }
            JSONArray objects = hub.optJSONArray(list);
            for (int i = 0; objects != null && i < objects.length(); i++) {
                JSONObject object = objects.getJSONObject(i);
                if (object.getInt("objectId") == changes.getInt("objectId")) {
                    for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        object.put(key, changes.get(key));
                    }
                    return copy(hub);
                }
            }
            throw new CloudException("Com_no_object0", null);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Allows or forbids a user (or company) of the hub to take photos with one of its devices.
     * Answers that user's access records as "privacyAccess".
     */
    public synchronized JSONObject setPrivacyAccess(int hubId, int userId, int deviceId, boolean allowed) throws CloudException {
        try {
            JSONObject hub = hub(hubId);
            if (user(hub, account.getJSONObject("user").getInt("objectId")) == null) {
                throw new CloudException("Com_no_access0", null);
            }
            if (!hub.has("privacyAccess")) {
                hub.put("privacyAccess", new JSONArray());
            }
            JSONArray accesses = hub.getJSONArray("privacyAccess");
            JSONObject found = null;
            JSONArray answer = new JSONArray();
            for (int i = 0; i < accesses.length(); i++) {
                JSONObject access = accesses.getJSONObject(i);
                if (access.getInt("userId") == userId && access.getInt("deviceId") == deviceId) {
                    found = access;
                }
            }
            if (found == null) {
                found = new JSONObject().put("userId", userId).put("deviceId", deviceId);
                accesses.put(found);
            }
            found.put("allowed", allowed);
            for (int i = 0; i < accesses.length(); i++) {
                if (accesses.getJSONObject(i).getInt("userId") == userId) {
                    answer.put(accesses.getJSONObject(i));
                }
            }
            return copy(new JSONObject().put("privacyAccess", answer));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    private JSONObject hub(int hubId) throws CloudException, JSONException {
        if (account == null) {
            throw new CloudException("Com_no_account0", null);
        }
        JSONArray hubs = account.getJSONArray("hubs");
        for (int i = 0; i < hubs.length(); i++) {
            if (hubs.getJSONObject(i).getInt("objectId") == hubId) {
                return hubs.getJSONObject(i);
            }
        }
        throw new CloudException("Com_no_access0", null);
    }

    private static JSONObject user(JSONObject hub, int userId) throws JSONException {
        JSONArray users = hub.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            if (users.getJSONObject(i).getInt("objectId") == userId) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The devices that the command arms and that are open, offline or tampered, with their room names. */
    private static JSONArray troubledDevices(JSONObject hub, String mode, List<Integer> groupIds) throws JSONException {
        JSONArray troubled = new JSONArray();
        JSONArray devices = hub.optJSONArray("devices");
        for (int i = 0; devices != null && i < devices.length(); i++) {
            JSONObject device = devices.getJSONObject(i);
            if (mode.equals("PERIMETRAL_ARM") && !device.optBoolean("perimeterProtectionGroup")
                    || mode.equals("SELECTIVE_ARM") && (groupIds == null || !groupIds.contains(device.optInt("groupIdBound")))) {
                continue;
            }
            String code = device.optInt("online", 1) == 0 ? "offline"
                    : device.optInt("tampered") == 1 ? "tampered"
                    : device.optBoolean("reedContactAware") && device.optInt("reedClosed", 1) == 0
                    || device.optBoolean("extraContactAware") && device.optInt("extraContactClosed", 1) == 0 ? "open" : null;
            if (code != null) {
                troubled.put(new JSONObject().put("code", code).put("objName", device.optString("deviceName"))
                        .put("objRoom", roomName(hub, device.optInt("roomIdBound"))));
            }
        }
        return troubled;
    }

    private static String roomName(JSONObject hub, int roomId) throws JSONException {
        JSONArray rooms = hub.optJSONArray("rooms");
        for (int i = 0; rooms != null && i < rooms.length(); i++) {
            if (rooms.getJSONObject(i).getInt("objectId") == roomId) {
                return rooms.getJSONObject(i).optString("roomName");
            }
        }
        return "";
    }

    private static JSONObject copy(JSONObject json) throws JSONException {
        return new JSONObject(json.toString());
    }
}
