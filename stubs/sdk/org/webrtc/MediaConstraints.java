// Stand-in for the vendor SDK class org.webrtc.MediaConstraints (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class MediaConstraints {
    public static class KeyValuePair {
        public KeyValuePair() {
    }
    /**
     * Keeps neither key nor value, unlike WebRTC's.
     */
    public KeyValuePair(java.lang.String a0, java.lang.String a1) {
    }
}
    public java.util.List<KeyValuePair> mandatory = new java.util.ArrayList<>();
    public java.util.List<KeyValuePair> optional = new java.util.ArrayList<>();
}
