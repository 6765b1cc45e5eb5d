// Stand-in for the vendor SDK class org.webrtc.SdpObserver (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(org.webrtc.SessionDescription a0);
    void onSetSuccess();
    void onCreateFailure(java.lang.String a0);
    void onSetFailure(java.lang.String a0);
}
