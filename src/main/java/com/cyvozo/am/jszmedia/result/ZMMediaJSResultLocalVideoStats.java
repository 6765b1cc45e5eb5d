/*
 * Holds a log type and an optional Info with integer sent bitrate and sent frame rate.
 */
package com.cyvozo.am.jszmedia.result;

public class ZMMediaJSResultLocalVideoStats {
    public String logType;
    public Info info = null;

    public static class Info {
        public int sentBitrate;
        public int sentFrameRate;
    }
}
