// Stand-in for the vendor SDK class org.webrtc.DefaultVideoDecoderFactory (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory() {
    }
    public DefaultVideoDecoderFactory(java.lang.Object a0) {
    }
}
