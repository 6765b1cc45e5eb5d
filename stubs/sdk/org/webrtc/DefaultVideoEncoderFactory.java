// Stand-in for the vendor SDK class org.webrtc.DefaultVideoEncoderFactory (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory() {
    }
    public DefaultVideoEncoderFactory(java.lang.Object a0, boolean a1, boolean a2) {
    }
}
