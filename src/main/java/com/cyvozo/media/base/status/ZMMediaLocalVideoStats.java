/*
 * A plain holder of three public fields with no logic or checks.
 */
package com.cyvozo.media.base.status;

/**
 * Statistics of the local video stream.
 */
public class ZMMediaLocalVideoStats {
    public String uid;
    public int sentBitrate;
    public int sentFrameRate;
}
