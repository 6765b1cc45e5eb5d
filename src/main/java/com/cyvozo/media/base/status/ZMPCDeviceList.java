/*
 * Holds one device model string, set through the constructor but public and mutable afterwards.
 */
package com.cyvozo.media.base.status;

/**
 * Device description sent with the lesson-info event.
 */
public class ZMPCDeviceList {
    public String deviceModel;

    public ZMPCDeviceList(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
