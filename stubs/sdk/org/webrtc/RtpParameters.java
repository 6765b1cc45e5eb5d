// Stand-in for the vendor SDK class org.webrtc.RtpParameters (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class RtpParameters {
    public java.util.List<Encoding> encodings = new java.util.ArrayList<>();
    public static class Encoding {
        /**
         * int here; WebRTC uses nullable Integer.
         */
        public int maxBitrateBps;
    public int minBitrateBps;
}
}
