/*
 * Thin forwarders that expose TrackAction and ZMLogan calls to callers outside the package.
 * trackLaunch is an instance method; the others are static.
 */
package com.cyvozo.track.event;

import com.cyvozo.track.event.model.ZMTrackerRpc;

/**
 * Tracking done by the SDK itself (launch, RPC timing, APM counters, log-back uploads), for the
 * SDK's classes outside this package.
 */
public class InternalTrack {

    /**
     * App launch: starts a new session and records the device event (track type 4).
     */
    public void trackLaunch() {
        TrackAction.updateSessionId();
        TrackAction.onEventDevice();
    }

    public static void trackRpc(ZMTrackerRpc rpc) {
        TrackAction.trackRpcEvent(rpc);
    }

    public static int getAndIncrementApmEventIdx() {
        return TrackAction.getAndIncrementApmEventIdx();
    }

    /**
     * The server asked for the log of the given day (yyyy-MM-dd): uploads it for bizId.
     */
    public static void sendLogBack(String date, int bizId) {
        // The day string and bizId are passed through unchanged, and the final argument is always
        // null here.
        ZMLogan.sendLog(date, bizId, ZMLogan.TYPE_LOG_BACK, null);
    }
}
