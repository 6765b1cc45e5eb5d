// Stand-in for the vendor SDK class org.webrtc.PeerConnectionFactory (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class PeerConnectionFactory {
    public Object dispose() { return null; }
    public Object createAudioSource(org.webrtc.MediaConstraints a0) { return null; }
    public Object createAudioTrack(java.lang.String a0, org.webrtc.AudioSource a1) { return null; }
    public Object createVideoTrack(java.lang.String a0, org.webrtc.VideoSource a1) { return null; }
    public static class InitializationOptions {
    }
    public static int InitializationOptions;
    public static class Options {
    }
    public static Object builder() { return null; }
    public Object createLocalMediaStream(java.lang.String a0) { return null; }
    public Object createVideoSource(java.lang.Object a0) { return null; }
    public static Object initialize(org.webrtc.PeerConnectionFactory.InitializationOptions a0) { return null; }
    public Object createPeerConnection(org.webrtc.PeerConnection.RTCConfiguration a0, org.webrtc.PeerConnection.Observer a1) { return null; }
}
