// Stand-in for the vendor SDK class org.webrtc.MediaConstraints (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class MediaConstraints {
    public static class KeyValuePair {
    }
    public int mandatory;
}
