/*
 * Holds the device status answer that native code fills in and sends back to JS. There are no
 * getters, so it is read only by serializing it, and every value, codes included, is sent as a
 * string.
 */
package com.cyvozo.inf.an.jsui.bean;

/**
 * The answer of get_system_status: camera and mic codes (10000 normal, 10003 error), CPU,
 * network and volume.
 */
public class SystemStatusInfo {

    /**
     * Holds one of the two status codes given above, as text.
     */
    private String camera;
    private String mic;
    private String cpu;
    private String network;
    private String volume;

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
