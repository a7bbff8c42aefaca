/*
 * Writes what the cloud answers into Realm: the whole account at connection (user, feature
 * settings, hubs with their rooms, groups, users and devices), and a hub's new state after each
 * command. Each write is one transaction, so the change listeners fire once it commits. Fields are
 * matched by name: a JSON key sets the model field of the same name.
 */
package com.jalrovik.realm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.jalrovik.App;
import com.jalrovik.geofence.GeofenceUnregisterWorker;
import com.jalrovik.realm.model.AXAccess;
import com.jalrovik.realm.model.AXAccount;
import com.jalrovik.realm.model.AXCompany;
import com.jalrovik.realm.model.AXDevice;
import com.jalrovik.realm.model.AXGeofence;
import com.jalrovik.realm.model.AXGroup;
import com.jalrovik.realm.model.AXHub;
import com.jalrovik.realm.model.AXRoom;
import com.jalrovik.realm.model.AXSession;
import com.jalrovik.realm.model.AXScenario;
import com.jalrovik.realm.model.AXUser;
import com.jalrovik.realm.model.AXWifi;
import com.jalrovik.sessions.SessionAlertActivity;
import com.jalrovik.utils.AndroidUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import io.realm.RealmObject;
import unnamed.AXPrivacyAccess;

public final class AccountSync {

    /**
     * Replaces the stored account with the one the cloud answered. The active hub stays active if
     * the account still has it; otherwise the first hub becomes active.
     */
    public static void sync(JSONObject account) {
        try (Realm realm = Realm.getInstance(App.getAjaxConfig())) {
            AXHub active = realm.where(AXHub.class).equalTo("isActive", true).findFirst();
            int activeId = active != null ? active.getObjectId() : -1;
            Set<Integer> gone = new HashSet<>();
            for (AXHub hub : realm.where(AXHub.class).findAll()) {
                gone.add(hub.getObjectId());
            }
            realm.executeTransaction(r -> {
                try {
                    r.delete(AXAccount.class);
                    r.delete(AXHub.class);
                    r.delete(AXRoom.class);
                    r.delete(AXGroup.class);
                    r.delete(AXUser.class);
                    r.delete(AXDevice.class);
                    r.delete(AXScenario.class);
                    r.delete(AXCompany.class);
                    r.delete(AXPrivacyAccess.class);
                    fill(r.copyToRealm(new AXAccount()), account.getJSONObject("user"));
                    // An account without hubs has none yet: the app opens the hub registration wizard.
                    JSONArray hubs = account.has("hubs") ? account.getJSONArray("hubs") : new JSONArray();
                    boolean found = false;
                    for (int i = 0; i < hubs.length(); i++) {
                        found |= hubs.getJSONObject(i).getInt("objectId") == activeId;
                    }
                    for (int i = 0; i < hubs.length(); i++) {
                        JSONObject hub = hubs.getJSONObject(i);
                        hub.put("isActive", found ? hub.getInt("objectId") == activeId : i == 0);
                        writeHub(r, hub);
                        gone.remove(hub.getInt("objectId"));
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException("Bad account answer", e);
                }
            });
            // Hubs that left the account take their geofences with them.
            if (!gone.isEmpty()) {
                GeofenceUnregisterWorker.enqueue(App.getContext());
            }
            showWidgetSettings(realm);
        }
        // Signed in, with this account's hubs: the widget checks both again.
        AndroidUtils.updateWidget(2);
        // The account's sessions
        writeSessions(account.optJSONArray("sessions"));
        JSONObject settings = account.optJSONObject("settings");
        if (settings != null) {
            SharedPreferences.Editor editor = App.getSettings().edit();
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putBoolean(key, settings.optBoolean(key));
            }
            editor.apply();
        }
    }

