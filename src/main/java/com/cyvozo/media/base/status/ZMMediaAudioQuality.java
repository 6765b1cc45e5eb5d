/*
 * A plain public-field holder with no logic; every int stays 0 until a processor fills it.
 */
package com.cyvozo.media.base.status;

/**
 * Audio quality of one user (delays in ms, loss rate in percent).
 */
public class ZMMediaAudioQuality {
    public String uid;
    public int quality;
    public int networkTransportDelay;
    public int jitterBufferDelay;
    public int audioLossRate;
}
