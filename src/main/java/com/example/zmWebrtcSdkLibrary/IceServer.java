/*
 * Public fields for one server's URLs, username and credential.
 */
package com.example.zmWebrtcSdkLibrary;

import java.util.List;

/**
 * A STUN/TURN server from the room token.
 */
public class IceServer {
    public List<String> urls;
    public String username;
    public String credential;
}