    /** Writes a hub the cloud answered with, and its rooms, groups, users and devices. */
    public static void writeHub(JSONObject hub) {
        try (Realm realm = Realm.getInstance(App.getAjaxConfig())) {
            realm.executeTransaction(r -> {
                try {
                    writeHub(r, hub);
                } catch (JSONException e) {
                    throw new IllegalStateException("Bad hub answer", e);
                }
            });
            showWidgetSettings(realm);
        }
        // The widget shows the hub's new state.
        AndroidUtils.updateWidget(3);
    }

    /** The widget offers its hub chooser while the account has more than one hub to choose from. */
    private static void showWidgetSettings(Realm realm) {
        App.widgetSettingsEnabled = realm.where(AXHub.class).findAll().size() > 1;
    }

    /** Writes the access to a hub that the cloud granted, replacing the earlier one of that hub. */
    public static void writeAccess(JSONObject access) {
        try (Realm realm = Realm.getInstance(App.getAjaxConfig())) {
            realm.executeTransaction(r -> {
                try {
                    AXAccess stored = r.where(AXAccess.class).equalTo("objectId", access.getInt("objectId")).findFirst();
                    fill(stored != null ? stored : r.copyToRealm(new AXAccess()), access);
                } catch (JSONException e) {
                    throw new IllegalStateException("Bad access answer", e);
                }
            });
        }
    }

