/*
 * Holds a log type, a uid and an optional Info with integer received bitrate and received frame
 * rate.
 */
package com.cyvozo.am.jszmedia.result;

public class ZMMediaJSResultRemoteVideoStats {
    public String logType;
    public String uid;
    public Info info = null;

    public static class Info {
        public int receivedBitrate;
        public int receivedFrameRate;

    }
}
