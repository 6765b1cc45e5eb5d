// Stand-in for the WebRTC interface org.webrtc.VideoSink (google-webrtc is not on Maven Central).
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
