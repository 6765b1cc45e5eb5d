// Stand-in for the WebRTC class org.webrtc.VideoFrame (google-webrtc is not on Maven Central): no pixel data.
package org.webrtc;

public class VideoFrame {
}
