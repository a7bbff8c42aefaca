/*
 * Realm model: a signed-in session of the account, which the user can end by its id.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXSession extends RealmObject {
    private long sessionId;
    private String application;
    private String clientOs;
    private String clientDeviceModel;
    private String lastConnectionIp;

    public long getSessionId() {
        return sessionId;
    }

    public String getApplication() {
        return application;
    }

    public String getClientOs() {
        return clientOs;
    }

    public String getClientDeviceModel() {
        return clientDeviceModel;
    }

    public String getLastConnectionIp() {
        return lastConnectionIp;
    }
}
