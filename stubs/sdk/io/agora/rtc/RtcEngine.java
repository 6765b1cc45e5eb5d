// Stand-in for the Agora RTC engine io.agora.rtc.RtcEngine (io.agora.rtc:full-sdk is not on Maven Central; the real one is native).
// No media is sent: joinChannel answers onJoinChannelSuccess on the main thread; remote-user events come only when something sends them
// (remoteUser: another client publishing in or leaving the channel, as the network would report it). In a channel it reports, as the
// engine does, the local video stats every 2 s (frames at the camera's preview rate while video is enabled and previewing on a
// camera the device has, android.hardware.Camera), the call stats every 2 s (CPU use of the app's process and of the machine as
// fractions 0..1, as the app reads them, from the JVM's OperatingSystemMXBean; the bitrate of the 2 s of PCM the microphone gives
// at each report, 0 while the local audio is muted or the microphone can't record), the network quality of the local
// user (uid 0) every 2 s from the device's active network (ConnectivityManager: connected 2 good, none 6 down), and the local
// volume (uid 0, 0..255) of what the microphone hears (android.media.AudioRecord) at the interval enableAudioVolumeIndication
// asked for.
package io.agora.rtc;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {

    private static RtcEngine instance;
    /** The engines in a channel, by channel name. */
    private static final java.util.Map<String, RtcEngine> JOINED = new java.util.concurrent.ConcurrentHashMap<>();

    private final IRtcEngineEventHandler handler;
    private final ConnectivityManager connectivity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String channel;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean videoMuted;
    private boolean audioMuted;
    private Camera camera;
    private AudioRecord microphone;
    private int volumeInterval;

    private final Runnable localVideoStats = new Runnable() {
        @Override
        public void run() {
            IRtcEngineEventHandler.LocalVideoStats stats = new IRtcEngineEventHandler.LocalVideoStats();
            if (videoEnabled && localVideoEnabled && !videoMuted && camera != null) {
                stats.sentFrameRate = camera.getParameters().getPreviewFrameRate();
            }
            handler.onLocalVideoStats(stats);
            mainHandler.postDelayed(this, 2000);
        }
    };

    private final Runnable localVolume = new Runnable() {
        @Override
        public void run() {
            short[] pcm = new short[1600];
            int peak = 0;
            for (int i = microphone.read(pcm, 0, pcm.length) - 1; i >= 0; i--) peak = Math.max(peak, Math.abs(pcm[i]));
            IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
            local.volume = peak * 255 / 32768;
            handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume);
            mainHandler.postDelayed(this, volumeInterval);
        }
    };

    private final Runnable callStats = new Runnable() {
        @Override
        public void run() {
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            com.sun.management.OperatingSystemMXBean os =
                    (com.sun.management.OperatingSystemMXBean) java.lang.management.ManagementFactory.getOperatingSystemMXBean();
            stats.cpuAppUsage = Math.max(0, os.getProcessCpuLoad());
            stats.cpuTotalUsage = Math.max(0, os.getCpuLoad());
            // 2 s of 16-bit samples at 16 kHz, in kbit/s; a read error (not recording) counts none
            int samples = audioMuted || microphone == null ? 0 : microphone.read(new short[32000], 0, 32000);
            stats.txAudioKBitRate = Math.max(0, samples) * 16 / 2000;
            handler.onRtcStats(stats);
            NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            int quality = network != null && network.isConnected() ? 2 : 6;
            handler.onNetworkQuality(0, quality, quality);
            mainHandler.postDelayed(this, 2000);
        }
    };

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.handler = handler;
        this.connectivity = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(context, handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            if (instance.camera != null) instance.camera.release();
        }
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

    /**
     * Returns a fixed string, unlike the Agora engine, which reports the version of its native
     * SDK.
     */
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
                    // The uid reported is the one passed in, even when it is 0, whereas the Agora
                    // engine assigns a nonzero uid when 0 is given.
                    handler.onJoinChannelSuccess(channel, optionalUid, 0);
                    mainHandler.postDelayed(localVideoStats, 2000);
                    mainHandler.postDelayed(callStats, 2000);
                    microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, 3200);
                    microphone.startRecording();
                    if (volumeInterval > 0) mainHandler.postDelayed(localVolume, volumeInterval);
                }
            }
        });
        return 0;
    }

    /**
     * Stops the timers and the microphone but never calls onLeaveChannel, which the Agora engine
     * fires with the call's stats after leaving.
     */
    public int leaveChannel() {
        if (channel != null) JOINED.remove(channel, this);
        channel = null;
        mainHandler.removeCallbacksAndMessages(null);
        if (microphone != null) microphone.release();
        microphone = null;
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    /**
     * Only the interval is used: smooth and reportVad are ignored, and only the local user's
     * volume is reported, while the Agora engine also reports the remote speakers.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeInterval = interval;
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    /**
     * Ignores the canvas, where the Agora engine binds the view to render the local video.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    /**
     * Ignores the canvas, where the Agora engine binds the view to render that remote uid's video.
     */
    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    /**
     * Opens the first camera with no display view and ignores any canvas, whereas the Agora engine
     * renders the preview into the canvas given to setupLocalVideo.
     */
    public int startPreview() {
        if (camera == null && Camera.getNumberOfCameras() > 0) {
            camera = Camera.open(0);
            camera.startPreview();
        }
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        videoMuted = muted;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        audioMuted = muted;
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    /**
     * Ignores the path, where the Agora engine writes its SDK log to that file.
     */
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
