/*
 * Stand-in for the cloud's video side and the cameras behind it (devices, not rebuilt). A video
 * edge (a camera or an NVR) is a hub device of the account file with a "videoEdgeGuid" (hex) and
 * "channels": each has a "guid", and while a camera streams on it, that camera's "mediaDeviceGuid",
 * the "channelId" it has there, its video "settings" (quality, mainBitrate, subBitrate in kbit/s)
 * and its "capabilities" (qualities, and mainBitrate, subBitrate as [min, max]). It answers from
 * that state, takes desired settings, which the camera applies APPLY_MILLIS later on the main
 * looper (setting up meanwhile), and tells each watcher its answer again after every change.
 */
package cloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class VideoEdges {
    /** How long a camera takes to apply new settings. */
    public static final long APPLY_MILLIS = 3000;

    /** Hears a watched answer, now and after each change. */
    public interface Watcher {
        void onAnswer(JSONObject answer);
    }

    private interface Answer {
        JSONObject get() throws CloudException, JSONException;
    }

    private final JSONObject account;
    private final List<Runnable> watchers = new ArrayList<>();
    private final Handler cameras = new Handler(Looper.getMainLooper());

    VideoEdges(JSONObject account) {
        this.account = account;
    }

    /** The hub's video edges ("hubId", "edges": deviceId, guid, channels), for a user of the hub. */
    public synchronized Runnable watchVideoEdges(int hubId, Watcher watcher) throws CloudException {
        return watch(() -> {
            JSONArray edges = new JSONArray();
            for (JSONObject device : edges(hubId)) {
                edges.put(new JSONObject().put("deviceId", device.getInt("objectId")).put("guid", device.getString("videoEdgeGuid"))
                        .put("channels", new JSONArray(device.getJSONArray("channels").toString())));
            }
            return new JSONObject().put("hubId", hubId).put("edges", edges);
        }, watcher);
    }

    /** What the edge's media device is busy with ("states": SETTING_UP while it applies settings). */
    public synchronized Runnable watchMediaDeviceStates(String edgeGuid, String mediaDeviceGuid, Watcher watcher) throws CloudException {
        return watch(() -> {
            JSONArray states = new JSONArray();
            for (JSONObject channel : channels(edgeGuid, mediaDeviceGuid)) {
                if (channel.has("desiredSettings")) {
                    states.put("SETTING_UP");
                    break;
                }
            }
            return new JSONObject().put("states", states);
        }, watcher);
    }

    /** The settings of the channel that the edge's media device streams ("channelId", "settings"). */
    public synchronized JSONObject channelSettings(String edgeGuid, String mediaDeviceGuid) throws CloudException {
        try {
            JSONObject channel = channels(edgeGuid, mediaDeviceGuid).get(0);
            return new JSONObject().put("channelId", channel.getString("channelId")).put("settings", copy(channel.getJSONObject("settings")));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** What each channel of the edge's media device can take ("channels": channelId, capabilities). */
    public synchronized JSONObject mediaDevice(String edgeGuid, String mediaDeviceGuid) throws CloudException {
        try {
            JSONArray channels = new JSONArray();
            for (JSONObject channel : channels(edgeGuid, mediaDeviceGuid)) {
                channels.put(new JSONObject().put("channelId", channel.getString("channelId")).put("capabilities", copy(channel.getJSONObject("capabilities"))));
            }
            return new JSONObject().put("guid", mediaDeviceGuid).put("channels", channels);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /**
     * Asks the media device to give its channel ("channelId") the "settings" sent: the camera sets
     * up and applies them APPLY_MILLIS later. Answers the channel's desired settings.
     */
    public synchronized JSONObject setDesiredSettings(String edgeGuid, String mediaDeviceGuid, JSONObject desired) throws CloudException {
        try {
            for (JSONObject channel : channels(edgeGuid, mediaDeviceGuid)) {
                if (channel.getString("channelId").equals(desired.getString("channelId"))) {
                    channel.put("desiredSettings", copy(desired.getJSONObject("settings")));
                    changed();
                    cameras.postDelayed(() -> apply(channel), APPLY_MILLIS);
                    return copy(desired);
                }
            }
            throw new CloudException("Com_no_channel0", null);
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    /** The camera has taken the channel's desired settings. */
    private synchronized void apply(JSONObject channel) {
        if (channel.has("desiredSettings")) {
            try {
                channel.put("settings", channel.remove("desiredSettings"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            changed();
        }
    }

    private Runnable watch(Answer answer, Watcher watcher) throws CloudException {
        try {
            watcher.onAnswer(answer.get());
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
        Runnable update = () -> {
            try {
                watcher.onAnswer(answer.get());
            } catch (CloudException | JSONException gone) {
                // What it watched is gone: nothing more to tell.
            }
        };
        watchers.add(update);
        return () -> {
            synchronized (this) {
                watchers.remove(update);
            }
        };
    }

    private void changed() {
        for (Runnable watcher : new ArrayList<>(watchers)) {
            watcher.run();
        }
    }

    /** The video edges among the hub's devices, for a user of the hub. */
    private List<JSONObject> edges(int hubId) throws CloudException, JSONException {
        JSONArray hubs = account.getJSONArray("hubs");
        for (int i = 0; i < hubs.length(); i++) {
            if (hubs.getJSONObject(i).getInt("objectId") == hubId && CloudServer.isUser(account, hubs.getJSONObject(i))) {
                return edges(hubs.getJSONObject(i));
            }
        }
        throw new CloudException("Com_no_access0", null);
    }

    private static List<JSONObject> edges(JSONObject hub) throws JSONException {
        List<JSONObject> edges = new ArrayList<>();
        JSONArray devices = hub.optJSONArray("devices");
        for (int i = 0; devices != null && i < devices.length(); i++) {
            if (devices.getJSONObject(i).has("videoEdgeGuid")) {
                edges.add(devices.getJSONObject(i));
            }
        }
        return edges;
    }

    /** The channels that the media device streams on the edge (of a hub of the user); none fails. */
    private List<JSONObject> channels(String edgeGuid, String mediaDeviceGuid) throws CloudException {
        try {
            JSONArray hubs = account.getJSONArray("hubs");
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; i < hubs.length(); i++) {
                for (JSONObject edge : CloudServer.isUser(account, hubs.getJSONObject(i)) ? edges(hubs.getJSONObject(i)) : new ArrayList<JSONObject>()) {
                    JSONArray channels = edge.getString("videoEdgeGuid").equalsIgnoreCase(edgeGuid) ? edge.getJSONArray("channels") : new JSONArray();
                    for (int j = 0; j < channels.length(); j++) {
                        if (mediaDeviceGuid.equals(channels.getJSONObject(j).optString("mediaDeviceGuid"))) {
                            found.add(channels.getJSONObject(j));
                        }
                    }
                }
            }
            if (found.isEmpty()) {
                throw new CloudException("Com_no_device0", null);
            }
            return found;
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
    }

    private static JSONObject copy(JSONObject json) throws JSONException {
        return new JSONObject(json.toString());
    }
}
