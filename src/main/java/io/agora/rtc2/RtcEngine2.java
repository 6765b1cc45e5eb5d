/*
 * Adds string-keyed user and channel variants of engine operations, plus a factory that builds or
 * reuses the single engine instance held in the base class.
 */
package io.agora.rtc2;

import android.content.Context;

import io.agora.rtc2.internal.RtcEngineImpl;
import io.agora.rtc2.mediaio.IVideoSink;

public abstract class RtcEngine2 extends RtcEngine {

    /**
     * Returns null, leaving the shared instance untouched, if the context is null or the native
     * libraries fail to load. Otherwise the first call constructs the instance, and later calls
     * pass the new arguments to reinitialize on that same object.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler2 handler) throws Exception {
        if (context == null) {
            return null;
        }
        if (!RtcEngineImpl.initializeNativeLibs()) {
            return null;
        }
        if (RtcEngine.mInstance == null) {
            RtcEngine.mInstance = new RtcEngineImpl(context, appId, handler);
        } else {
            RtcEngine.mInstance.reinitialize(context, appId, handler);
        }
        return RtcEngine.mInstance;
    }

    public abstract int switchView(String from, String to);
    public abstract int joinChannel(String token, String channelId, String optionalInfo, String optionalUid);

    public abstract int setRemoteVideoRenderer(String uid, IVideoSink renderer);
    public abstract int setRemoteRenderMode(String uid, int renderMode);
    public abstract int setRemoteVideoStreamType(String uid, int type);
    public abstract int muteRemoteAudioStream(String uid, boolean muted);

    public abstract int muteRemoteVideoStream(String uid, boolean muted);
}
