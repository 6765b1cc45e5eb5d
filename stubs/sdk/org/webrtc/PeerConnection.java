// Stand-in for the vendor SDK class org.webrtc.PeerConnection (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class PeerConnection {
    public interface Observer {
        void onIceCandidate(org.webrtc.IceCandidate a0);
    void onIceCandidatesRemoved(org.webrtc.IceCandidate[] a0);
    void onSignalingChange(org.webrtc.PeerConnection.SignalingState a0);
    void onIceConnectionChange(org.webrtc.PeerConnection.IceConnectionState a0);
    void onIceGatheringChange(org.webrtc.PeerConnection.IceGatheringState a0);
    void onIceConnectionReceivingChange(boolean a0);
    void onAddStream(org.webrtc.MediaStream a0);
    void onRemoveStream(org.webrtc.MediaStream a0);
    void onDataChannel(org.webrtc.DataChannel a0);
    void onRenegotiationNeeded();
    void onAddTrack(org.webrtc.RtpReceiver a0, org.webrtc.MediaStream[] a1);
}
    public static enum SignalingState { STABLE }
    public Object setAudioPlayout(boolean a0) { return null; }
    public Object dispose() { return null; }
    public static class IceServer {
    }
    public static class RTCConfiguration {
        public TcpCandidatePolicy tcpCandidatePolicy;
    public BundlePolicy bundlePolicy;
    public RtcpMuxPolicy rtcpMuxPolicy;
    public ContinualGatheringPolicy continualGatheringPolicy;
    public KeyType keyType;
    public RTCConfiguration() {
    }
    public RTCConfiguration(java.util.List<org.webrtc.PeerConnection.IceServer> a0) {
    }
}
    public Object addStream(org.webrtc.MediaStream a0) { return null; }
    /**
     * Never calls the observer here, while WebRTC answers through onCreateSuccess or
     * onCreateFailure; the set-description calls below likewise never call onSetSuccess or
     * onSetFailure.
     */
    public Object createOffer(org.webrtc.SdpObserver a0, org.webrtc.MediaConstraints a1) { return null; }
    public Object setLocalDescription(org.webrtc.SdpObserver a0, org.webrtc.SessionDescription a1) { return null; }
    public Object setRemoteDescription(org.webrtc.SdpObserver a0, org.webrtc.SessionDescription a1) { return null; }
    /**
     * Always empty here.
     */
    public java.util.List<RtpSender> getSenders() { return new java.util.ArrayList<>(); }
    public boolean getStats(org.webrtc.StatsObserver a0, org.webrtc.MediaStreamTrack a1) { return false; }
    public boolean getStats(org.webrtc.StatsObserver a0, Object a1) { return false; }
    public static enum TcpCandidatePolicy { DISABLED }
    public static enum BundlePolicy { MAXBUNDLE }
    public static enum RtcpMuxPolicy { REQUIRE }
    public static enum ContinualGatheringPolicy { GATHER_CONTINUALLY }
    public static enum KeyType { ECDSA }
    public static enum IceConnectionState { CONNECTED, DISCONNECTED, FAILED }
    public static enum IceGatheringState { COMPLETE, GATHERING, NEW }
}
