/*
 * Realm model: the Wi-Fi adapter of a hub (one per hub, objectId = the hub's id): on or off, the
 * network it is joined to, whether it is online there, and its IPv4 settings.
 */
package com.jalrovik.realm.model;

import io.realm.RealmObject;

public class AXWifi extends RealmObject {
    private int objectId;
    private int hubIdBound;
    private boolean enabled;
    private String ssid;
    private String security;
    private int signal;
    private boolean adapterOnline;
    private String connection;
    private String ip;
    private String mask;
    private String gate;
    private String dns;

    public boolean getEnabled() {
        return enabled;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSecurity() {
        return security;
    }

    public int getSignal() {
        return signal;
    }

    public boolean getAdapterOnline() {
        return adapterOnline;
    }

    public String getConnection() {
        return connection;
    }

    public String getIp() {
        return ip;
    }

    public String getMask() {
        return mask;
    }

    public String getGate() {
        return gate;
    }

    public String getDns() {
        return dns;
    }
}
