/*
 * Holds a log type, a uid and an optional Info with integer tx and rx quality.
 */
package com.cyvozo.am.jszmedia.result;

public class ZMMediaJSResultNetworkQuality {
    public String logType;
    public String uid;
    public Info info = null;

    public static class Info {
        public int txQuality;
        public int rxQuality;
    }
}
