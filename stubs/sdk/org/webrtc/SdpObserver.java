// Stand-in for the vendor SDK class org.webrtc.SdpObserver (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class SdpObserver {
}
