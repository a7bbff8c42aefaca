/*
 * Realm model: a security company of a hub with its privacy permissions: when it may take photos
 * on request (podAccessType: ALWAYS, WHEN_ARMED, AFTER_ALARM for availabilityTime minutes, or
 * DISABLED) and whether it may watch the hub's cameras. A company with installer access has its
 * permissions on the hub as JSON (installationPermissions, else null) and may have a logo. The
 * cameras it may watch are kept as a JSON array of their device ids (streamCameraIds, e.g. "[131]").
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXCompany extends RealmObject {
    private int objectId;
    private int hubIdBound;
    private String companyName;
    private String podAccessType;
    private int availabilityTime;
    private boolean streamCameraAccess;
    private String logoUrl;
    private String installationPermissions;
    private String streamCameraIds;

    public int getObjectId() {
        return objectId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPodAccessType() {
        return podAccessType;
    }

    public int getAvailabilityTime() {
        return availabilityTime;
    }

    public boolean isStreamCameraAccess() {
        return streamCameraAccess;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getInstallationPermissions() {
        return installationPermissions;
    }

    public String getStreamCameraIds() {
        return streamCameraIds;
    }
}
