// Stand-in for the vendor SDK class com.tencent.trtc.TRTCStatistics (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.trtc;

public class TRTCStatistics {
    public static class TRTCRemoteStatistics {
        public int userId;
    public int audioBitrate;
    public int videoBitrate;
    public int frameRate;
}
    public int remoteArray;
    public int localArray;
    public static class TRTCLocalStatistics {
    }
}
