/*
 * Pairs a renderer view with the uid whose video it shows; both fields are public and can be
 * reassigned after construction.
 */
package com.example.zmWebrtcSdkLibrary;

import org.webrtc.SurfaceViewRenderer;

/**
 * A renderer view and the uid it shows.
 */
public class DisplayWind {
    public SurfaceViewRenderer render;
    public String uid;

    public DisplayWind(SurfaceViewRenderer render, String uid) {
        this.render = render;
        this.uid = uid;
    }
}
