// Stand-in for the vendor SDK class org.webrtc.PeerConnection (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class PeerConnection {
    public static class Observer {
    }
    public static class SignalingState {
    }
    public static class IceConnectionState {
    }
    public static class IceGatheringState {
    }
    public Object setAudioPlayout(boolean a0) { return null; }
    public Object dispose() { return null; }
    public static class IceServer {
    }
    public static class RTCConfiguration {
        public int tcpCandidatePolicy;
    public int bundlePolicy;
    public int rtcpMuxPolicy;
    public int continualGatheringPolicy;
    public int keyType;
}
    public static int TcpCandidatePolicy;
    public static int BundlePolicy;
    public static int RtcpMuxPolicy;
    public static int ContinualGatheringPolicy;
    public static int KeyType;
    public Object addStream(org.webrtc.MediaStream a0) { return null; }
    public Object createOffer(org.webrtc.SdpObserver a0, org.webrtc.MediaConstraints a1) { return null; }
    public Object setLocalDescription(org.webrtc.SdpObserver a0, org.webrtc.SessionDescription a1) { return null; }
    public Object setRemoteDescription(org.webrtc.SdpObserver a0, org.webrtc.SessionDescription a1) { return null; }
    public Object getSenders() { return null; }
    public static int IceConnectionState;
    public static int IceGatheringState;
    public Object getStats(org.webrtc.StatsObserver a0, org.webrtc.MediaStreamTrack a1) { return null; }
    public Object getStats(org.webrtc.StatsObserver a0, Object a1) { return null; }
}
