/*
 * A plain holder of three public fields with no logic or checks.
 */
package com.cyvozo.media.base.status;

/**
 * Statistics of one remote video stream.
 */
public class ZMMediaRemoteVideoStats {
    public String uid;
    public int receivedBitrate;
    public int receivedFrameRate;
}
