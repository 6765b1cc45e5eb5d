/*
 * Holds one TURN server's url together with the username and credential the TURN server asks for;
 * all three are set one by one through setters.
 */
package com.zenvevio.lib.signal.bean.webrtc;

/**
 * One TURN server of the old classroom socket's "turnservers" event (WebRtcEvent).
 */
public class TurnServerBean {

    private String url;
    private String credential;
    private String username;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
