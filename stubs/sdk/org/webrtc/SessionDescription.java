// Stand-in for the vendor SDK class org.webrtc.SessionDescription (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class SessionDescription {
    public Type type;
    public java.lang.String description;
    /**
     * WebRTC also has OFFER, PRANSWER, ROLLBACK.
     */
    public static enum Type { ANSWER }
    public SessionDescription() {
    }
    public SessionDescription(Type a0, java.lang.String a1) {
        this.type = a0;
        this.description = a1;
    }
}
