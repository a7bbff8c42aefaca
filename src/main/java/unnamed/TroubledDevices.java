/*
 * The devices that kept a hub from arming, as the cloud lists them.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public final class TroubledDevices {

    /**
     * Reads code, objName and objRoom from each array element in order; an empty array gives an
     * empty list. A missing key or a non-object element throws JSONException, and no partial list
     * is returned.
     */
    public static ArrayList<Device> from(JSONArray devices) throws JSONException {
        ArrayList<Device> list = new ArrayList<>();
        for (int i = 0; i < devices.length(); i++) {
            list.add(new Device(devices.getJSONObject(i).getString("code"), devices.getJSONObject(i).getString("objName"),
                    devices.getJSONObject(i).getString("objRoom")));
        }
        return list;
    }

    /**
     * Holds one device; all three fields are set once in the constructor and never change.
     */
    public static class Device {
        /** What is wrong: "open", "offline" or "tampered". */
        private final String code;
        private final String objName;
        private final String objRoom;

        public Device(String code, String objName, String objRoom) {
            this.code = code;
            this.objName = objName;
            this.objRoom = objRoom;
        }

        public String getCode() {
            return code;
        }

        public String getObjName() {
            return objName;
        }

        public String getObjRoom() {
            return objRoom;
        }
    }
}
