/*
 * Realm model: whether a user (or a security company) of a hub may take photos with one of its
 * devices, keyed by the three ids.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AXPrivacyAccess extends RealmObject {
    @PrimaryKey
    private String key;
    private int hubId;
    private int userId;
    private int deviceId;
    private boolean allowed;

    public AXPrivacyAccess() {
    }

    public AXPrivacyAccess(int hubId, int userId, int deviceId) {
        this.key = hubId + ":" + userId + ":" + deviceId;
        this.hubId = hubId;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public AXPrivacyAccess(int hubId, int userId, int deviceId, boolean allowed) {
        this(hubId, userId, deviceId);
        this.allowed = allowed;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
