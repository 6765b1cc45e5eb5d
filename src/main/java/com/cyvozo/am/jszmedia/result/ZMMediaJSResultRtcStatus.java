/*
 * Holds a log type and an optional Info of session figures: integer byte and kbit-rate counts for
 * tx and rx, memory usage as strings, CPU usage as doubles and an integer duration.
 */
package com.cyvozo.am.jszmedia.result;

public class ZMMediaJSResultRtcStatus {
    public String logType;
    public Info info = null;

    public static class Info {
        public int uerCount;
        public int txBytes;
        public int rxBytes;
        public int txAudioKBitRate;
        public int rxAudioKBitRate;
        public int txVideoKBitRate;
        public int rxVideoKBitRate;
        public String memAppUsage;
        public String memTotalUsage;
        public double cpuAppUsage;
        public double cpuTotalUsage;
        public int duration;
    }
}
