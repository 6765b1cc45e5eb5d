// Stand-in for the vendor SDK class com.tencent.trtc.TRTCStatistics (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.trtc;

public class TRTCStatistics {
    public static class TRTCRemoteStatistics {
        public java.lang.String userId;
    public int audioBitrate;
    public int videoBitrate;
    public int frameRate;
}
    public java.util.ArrayList<TRTCRemoteStatistics> remoteArray = new java.util.ArrayList<>();
    public java.util.ArrayList<TRTCLocalStatistics> localArray = new java.util.ArrayList<>();
    public static class TRTCLocalStatistics {
        public int frameRate;
}
}
