// Stand-in for the Lebo (Lelink) TV-casting SDK (com.hpplay.sdk.source), which Maven Central does not
// serve.
// One receiver (TV/box) found on the local network.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String uid;
    private String name;
    private String ip;
    private String types;

    public LelinkServiceInfo() {
    }

    public LelinkServiceInfo(String uid, String name, String ip, String types) {
        this.uid = uid;
        this.name = name;
        this.ip = ip;
        this.types = types;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getTypes() {
        return types;
    }
}
