// Stand-in for the vendor SDK class org.webrtc.AudioSource (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class AudioSource {
    public Object dispose() { return null; }
}
