/*
 * Holds one server's url and expiry as text; setters only, so the values are filled in one by one
 * when the event is read.
 */
package com.zenvevio.lib.signal.bean.webrtc;

/**
 * One STUN server of the old classroom socket's "stunservers" event (WebRtcEvent).
 */
public class StunServerBean {

    private String url;
    private String expiry;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
}