    /**
     * Replaces the stored sessions of the account with those the cloud answered. A session marked
     * new that was not stored before is a new sign-in: its alert opens, as a tap on its notification would.
     */
    public static void writeSessions(JSONArray sessions) {
        List<JSONObject> signIns = new ArrayList<>();
        try (Realm realm = Realm.getInstance(App.getAjaxConfig())) {
            realm.executeTransaction(r -> {
                try {
                    Set<Long> seen = new HashSet<>();
                    for (AXSession session : r.where(AXSession.class).findAll()) {
                        seen.add(session.getSessionId());
                    }
                    r.delete(AXSession.class);
                    for (int i = 0; sessions != null && i < sessions.length(); i++) {
                        JSONObject session = sessions.getJSONObject(i);
                        fill(r.copyToRealm(new AXSession()), session);
                        if (session.optBoolean("new") && !seen.contains(session.getLong("sessionId"))) {
                            signIns.add(session);
                        }
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException("Bad sessions answer", e);
                }
            });
        }
        Context context = App.getContext();
        for (JSONObject session : signIns) {
            Intent alert = new Intent(context, SessionAlertActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("sessionId", session.optLong("sessionId"))
                    .putExtra("application", session.optString("application"))
                    .putExtra("clientOs", session.optString("clientOs"))
                    .putExtra("clientDeviceModel", session.optString("clientDeviceModel"))
                    .putExtra("lastConnectionIp", session.optString("lastConnectionIp"))
                    .putExtra("isLegacySession", session.optBoolean("isLegacySession"));
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(alert));
        }
    }

    private static void writeHub(Realm realm, JSONObject hub) throws JSONException {
        int hubId = hub.getInt("objectId");
        AXHub stored = realm.where(AXHub.class).equalTo("objectId", hubId).findFirst();
        fill(stored != null ? stored : realm.copyToRealm(new AXHub()), hub);
        JSONArray rooms = hub.optJSONArray("rooms");
        for (int i = 0; rooms != null && i < rooms.length(); i++) {
            write(realm, AXRoom.class, hubId, rooms.getJSONObject(i));
        }
        JSONArray groups = hub.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            write(realm, AXGroup.class, hubId, groups.getJSONObject(i));
        }
        JSONArray users = hub.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            write(realm, AXUser.class, hubId, users.getJSONObject(i));
        }
        JSONArray devices = hub.optJSONArray("devices");
        for (int i = 0; devices != null && i < devices.length(); i++) {
            JSONObject device = devices.getJSONObject(i);
            // A device whose room the hub no longer has is in no room.
            if (rooms != null) {
                device.put("roomNameBound", "");
            }
            for (int j = 0; rooms != null && j < rooms.length(); j++) {
                if (rooms.getJSONObject(j).getInt("objectId") == device.optInt("roomIdBound")) {
                    device.put("roomNameBound", rooms.getJSONObject(j).optString("roomName"));
                }
            }
            write(realm, AXDevice.class, hubId, device);
        }
        // The hub's Wi-Fi adapter and geofence, one each, under the hub's id
        if (hub.has("wifi")) {
            write(realm, AXWifi.class, hubId, hub.getJSONObject("wifi").put("objectId", hubId));
        }
        if (hub.has("geofence")) {
            write(realm, AXGeofence.class, hubId, hub.getJSONObject("geofence").put("objectId", hubId));
        }
        // Privacy: the hub's alarm scenarios, its companies' permissions, and who may take photos with which device.
        JSONArray scenarios = hub.optJSONArray("scenarios");
        for (int i = 0; scenarios != null && i < scenarios.length(); i++) {
            write(realm, AXScenario.class, hubId, scenarios.getJSONObject(i));
        }
        JSONArray companies = hub.optJSONArray("companies");
        for (int i = 0; companies != null && i < companies.length(); i++) {
            write(realm, AXCompany.class, hubId, companies.getJSONObject(i));
        }
        JSONArray privacyAccess = hub.optJSONArray("privacyAccess");
        List<AXPrivacyAccess> accesses = new ArrayList<>();
        for (int i = 0; privacyAccess != null && i < privacyAccess.length(); i++) {
            JSONObject access = privacyAccess.getJSONObject(i);
            accesses.add(new AXPrivacyAccess(hubId, access.getInt("userId"), access.getInt("deviceId"), access.getBoolean("allowed")));
        }
        realm.insertOrUpdate(accesses);
        // A room, group, user or device that the hub no longer has leaves Realm too.
        prune(realm, AXRoom.class, hubId, rooms);
        prune(realm, AXGroup.class, hubId, groups);
        prune(realm, AXUser.class, hubId, users);
        prune(realm, AXDevice.class, hubId, devices);
    }

    /** Deletes the stored objects of the hub whose objectId the answer's array no longer holds. */
    private static <T extends RealmObject> void prune(Realm realm, Class<T> clazz, int hubId, JSONArray answered) throws JSONException {
        if (answered == null) {
            return;
        }
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (int i = 0; i < answered.length(); i++) {
            ids.add(answered.getJSONObject(i).getInt("objectId"));
        }
        try {
            Field objectId = clazz.getDeclaredField("objectId");
            objectId.setAccessible(true);
            for (T stored : new java.util.ArrayList<>(realm.where(clazz).equalTo("hubIdBound", hubId).findAll())) {
                if (!ids.contains(objectId.getInt(stored))) {
                    stored.deleteFromRealm();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Updates the object of this hub with the same objectId, or stores a new one. */
    private static <T extends RealmObject> void write(Realm realm, Class<T> clazz, int hubId, JSONObject json) throws JSONException {
        json.put("hubIdBound", hubId);
        T stored = realm.where(clazz).equalTo("hubIdBound", hubId).equalTo("objectId", json.getInt("objectId")).findFirst();
        try {
            fill(stored != null ? stored : realm.copyToRealm(clazz.getDeclaredConstructor().newInstance()), json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fill(Object model, JSONObject json) throws JSONException {
        for (Field field : model.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            String name = field.getName();
            Class<?> type = field.getType();
            try {
                if (type == int.class) {
                    field.setInt(model, json.getInt(name));
                } else if (type == long.class) {
                    field.setLong(model, json.getLong(name));
                } else if (type == byte.class) {
                    field.setByte(model, (byte) json.getInt(name));
                } else if (type == boolean.class) {
                    field.setBoolean(model, json.getBoolean(name));
                } else {
                    field.set(model, json.isNull(name) ? null : json.getString(name));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
