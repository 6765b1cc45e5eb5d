// Stand-in for the vendor SDK class org.webrtc.CameraVideoCapturer (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class CameraVideoCapturer extends VideoCapturer {
}
