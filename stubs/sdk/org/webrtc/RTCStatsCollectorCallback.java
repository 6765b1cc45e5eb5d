// Stand-in for the vendor SDK class org.webrtc.RTCStatsCollectorCallback (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class RTCStatsCollectorCallback {
    public void onStatsDelivered(org.webrtc.RTCStatsReport a0) { }
}
