/*
 * Packages one join-room request as a Runnable: the constructor copies the SDK instance and all
 * eight join arguments into final fields, and run() later forwards them unchanged, in the same
 * order, to sdk._lambda$joinRoom$0$ZmRtcSDK on whichever thread executes it.
 */
package com.example.zmWebrtcSdkLibrary;

public final class JoinRoomRunnable implements Runnable {
    public final ZmRtcSDK sdk;
    public final String roomId;
    public final E_ZM_ROLE_TYPE roleType;
    public final String userId;
    public final E_ZM_SERVER_TYPE serverType;
    public final E_ZM_ROOM_TYPE roomType;
    public final long timestamp;
    public final String token;
    public final int maxBw;

    public JoinRoomRunnable(ZmRtcSDK sdk, String roomId2,
                            E_ZM_ROLE_TYPE roleType2, String userId2,
                            E_ZM_SERVER_TYPE serverType2,
                            E_ZM_ROOM_TYPE roomType2,
                            long timestamp2, String token2,
                            int maxBw2) {
        this.sdk = sdk;
        this.roomId = roomId2;
        this.roleType = roleType2;
        this.userId = userId2;
        this.serverType = serverType2;
        this.roomType = roomType2;
        this.timestamp = timestamp2;
        this.token = token2;
        this.maxBw = maxBw2;
    }

    @Override
    public final void run() {
        this.sdk._lambda$joinRoom$0$ZmRtcSDK(this.roomId, this.roleType,
                this.userId, this.serverType, this.roomType, this.timestamp,
                this.token, this.maxBw);
    }
}
