/*
 * A plain holder; both quality fields default to 0, the unknown value.
 */
package com.cyvozo.media.base.status;

/**
 * Up (tx) and down (rx) network quality of one user, 0 unknown .. 6 down.
 */
public class ZMMediaNetworkQuality {
    public String uid;
    public int txQuality;
    public int rxQuality;
}
