// Stand-in for the vendor SDK class org.webrtc.RtpReceiver (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class RtpReceiver {
    public interface Observer {
        void onFirstPacketReceived(org.webrtc.MediaStreamTrack.MediaType a0);
}
    /**
     * Null here; WebRTC returns the track.
     */
    public org.webrtc.MediaStreamTrack track() { return null; }
    public Object SetObserver(org.webrtc.RtpReceiver.Observer a0) { return null; }
}
