// Stand-in for the vendor SDK class org.webrtc.SessionDescription (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class SessionDescription {
    public int type;
    public int description;
    public static int Type;
}
