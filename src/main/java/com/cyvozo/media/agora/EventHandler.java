/*
 * Turns Agora RTC engine events into calls on two optional sinks: a ZMMediaCallback set later
 * through setCallback, and a StateChangeListener given at construction and dropped by onFinish.
 * Most events turn the engine's int uid into a string and pass the data on, with each call skipped
 * when its target is null. Statistics events copy engine fields into holder objects that are
 * created once and overwritten on every report. Receivers therefore see the same instance each
 * time and must copy any values they want to keep. Network-quality and volume holders are kept per
 * uid in maps and reused the same way.
 */
package com.cyvozo.media.agora;

import android.graphics.Rect;

import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaConst;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.HashMap;

public class EventHandler extends IRtcEngineEventHandler {

    /**
     * Internal listener contract. Some methods take the raw int uid while others take it as a
     * decimal string, so callers must match each signature.
     */
    interface StateChangeListener {
        //其他信息预留
        void onRtcStats(RtcStats stats);

        //网络质量预警 rx 接收质量 ， tx 上报质量
        void checkNetworkQuality(String uid, int rx, int tx);

        //本地视频帧率
        void checkLocalVideo(int fps);

        //远端视频的帧率
        void checkRemoteVideo(int uid, int fps);

        //远端音频的丢包率
        void checkRemoteAudio(int uid, int loss, int jitter, int delay, int audioQuality, int avsync, int count);

        //远端视频的延迟率 帧卡顿率 分辨率
        void checkRemoteVideo2(int uid, int delay, int width, int height, int avsync, int count,int stream,int receivedBitrate, int decoderOutputFrameRate);

        /**
         * Receives the engine's total CPU usage multiplied by 100 together with the user count
         * from the same stats report.
         */
        void checkCPUAndUsers(int users, double cpu);

        void checkRemoteVideoStateChanged(int uid, int reason);

        void onJoinChannelSuccess(String uid, int elapsed);

        void onRejoinChannelSuccess(String uid, int elapsed);

        void onWarning(String warn);

        void onError(int err);

        void onAudioRouteChanged(int routing);

        void onFirstLocalVideoFrame(int elapsed);

        void onFirstRemoteVideoFrame(String uid, int elapsed);

        void onFirstRemoteAudioFrame(String uid, int elapsed);

        void onUserOffline(String uid);

        void onUserJoined(String uid, int elapsed);

        void onFirstRemoteVideoDecoded(String uid);

        void onMicrophoneEnabled(boolean enable);

        void onConnectionLost();

        void onUserEnableVideo(String uid, boolean enabled);

        void onUserEnableLocalVideo(String uid, boolean enabled);

        void onUserMuteVideo(String uid, boolean muted);

        void onUserMuteAudio(String uid, boolean muted);

        void onFirstLocalAudioFrame(int elapsed);

        void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed);

