// Stand-in for the Agora RTC engine io.agora.rtc.RtcEngine (io.agora.rtc:full-sdk is not on Maven Central; the real one is native).
// No audio or video: joinChannel answers onJoinChannelSuccess on the main thread; remote-user events come only when something sends them
// (remoteUser: another client publishing in or leaving the channel, as the network would report it).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {

    private static RtcEngine instance;
    /** The engines in a channel, by channel name. */
    private static final java.util.Map<String, RtcEngine> JOINED = new java.util.concurrent.ConcurrentHashMap<>();

    private final IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    /** Another client starts (joined) or stops publishing in a channel: its engine there hears it. */
    public static void remoteUser(String channelName, final int uid, final boolean joined) {
        final RtcEngine engine = JOINED.get(channelName);
        if (engine == null || engine.handler == null) return;
        engine.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (joined) {
                    engine.handler.onUserJoined(uid, 0);
                } else {
                    engine.handler.onUserOffline(uid, 0);
                }
            }
        });
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static String getSdkVersion() {
        return "3.5.0-standin";
    }

    public int joinChannel(String token, String channelName, String optionalInfo, final int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        this.channel = channelName;
        JOINED.put(channelName, this);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onJoinChannelSuccess(channel, optionalUid, 0);
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) JOINED.remove(channel, this);
        channel = null;
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setLocalRenderMode(int mode) {
        return 0;
    }
}
