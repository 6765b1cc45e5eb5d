/*
 * Gson shape of the IP gateway response; NetworkHelper treats code "0" as success.
 */
package com.cyvozo.tracker2.am.base.model;

public class TrackerResponseOfDeviceIP {

    public String code;
    public String message;
    public DeviceIP data;

    public static class DeviceIP {
        public String clientIp;
    }

}
