// Stand-in for the vendor SDK class org.webrtc.Camera2Enumerator (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class Camera2Enumerator extends CameraEnumerator {
    public Camera2Enumerator() {
    }
    public Camera2Enumerator(android.content.Context a0) {
    }
}