        void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed);

        void onLocalAudioStateChanged(int state, int errorCode);

        void onLocalVideoStateChanged(int localVideoState, int error);
    }

    private static final String NONE_STRING = "";
    private static final int NONE_CHANNEL_ID = 0;
    private static final String TAG = "agoraHandler";

    /**
     * Set only by the constructor and cleared by onFinish. After that, events reach the callback
     * alone.
     */
    private EventHandler.StateChangeListener listener;
    /**
     * Stays null until setCallback is called, so events that arrive earlier are not delivered to
     * any callback.
     */
    private ZMMediaCallback callback;
    /**
     * One instance is filled and passed to the callback on every onRtcStats report.
     */
    private ZMMediaRtcStats rtcStats = new ZMMediaRtcStats();
    private ZMMediaAudioQuality remoteAudioStats = new ZMMediaAudioQuality();
    /**
     * Keyed by the engine's int uid. A holder is created on a uid's first report and reused after
     * that; nothing in this class removes entries.
     */
    private HashMap<Integer, ZMMediaNetworkQuality> userNetworkQuality = new HashMap<>();
    /**
     * Throttle window in milliseconds for forwarding error 1017 to the listener.
     */
    private static final int MAX_1017_DIFF = 5000 ;
    /**
     * Wall-clock time of the last 1017 passed to the listener. Zero means none has been passed
     * yet, so the first one always goes through.
     */
    private long onErrorOf1017StartTime = 0;

    /**
     * Per-uid volume holders, reused across indications in the same way as userNetworkQuality.
     */
    private HashMap<Integer, ZMMediaAudioVolumeInfo> audioVolumeInfo = new HashMap<>();

    private ZMMediaRemoteVideoStats remoteVideoStats = new ZMMediaRemoteVideoStats();
    private ZMMediaLocalVideoStats localVideoStats = new ZMMediaLocalVideoStats();

    EventHandler(EventHandler.StateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Detaches only the listener; the callback and all cached holders are kept.
     */
    void onFinish() {
        this.listener = null;
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        try {
            // The listener calls are nested inside this check, so without a callback the listener
            // gets neither checkCPUAndUsers nor onRtcStats.
            if (callback != null && rtcStats != null) {
                rtcStats.setCpuAppUsage(stats.cpuAppUsage);
                rtcStats.setCpuTotalUsage(stats.cpuTotalUsage);
                rtcStats.setRxAudioKBitRate(stats.rxAudioKBitRate);
                rtcStats.setRxBytes(stats.rxBytes);
                rtcStats.setRxKBitRate(stats.rxKBitRate);
                rtcStats.setRxVideoKBitRate(stats.rxVideoKBitRate);
                rtcStats.setTotalDuration(stats.totalDuration);
                rtcStats.setTxAudioKBitRate(stats.txAudioKBitRate);
                rtcStats.setTxBytes(stats.txBytes);
                rtcStats.setTxKBitRate(stats.txKBitRate);
                rtcStats.setTxVideoKBitRate(stats.txVideoKBitRate);
                rtcStats.setUsers(stats.users);

                // The callback is told before the listener. An exception in either is caught
                // below, logged through Dog.e, and ends the handling of this report.
                callback.onRtcStats(rtcStats);

                if (listener != null) {
                    // The usage is scaled before it is passed on; for example, a cpuTotalUsage of
                    // 0.35 arrives as 35.0.
                    listener.checkCPUAndUsers(stats.users, stats.cpuTotalUsage * 100);
                    listener.onRtcStats(stats);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("onRtcStats error "+ e.getMessage());
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // quality 8 is skipped
        if (txQuality == 8 || rxQuality == 8){
            return;
        }

        try {
            // The int uid is autoboxed as the key, so each distinct uid keeps its own holder.
            ZMMediaNetworkQuality networkQuality = userNetworkQuality.get(uid);
            if (networkQuality == null){
                networkQuality = new ZMMediaNetworkQuality();
                userNetworkQuality.put(uid, networkQuality);
            }

            String u = String.valueOf(uid);
            // With no callback set, a new holder may still be stored but is left unfilled, and the
            // listener is not told either.
            if (callback != null) {

                networkQuality.uid = u;
                networkQuality.txQuality = txQuality;
                networkQuality.rxQuality = rxQuality;

                /** Finally, invoking callback onNetworkQuality */
                callback.onNetworkQuality(networkQuality);

                // Only reports for uid 0 reach the listener. The quality values are passed rx
                // first, then tx, the reverse of this method's parameter order.
                if (uid == 0 && listener != null) {
                    listener.checkNetworkQuality(u, rxQuality, txQuality);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("NetworkQuality error "+ e.getMessage());
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
    }

    @Override
    public void onLastmileQuality(int quality) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // The callback learns only that the room was joined; the uid and elapsed time go to the
        // listener alone.
        if (callback != null){
            callback.onRoomJoined();
        }
        if (listener != null) {
            listener.onJoinChannelSuccess(String.valueOf(uid), elapsed);
        }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        if (listener != null) {
            // A rejoin is reported to the listener only; the callback gets nothing.
            listener.onRejoinChannelSuccess("" + uid, elapsed);
        }
    }

    @Override
    public void onMicrophoneEnabled(boolean enabled) {
        if (listener != null) {
            listener.onMicrophoneEnabled(enabled);
        }
    }

    @Override
    public void onWarning(int warn) {
        String w = String.valueOf(warn);
        if (callback != null){
            callback.onWarning(w);
        }
        if (listener != null) {
            listener.onWarning(w);
        }
    }

    @Override
    public void onError(int err) {
        // Only codes 101, 1359, 110 and 109 are mapped to ZMMediaConst error codes, each with an
        // empty message. Any other code reaches no callback.
        if (callback != null){
            if (err == 101) {
                callback.onError(ZMMediaConst.ZM_ERR_AGORA_INVALID_APP_ID, NONE_STRING);
            } else if (err == 1359) {
                callback.onError(ZMMediaConst.ZM_ERR_AGORA_NO_RECORDING_DEVICE, NONE_STRING);
            } else if (err == 110) {
                callback.onError(ZMMediaConst.ZM_ERR_AGORA_ERR_INVALID_TOKEN, NONE_STRING);
            } else if (err == 109) {
                callback.onError(ZMMediaConst.ZM_ERR_AGORA_ERR_TOKEN_EXPIRED, NONE_STRING);
            }
        }

        // Every other code is passed straight through. For 1017, forwarded at t=1000 the stamp
        // becomes 1000; at t=3000 the gap of 2000 is under 5000, so it is dropped and the stamp is
        // left alone; at t=6000 the gap is exactly 5000, so it is passed on.
        if (listener != null) {
            // error 1017 is forwarded at most once per MAX_1017_DIFF ms
            if (err == 1017) {
                long currentTime = System.currentTimeMillis();
                if (onErrorOf1017StartTime == 0 || (currentTime - onErrorOf1017StartTime >= MAX_1017_DIFF)) {
                    listener.onError(err);
                    onErrorOf1017StartTime = currentTime;
                }
            } else {
                listener.onError(err);
            }
        }
    }

    @Override
    public void onVideoStopped() {

    }

    @Override
    public void onCameraReady() {

    }

    @Override
    public void onAudioRouteChanged(int routing) {
        if (callback != null){
            callback.onAudioRouteChanged(routing);
        }
        if (listener != null) {
            listener.onAudioRouteChanged(routing);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        // A null speakers array is ignored. Otherwise the callback gets one call per speaker, and
        // every call carries the same totalVolume.
        if (callback != null && speakers != null) {
            // The try wraps the whole loop, so an exception on one speaker skips the speakers
            // after it.
            try {
                ZMMediaAudioVolumeInfo info = null;
                for (AudioVolumeInfo a : speakers) {
                    info = audioVolumeInfo.get(a.uid);
                    if (info == null) {
                        info = new ZMMediaAudioVolumeInfo();
                        audioVolumeInfo.put(a.uid, info);
                    }
                    // The cached holder for this uid is overwritten before each call, so a
                    // receiver that keeps it sees later values.
                    info.uid = "" + a.uid;
                    info.volume = a.volume;
                    info.totalVolume = totalVolume;
                    callback.onAudioVolumeIndication(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Dog.e("AudioVolumeIndication error "+e.getMessage());
            }
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        if (callback != null && stats != null && remoteVideoStats != null) {
            try {
                remoteVideoStats.uid = "" + stats.uid;
                remoteVideoStats.receivedBitrate = stats.receivedBitrate;
                // The frame rate given to the callback is the renderer output rate, not a
                // received-stream rate.
                remoteVideoStats.receivedFrameRate = stats.rendererOutputFrameRate;

                // The listener runs before the callback here, so an exception in the listener
                // skips the callback report for this update.
                if (listener != null) {
                    //帧率
                    listener.checkRemoteVideo(stats.uid, stats.rendererOutputFrameRate);
                    // Argument positions do not follow the names. frozenRate fills avsync,
                    // totalFrozenTime fills count and rxStreamType fills stream, while
                    // decoderOutputFrameRate is always 0.
                    listener.checkRemoteVideo2(stats.uid, stats.delay, stats.width, stats.height, stats.frozenRate, stats.totalFrozenTime,stats.rxStreamType,stats.receivedBitrate,0);
                }
                callback.onRemoteVideoStats(remoteVideoStats);
            } catch (Exception e) {
                e.printStackTrace();
                Dog.e("RemoteVideoStats error "+e.getMessage());
            }
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        if (listener != null) {
            // Uses the same mapping as the video check: frozenRate is passed as avsync and
            // totalFrozenTime as count.
            listener.checkRemoteAudio(stats.uid, stats.audioLossRate, stats.jitterBufferDelay, stats.networkTransportDelay, stats.quality, stats.frozenRate, stats.totalFrozenTime);
        }
        // Only quality, the two delays and the loss rate are copied into the shared holder; the
        // other engine fields are not passed to the callback.
        if (callback != null && stats != null && remoteAudioStats != null) {
            remoteAudioStats.uid = "" + stats.uid;
            remoteAudioStats.quality = stats.quality;
            remoteAudioStats.networkTransportDelay = stats.networkTransportDelay;
            remoteAudioStats.jitterBufferDelay = stats.jitterBufferDelay;
            remoteAudioStats.audioLossRate = stats.audioLossRate;
            callback.onAudioQuality(remoteAudioStats);
        }
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        if (callback != null && stats != null && localVideoStats != null) {
            try {
                localVideoStats.sentBitrate = stats.sentBitrate;
                localVideoStats.sentFrameRate = stats.sentFrameRate;

                // As with the other stats, the listener hears the sent frame rate only while a
                // callback is set.
                if (listener != null) {
                    listener.checkLocalVideo(stats.sentFrameRate);
                }

                callback.onLocalVideoStats(localVideoStats);
            } catch (Exception e ) {
                e.printStackTrace();
                Dog.e("LocalVideoStats error "+e.getMessage());
            }
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // The listener and the callback each have their own try block, so a failure in one still
        // lets the other run.
        try {
            if (listener != null) {
                Dog.i("agoraHandler","listener.onUserJoined() uid="+uid);
                listener.onUserJoined(""+uid, elapsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("onUserJoined listener error "+e.getMessage());
        }

        try {
            if (callback != null) {
                Dog.i("agoraHandler","onUserJoined callback.onUserJoined="+uid);
                callback.onUserJoined(uid+"");
            }
        }catch (Exception e) {
            e.printStackTrace();
            Dog.e("onUserJoined callback error "+ e.getMessage());
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Unlike onUserJoined, the callback runs first and outside any try block, so an exception
        // thrown there prevents the listener call.
        if (callback != null){
            callback.onUserExit(uid + "");
        }

        try {
            if (listener != null) {
                Dog.i("agoraHandler","listener.onUserOffline() uid="+uid);
                listener.onUserOffline(""+uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("onUserOffline listener error "+ e.getMessage());
        }
    }

    @Override
    public void onConnectionLost() {
        if (listener != null) {
            listener.onConnectionLost();
        }
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        // The first local video frame is also reported to the callback as stream-push success,
        // with 0 and an empty string as arguments.
        if (callback != null) {
            callback.onFirstLocalVideoFrame(elapsed);
            callback.onPushStreamSuccess(0);
            callback.onPushVideoStreamSuccess("");
        }

        if (listener != null) {
            listener.onFirstLocalVideoFrame(elapsed);
        }
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        if (callback != null) {
            // The first local audio frame is also reported to the callback as audio push success,
            // with an empty string.
            callback.onFirstLocalAudioFrame(elapsed);
            callback.onPushAudioStreamSuccess("");
        }

        if (listener != null) {
            listener.onFirstLocalAudioFrame(elapsed);
        }
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        String uidString = String.valueOf(uid);
        if (callback != null){
            callback.onFirstRemoteAudioFrame(uidString, elapsed);

        }

        if (listener != null) {
            listener.onFirstRemoteAudioFrame(uidString, elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        String uidString = String.valueOf(uid);
        if (callback != null) {
            callback.onFirstRemoteVideoFrame(uidString, elapsed);
        }

        if (listener != null) {
            listener.onFirstRemoteVideoFrame(uidString, elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Reported to the listener only; the frame size and elapsed time are dropped.
        if (listener != null) {
            listener.onFirstRemoteVideoDecoded(""+uid);
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        String uidString = String.valueOf(uid);
        if (callback != null) {
            callback.onUserMuteVideo(uidString, muted);
        }

        if (listener != null) {
            listener.onUserMuteVideo(uidString, muted);
        }
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        String uidString = String.valueOf(uid);
        if (callback != null) {
            callback.onUserMuteAudio(uidString, muted);
        }

        if (listener != null) {
            listener.onUserMuteAudio(uidString, muted);
        }
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        // Both enable-video events reach only the listener, never the callback.
        if (listener != null) {
            listener.onUserEnableVideo(""+uid, enabled);
        }
    }

    @Override
    public void onUserEnableLocalVideo(int uid, boolean enabled) {
        if (listener != null) {
            listener.onUserEnableLocalVideo(""+uid, enabled);
        }
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        // For the state-change events, the listener is told before the callback.
        if (listener != null) {
            listener.onLocalAudioStateChanged(state, error);
        }
        if(callback != null) {
            callback.onLocalAudioStateChanged(state, error);
        }
    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int error) {

        if (listener != null) {
            listener.onLocalVideoStateChanged(localVideoState, error);
        }

        if(callback != null) {
            callback.onLocalVideoStateChanged(localVideoState, error);
        }

    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        String uidString = String.valueOf(uid);

        if (listener != null) {
            listener.onRemoteVideoStateChanged(uidString, state, reason, elapsed);
        }

        if(callback != null) {
            callback.onRemoteVideoStateChanged(uidString, state, reason, elapsed);
        }

    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

        String uidString = String.valueOf(uid);

        if (listener != null) {
            listener.onRemoteAudioStateChanged(uidString, state, reason, elapsed);
        }

        if(callback != null) {
            callback.onRemoteAudioStateChanged(uidString, state, reason, elapsed);
        }

    }

    /**
     * Passes the engine's effect id to the callback unchanged.
     */
    @Override
    public void onAudioEffectFinished(int i) {
        if (callback != null) {
            callback.onAudioEffectFinished(i);
        }
    }

    @Override
    public void onAudioMixingStateChanged(int state, int reason) {
        if (callback != null) {
            callback.onAudioMixingStateChanged(state, reason);
        }
    }

    @Override
    public void onCameraFocusAreaChanged(Rect rect){
        if (callback != null) {
            callback.onCameraFocusAreaChanged(rect);
        }
    }
    @Override
    public void onCameraExposureAreaChanged(Rect rect){
        if (callback != null) {
            callback.onCameraExposureAreaChanged(rect);
        }

    }

    @Override
    public void onAudioMixingFinished() {
        if (callback != null) {
            callback.onAudioMixingFinished();
        }
    }


    /**
     * Can be called at any time to replace the sink. Passing null stops callback delivery and also
     * the listener's stats checks that depend on a callback.
     */
    void setCallback(ZMMediaCallback callback) {
        this.callback = callback;
    }
}
