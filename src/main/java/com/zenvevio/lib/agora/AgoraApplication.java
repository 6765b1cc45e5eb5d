/*
 * Keeps one Agora engine for the whole app, created on the first setRtcEngine call, and passes the
 * engine's events through the shared messageHandler to whichever page was last registered.
 */
package com.zenvevio.lib.agora;

import android.app.Application;

import io.agora.rtc.RtcEngine;

/**
 * An application that holds one Agora engine, whose events MessageHandler hands on to the page
 * registered here.
 */
public class AgoraApplication extends Application {

    /**
     * Created with the application, so the engine is always built with this same handler, even
     * before any page registers.
     */
    private final MessageHandler messageHandler = new MessageHandler();
    private RtcEngine rtcEngine;

    /**
     * Creates the engine for that vendor key once; later calls keep it.
     */
    public synchronized void setRtcEngine(String vendorKey) {
        if (rtcEngine == null) {
            rtcEngine = RtcEngine.create(getApplicationContext(), vendorKey, messageHandler);
        }
    }

    /**
     * Null until setRtcEngine has run once.
     */
    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public void setEngineEventHandlerFragment(BaseEngineEventHandlerFragment fragment) {
        messageHandler.setFragment(fragment);
    }
}
