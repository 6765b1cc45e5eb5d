// Stand-in for the vendor SDK class org.webrtc.StatsObserver (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class StatsObserver {
    public void onComplete(org.webrtc.StatsReport[] a0) { }
}
