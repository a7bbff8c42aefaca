/*
 * Realm model: the geofence of a hub (one per hub, objectId = the hub's id): whether it is on, the
 * hub's place (latitude and longitude as decimal text) and the circle's radius in metres.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXGeofence extends RealmObject {
    private int objectId;
    private int hubIdBound;
    private boolean enabled;
    private String latitude;
    private String longitude;
    private int radius;

    public int getHubIdBound() {
        return hubIdBound;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }
}
