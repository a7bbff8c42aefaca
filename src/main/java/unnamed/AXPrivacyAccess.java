/*
 * Realm model: a user's privacy access to one device of a hub, keyed by the three ids.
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

    public AXPrivacyAccess() {
    }

    public AXPrivacyAccess(int hubId, int userId, int deviceId) {
        this.key = hubId + ":" + userId + ":" + deviceId;
        this.hubId = hubId;
        this.userId = userId;
        this.deviceId = deviceId;
    }
}
