/*
 * Stand-in for the cloud and the hubs behind it (a server that commands other machines, not
 * rebuilt). It reads one account (its user, settings, and hubs with their rooms, groups, users and
 * devices) from the JSON file named by the system property "account" (-Daccount=path), keeps it in
 * memory, applies what the app sends (arm, night arm, disarm, selective arm/disarm of a group, panic,
 * access requests, device settings, zone tests, scenarios on/off, a device's scenario saved or
 * deleted, rooms and groups, new wired and bus devices, unpairing a device, bus scans, hub settings,
 * hub registration, user invites, Wi-Fi scans and joins, privacy settings and photo access, an
 * installation company's permissions and cancelled access, a user's permissions and notifications,
 * ending sessions, the country list, an air monitor's history of a time span, a SIM card's traffic
 * reset and balance check) to that state and answers from it.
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
    /** When the account was read: a device's history counts its readings' times back from it. */
    private final long readAt = System.currentTimeMillis();
    private VideoEdges video;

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

    /** The cloud's video side (the hubs' cameras and NVRs) for the account; fails with Com_no_account0 without one. */
    public synchronized VideoEdges video() throws CloudException {
        if (account == null) {
            throw new CloudException("Com_no_account0", null);
        }
        if (video == null) {
            video = new VideoEdges(account);
        }
        return video;
    }

    /**
     * Arms or disarms the hub, or the given groups for SELECTIVE_ARM and SELECTIVE_DISARM, as the
     * account's user. Arming with open, offline or tampered devices fails while the hub's arm
     * prevention mode is on, unless the mode is 1 and the command is forced. A hub its service
     * provider blocked (blockedByProvider) takes no command. A disarmed hub is no longer arming in
     * two stages. Answers the hub.
     */
    public synchronized JSONObject setSecurity(int hubId, String mode, List<Integer> groupIds, boolean force) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            if (hub.optBoolean("blockedByProvider")) {
                throw new CloudException("Security_hub_blocked0", null);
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
                    if (!arming) {
                        hub.put("twoStageArmingStatus", 0);
                    }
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
            JSONObject hub = usersHub(hubId);
            JSONArray devices = hub.optJSONArray("devices");
            for (int i = 0; devices != null && i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                if (device.getInt("objectId") == settings.getInt("objectId")) {
                    putAll(device, settings);
                    return copy(hub);
                }
            }
            throw new CloudException("Com_no_device0", null);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    // Device tests
    /**
     * Starts the zone test of one of the hub's devices on the named sensors, or stops it when
     * sensors is null, for a user of the hub; only an online device can be tested. Answers the hub.
     */
    public synchronized JSONObject setZoneTest(int hubId, int deviceId, String sensors) throws CloudException {
        try {
            JSONObject device = device(hubId, deviceId);
            if (sensors != null && device.optInt("online", 1) == 0) {
                throw new CloudException("Com_device_offline0", null);
            }
            device.put("zoneTestState", sensors == null ? 0 : 1);
            device.put("zoneTestSensors", sensors == null ? JSONObject.NULL : sensors);
            return copy(hub(hubId));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    // Scenarios
    /** Turns one of the device's scenarios on or off, for a user of the hub. Answers the hub. */
    public synchronized JSONObject setScenarioEnabled(int hubId, int deviceId, int scenarioId, boolean enabled) throws CloudException {
        try {
            JSONArray scenarios = device(hubId, deviceId).optJSONArray("scenarios");
            for (int i = 0; scenarios != null && i < scenarios.length(); i++) {
                if (scenarios.getJSONObject(i).getInt("objectId") == scenarioId) {
                    scenarios.getJSONObject(i).put("enabled", enabled);
                    return copy(hub(hubId));
                }
            }
            throw new CloudException("Com_no_scenario0", null);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Stores one of the device's scenarios as sent, for a user of the hub: a new one (objectId -1)
     * gets the next free id, another replaces the scenario of its id. Answers the hub.
     */
    public synchronized JSONObject saveScenario(int hubId, int deviceId, JSONObject scenario) throws CloudException {
        try {
            JSONObject device = device(hubId, deviceId);
            JSONArray scenarios = device.optJSONArray("scenarios");
            if (scenarios == null) {
                scenarios = new JSONArray();
                device.put("scenarios", scenarios);
            }
            JSONObject stored = new JSONObject(scenario.toString());
            int id = stored.getInt("objectId");
            if (id == -1) {
                int max = 0;
                for (int i = 0; i < scenarios.length(); i++) {
                    max = Math.max(max, scenarios.getJSONObject(i).getInt("objectId"));
                }
                scenarios.put(stored.put("objectId", max + 1));
                return copy(hub(hubId));
            }
            for (int i = 0; i < scenarios.length(); i++) {
                if (scenarios.getJSONObject(i).getInt("objectId") == id) {
                    scenarios.put(i, stored);
                    return copy(hub(hubId));
                }
            }
            throw new CloudException("Com_no_scenario0", null);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Deletes one of the device's scenarios, for a user of the hub. Answers the hub. */
    public synchronized JSONObject deleteScenario(int hubId, int deviceId, int scenarioId) throws CloudException {
        try {
            JSONArray scenarios = device(hubId, deviceId).optJSONArray("scenarios");
            for (int i = 0; scenarios != null && i < scenarios.length(); i++) {
                if (scenarios.getJSONObject(i).getInt("objectId") == scenarioId) {
                    scenarios.remove(i);
                    return copy(hub(hubId));
                }
            }
            throw new CloudException("Com_no_scenario0", null);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Unpairs one of the hub's devices, with its scenarios, for a user of the hub: it leaves the hub's devices. Answers the hub. */
    public synchronized JSONObject removeDevice(int hubId, int deviceId) throws CloudException {
        try {
            JSONObject device = device(hubId, deviceId);
            JSONArray devices = hub(hubId).getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                if (devices.getJSONObject(i) == device) {
                    devices.remove(i);
                    break;
                }
            }
            return copy(hub(hubId));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** The hub's device, for a user of the hub. */
    private JSONObject device(int hubId, int deviceId) throws CloudException, JSONException {
        JSONObject hub = usersHub(hubId);
        JSONArray devices = hub.optJSONArray("devices");
        for (int i = 0; devices != null && i < devices.length(); i++) {
            if (devices.getJSONObject(i).getInt("objectId") == deviceId) {
                return devices.getJSONObject(i);
            }
        }
        throw new CloudException("Com_no_device0", null);
    }

    // Rooms, groups, hub settings, hub registration and user invites (hub screens).

    /**
     * Stores a room or group ("rooms" or "groups") of the hub for a user of the hub: an objectId of
     * 0 adds a new one with the next free id, else the fields given change; a blank name is refused.
     * Answers the hub.
     */
    public synchronized JSONObject setHubObject(int hubId, String kind, JSONObject object) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            String name = kind.equals("rooms") ? "roomName" : "groupName";
            if (object.has(name) && object.optString(name).trim().isEmpty()) {
                throw new CloudException("Com_empty_name0", null);
            }
            if (!hub.has(kind)) {
                hub.put(kind, new JSONArray());
            }
            JSONArray list = hub.getJSONArray(kind);
            JSONObject stored = null;
            int nextId = 1;
            for (int i = 0; i < list.length(); i++) {
                nextId = Math.max(nextId, list.getJSONObject(i).getInt("objectId") + 1);
                if (list.getJSONObject(i).getInt("objectId") == object.optInt("objectId")) {
                    stored = list.getJSONObject(i);
                }
            }
            if (stored == null) {
                if (object.optInt("objectId") != 0) {
                    throw new CloudException("Com_no_object0", null);
                }
                stored = new JSONObject();
                list.put(stored);
            }
            putAll(stored, object);
            if (stored.optInt("objectId") == 0) {
                stored.put("objectId", nextId);
            }
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Deletes a room or group of the hub; its devices are left with none. Answers the hub. */
    public synchronized JSONObject deleteHubObject(int hubId, String kind, int objectId) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            JSONArray list = hub.optJSONArray(kind);
            for (int i = 0; list != null && i < list.length(); i++) {
                if (list.getJSONObject(i).getInt("objectId") == objectId) {
                    list.remove(i);
                    String bound = kind.equals("rooms") ? "roomIdBound" : "groupIdBound";
                    JSONArray devices = hub.optJSONArray("devices");
                    for (int j = 0; devices != null && j < devices.length(); j++) {
                        if (devices.getJSONObject(j).optInt(bound) == objectId) {
                            devices.getJSONObject(j).put(bound, 0);
                        }
                    }
                    return copy(hub);
                }
            }
            throw new CloudException("Com_no_object0", null);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Changes the hub's own settings (the fields given) for a user of the hub. Answers the hub. */
    public synchronized JSONObject setHubSettings(int hubId, JSONObject settings) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            putAll(hub, settings);
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Registers the hub that the user has switched on under the given name, with the user as its
     * administrator, and no rooms, groups or devices yet. Answers the hub.
     */
    public synchronized JSONObject addHub(String hubName) throws CloudException {
        try {
            JSONObject user = account().getJSONObject("user");
            if (!account.has("hubs")) {
                account.put("hubs", new JSONArray());
            }
            JSONArray hubs = account.getJSONArray("hubs");
            int hubId = 0x00A0_0001;
            for (int i = 0; i < hubs.length(); i++) {
                hubId = Math.max(hubId, hubs.getJSONObject(i).getInt("objectId") + 1);
            }
            JSONObject hub = new JSONObject().put("objectId", hubId).put("hubName", hubName).put("hubSubtype", 0).put("color", 1)
                    .put("firmWareVersion", 206100).put("serverConnection", 1).put("state", 0).put("hubPowered", 1)
                    .put("wifiEnabled", true).put("userLimit", 50)
                    .put("rooms", new JSONArray()).put("groups", new JSONArray()).put("devices", new JSONArray())
                    .put("users", new JSONArray().put(new JSONObject().put("objectId", user.getInt("objectId"))
                            .put("userName", user.optString("userName")).put("userMail", user.optString("userMail"))
                            .put("master", true).put("panic_button", true)));
            hubs.put(hub);
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Invites people by e-mail to the hub: each is a pending user until they accept. Answers the hub. */
    public synchronized JSONObject inviteUsers(int hubId, List<String> emails) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            JSONArray users = hub.getJSONArray("users");
            if (users.length() + emails.size() > hub.optInt("userLimit", 50)) {
                throw new CloudException("Com_user_limit0", null);
            }
            int nextId = 1;
            for (int i = 0; i < users.length(); i++) {
                nextId = Math.max(nextId, users.getJSONObject(i).getInt("objectId") + 1);
            }
            for (String email : emails) {
                users.put(new JSONObject().put("objectId", nextId++).put("userName", email).put("userMail", email).put("pending", true));
            }
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Removes a user, or a pending invite, from the hub. Answers the hub. */
    public synchronized JSONObject deleteUser(int hubId, int userId) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            JSONArray users = hub.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                if (users.getJSONObject(i).getInt("objectId") == userId) {
                    users.remove(i);
                    return copy(hub);
                }
            }
            throw new CloudException("Com_no_object0", null);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Applies the changed fields of one of the hub's users (its objectId and the fields that
     * change: role, permissions, key, notification settings); the hub's admins change any user, a
     * user only their own notification settings.
     * Answers the hub.
     */
    public synchronized JSONObject setUser(int hubId, JSONObject changes) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            JSONObject me = user(hub, account.getJSONObject("user").getInt("objectId"));
            boolean ownNotifications = me.getInt("objectId") == changes.getInt("objectId") && changes.length() == 2 && changes.has("notifications");
            if (!me.optBoolean("master") && !ownNotifications) {
                throw new CloudException("Com_no_access0", null);
            }
            JSONObject user = user(hub, changes.getInt("objectId"));
            if (user == null) {
                throw new CloudException("Com_no_object0", null);
            }
            putAll(user, changes);
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    private JSONObject account() throws CloudException {
        if (account == null) {
            throw new CloudException("Com_no_account0", null);
        }
        return account;
    }

    /** The hub, when the account's user is one of its users. */
    private JSONObject usersHub(int hubId) throws CloudException, JSONException {
        JSONObject hub = hub(hubId);
        if (!isUser(account, hub)) {
            throw new CloudException("Com_no_access0", null);
        }
        return hub;
    }

    /** Whether the account's user is one of the hub's users. */
    static boolean isUser(JSONObject account, JSONObject hub) throws JSONException {
        return user(hub, account.getJSONObject("user").getInt("objectId")) != null;
    }

    // The hub's Wi-Fi, the account's sessions and two-factor sign-in, the installers' countries

    /** The networks in the hub's reach ("wifiNetworks": ssid, security, signal), without their passwords. */
    public synchronized JSONObject scanWifi(int hubId) throws CloudException {
        try {
            JSONObject hub = hub(hubId);
            JSONArray seen = hub.optJSONArray("wifiNetworks");
            JSONArray networks = new JSONArray();
            for (int i = 0; seen != null && i < seen.length(); i++) {
                JSONObject network = copy(seen.getJSONObject(i));
                network.remove("password");
                networks.put(network);
            }
            return new JSONObject().put("networks", networks);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Applies the hub's Wi-Fi settings for a user of the hub. A new network is joined when the hub
     * sees it (a network with no name is none it sees) and, for a secured one, the password is its own;
     * an empty name with no password (forgetting the network) leaves the network. Answers the hub.
     */
    public synchronized JSONObject setWifi(int hubId, JSONObject settings, String password) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            JSONObject wifi = hub.optJSONObject("wifi");
            if (wifi == null) {
                hub.put("wifi", wifi = new JSONObject());
            }
            String ssid = settings.optString("ssid");
            if (!ssid.equals(wifi.optString("ssid")) && ssid.isEmpty() && password == null) {
                wifi.put("adapterOnline", false).put("signal", 0).put("security", "OPEN");
            } else if (!ssid.equals(wifi.optString("ssid"))) {
                JSONObject network = null;
                JSONArray seen = hub.optJSONArray("wifiNetworks");
                for (int i = 0; seen != null && i < seen.length(); i++) {
                    if (seen.getJSONObject(i).getString("ssid").equals(ssid)) {
                        network = seen.getJSONObject(i);
                    }
                }
                if (network == null) {
                    throw new CloudException("Wifi_network_not_found0", null);
                }
                if (!network.optString("security", "OPEN").equals("OPEN") && !network.optString("password").equals(password)) {
                    throw new CloudException("Wifi_wrong_password0", null);
                }
                wifi.put("adapterOnline", true).put("signal", network.optInt("signal")).put("security", network.optString("security", "OPEN"));
            }
            for (String key : new String[]{"enabled", "ssid", "connection", "ip", "mask", "gate", "dns"}) {
                wifi.put(key, settings.get(key));
            }
            if (!settings.getBoolean("enabled")) {
                wifi.put("adapterOnline", false);
            }
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Ends the account's sessions ("sessions": sessionId, application, ...) with these ids. Answers those left. */
    public synchronized JSONObject killSessions(long[] sessionIds) throws CloudException {
        try {
            if (account == null) {
                throw new CloudException("Com_no_account0", null);
            }
            JSONArray sessions = account.optJSONArray("sessions");
            JSONArray left = new JSONArray();
            for (int i = 0; sessions != null && i < sessions.length(); i++) {
                boolean killed = false;
                for (long id : sessionIds) {
                    killed |= sessions.getJSONObject(i).getLong("sessionId") == id;
                }
                if (!killed) {
                    left.put(sessions.getJSONObject(i));
                }
            }
            if (sessions == null || left.length() == sessions.length()) {
                throw new CloudException("Session_not_found0", null);
            }
            account.put("sessions", left);
            return copy(new JSONObject().put("sessions", left));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Whether the account's user signs in with a second factor ("tfaEnabled"). */
    public synchronized JSONObject getTfa() throws CloudException {
        try {
            if (account == null) {
                throw new CloudException("Com_no_account0", null);
            }
            return new JSONObject().put("enabled", account.getJSONObject("user").optBoolean("tfaEnabled"));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** The countries installers work in ("countries": code, name). */
    public synchronized JSONObject getCountries() throws CloudException {
        try {
            if (account == null) {
                throw new CloudException("Com_no_account0", null);
            }
            return new JSONObject().put("countries", copy(new JSONObject().put("c", account.optJSONArray("countries") == null ? new JSONArray() : account.getJSONArray("countries"))).getJSONArray("c"));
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
            putAll(hub, settings);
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
            JSONObject hub = usersHub(hubId);
            JSONArray objects = hub.optJSONArray(list);
            for (int i = 0; objects != null && i < objects.length(); i++) {
                JSONObject object = objects.getJSONObject(i);
                if (object.getInt("objectId") == changes.getInt("objectId")) {
                    putAll(object, changes);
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
            JSONObject hub = usersHub(hubId);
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

    // Installation companies: the hub's companies with "installationPermissions" (systemSettings,
    // armDisarm, viewCameras) have installer access; one with "hubLocked" has locked the hub.

    /** The company with installer access to the hub, for a user of the hub. */
    public synchronized JSONObject getInstallerCompany(int hubId, int companyId) throws CloudException {
        try {
            return copy(installerCompany(hubId, companyId, false));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Sets the company's permissions on the hub. Answers the hub. */
    public synchronized JSONObject setInstallerCompanyPermissions(int hubId, int companyId, JSONObject permissions) throws CloudException {
        try {
            installerCompany(hubId, companyId, true).put("installationPermissions", permissions);
            return copy(hub(hubId));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** Ends the company's installer access to the hub. Answers the hub. */
    public synchronized JSONObject cancelInstallerCompanyAccess(int hubId, int companyId) throws CloudException {
        try {
            installerCompany(hubId, companyId, true).put("installationPermissions", JSONObject.NULL);
            return copy(hub(hubId));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * The hub's company with installer access, for a user of the hub; without that access it
     * answers Company_access_revoked0. Only the hub's admin changes it, and not while the company
     * has locked the hub (Company_hub_locked0).
     */
    private JSONObject installerCompany(int hubId, int companyId, boolean change) throws CloudException, JSONException {
        JSONObject hub = usersHub(hubId);
        if (change && !user(hub, account.getJSONObject("user").getInt("objectId")).optBoolean("master")) {
            throw new CloudException("Com_no_access0", null);
        }
        JSONArray companies = hub.optJSONArray("companies");
        for (int i = 0; companies != null && i < companies.length(); i++) {
            JSONObject company = companies.getJSONObject(i);
            if (company.getInt("objectId") == companyId && company.optJSONObject("installationPermissions") != null) {
                if (change && company.optBoolean("hubLocked")) {
                    throw new CloudException("Company_hub_locked0", null);
                }
                return company;
            }
        }
        throw new CloudException("Company_access_revoked0", null);
    }

    // Adding devices: a multi-transmitter's wired device, and the devices on a Fibra hub's bus.

    /**
     * The devices wired to the hub's bus that it has not added yet ("busDevices": fullHex,
     * deviceName, objectType, blinkImage, triggered), as a scan finds them: the triggered ones
     * first when the hub's busScanTriggeredFirst is on.
     */
    public synchronized JSONObject scanBus(int hubId) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            JSONArray waiting = hub.optJSONArray("busDevices");
            JSONArray found = new JSONArray();
            boolean triggeredFirst = hub.optBoolean("busScanTriggeredFirst");
            // Without the setting the first pass takes them all; with it, the triggered ones, then the rest.
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; waiting != null && i < waiting.length(); i++) {
                    JSONObject device = waiting.getJSONObject(i);
                    if (triggeredFirst ? device.optBoolean("triggered") == (pass == 0) : pass == 0) {
                        found.put(copy(device));
                    }
                }
            }
            return new JSONObject().put("devices", found);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Adds a device to the hub for a user of the hub, with the next free objectId, last in the
     * list. A wired device (assignedMtr) takes a free wireInput of that multi-transmitter
     * (1 to its wireInputs); a bus device (fullHex) must be one the bus has, which it leaves, and
     * keeps its objectType. Answers the hub.
     */
    public synchronized JSONObject addDevice(int hubId, JSONObject device) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            if (!hub.has("devices")) {
                hub.put("devices", new JSONArray());
            }
            JSONArray devices = hub.getJSONArray("devices");
            int nextId = 1;
            int nextIndex = 1;
            for (int i = 0; i < devices.length(); i++) {
                nextId = Math.max(nextId, devices.getJSONObject(i).getInt("objectId") + 1);
                nextIndex = Math.max(nextIndex, devices.getJSONObject(i).optInt("deviceIndex") + 1);
            }
            JSONObject added = copy(device);
            if (device.has("assignedMtr")) {
                JSONObject mtr = device(hubId, device.getInt("assignedMtr"));
                int input = device.getInt("wireInput");
                boolean taken = input < 1 || input > mtr.optInt("wireInputs");
                for (int i = 0; i < devices.length(); i++) {
                    JSONObject other = devices.getJSONObject(i);
                    taken |= other.optInt("assignedMtr") == mtr.getInt("objectId") && other.optInt("wireInput") == input;
                }
                if (taken) {
                    throw new CloudException("Com_wire_input_busy0", null);
                }
            } else if (device.has("fullHex")) {
                JSONArray waiting = hub.optJSONArray("busDevices");
                JSONObject found = null;
                for (int i = 0; waiting != null && i < waiting.length() && found == null; i++) {
                    if (waiting.getJSONObject(i).getString("fullHex").equals(device.getString("fullHex"))) {
                        found = (JSONObject) waiting.remove(i);
                    }
                }
                if (found == null) {
                    throw new CloudException("Com_no_device0", null);
                }
                added.put("objectType", found.getInt("objectType"));
            }
            added.put("objectId", nextId).put("deviceIndex", nextIndex).put("enabled", true).put("online", 1);
            devices.put(added);
            return copy(hub);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    // The hub's SIM cards ("sim1Card", "sim2Card": apn, userName, password, balanceCode and the
    // traffic counters incomingTraffic, outgoingTraffic in bytes, lastTrafficReset in epoch ms);
    // "sim1Ussd", "sim2Ussd": what the card's operator answers to each USSD code.

    /** Zeroes the card's traffic counters, for a user of the hub, recording when. Answers the hub. */
    public synchronized JSONObject resetSimTraffic(int hubId, int sim, long now) throws CloudException {
        try {
            JSONObject card = usersHub(hubId).optJSONObject("sim" + sim + "Card");
            if (card == null) {
                throw new CloudException("Com_no_object0", null);
            }
            card.put("incomingTraffic", 0).put("outgoingTraffic", 0).put("lastTrafficReset", now);
            return copy(hub(hubId));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Sends the card's balance code to its operator, for a user of the hub. Answers the operator's
     * reply as "ussdResult"; a code the operator does not answer fails.
     */
    public synchronized JSONObject checkSimBalance(int hubId, int sim) throws CloudException {
        try {
            JSONObject hub = usersHub(hubId);
            JSONObject card = hub.optJSONObject("sim" + sim + "Card");
            JSONObject operator = hub.optJSONObject("sim" + sim + "Ussd");
            String code = card == null ? "" : card.optString("balanceCode");
            if (operator == null || code.isEmpty() || !operator.has(code)) {
                throw new CloudException("Sim_ussd_no_answer0", null);
            }
            return new JSONObject().put("ussdResult", operator.getString(code));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    // An air monitor's history: "history" [{minutesAgo, temperature, humidity, co2}], its past
    // readings, each taken minutesAgo before the account was read.

    /**
     * The device's readings taken in [from, to) (epoch ms), oldest first, for a user of the hub.
     * Answers them under "points", each with its "time".
     */
    public synchronized JSONObject getHistory(int hubId, int deviceId, long from, long to) throws CloudException {
        try {
            JSONArray history = device(hubId, deviceId).optJSONArray("history");
            java.util.TreeMap<Long, JSONObject> points = new java.util.TreeMap<>();
            for (int i = 0; history != null && i < history.length(); i++) {
                JSONObject reading = history.getJSONObject(i);
                long time = readAt - reading.getLong("minutesAgo") * 60_000L;
                if (time >= from && time < to) {
                    points.put(time, copy(reading).put("time", time));
                }
            }
            return new JSONObject().put("points", new JSONArray(points.values()));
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

    /** Puts each of the given keys with its value into the object. */
    private static void putAll(JSONObject object, JSONObject given) throws JSONException {
        for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
            String key = keys.next();
            object.put(key, given.get(key));
        }
    }

    private static JSONObject copy(JSONObject json) throws JSONException {
        return new JSONObject(json.toString());
    }
}
