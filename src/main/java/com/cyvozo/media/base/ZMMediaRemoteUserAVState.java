/*
 * Per-remote-user audio and video state record, keyed by a uid fixed at construction. It holds
 * success and mute flags, first-open upload flags, the subscription start time, bad and normal
 * counters, and bad-video and frozen-video flags. Every member is a plain field with an accessor
 * pair and no checks. Only getTimeDiff derives a value, the time elapsed since startAt. Nothing
 * here enforces an order of calls; callers set and read the fields as they choose.
 */
package com.cyvozo.media.base;

public class ZMMediaRemoteUserAVState {
    private String uid;
    private boolean audioSuccess = false;
    private boolean videoSuccess = false;
    private boolean muteAudio = false;
    private boolean muteVideo = false;

    /**
     * Only stored and printed here; they start false and change only through their setters.
     */
    private boolean firstOpenVideoUpload = false;
    private boolean firstOpenAudioUpload = false;

    /**
     * Only uid is set, and it has no setter. Flags start false, counters at 0 and startAt at 0.
     */
    public ZMMediaRemoteUserAVState(String uid) {
        this.uid = uid;
    }

    /**
     * Computes wall-clock milliseconds since startAt. For example, startAt = 1000 at now = 4500
     * gives 3500. If setStartAt was never called, startAt is 0 and the result is the full current
     * epoch time, so set it first.
     */
    public long getTimeDiff() {
        return System.currentTimeMillis() - startAt;
    }

    private long startAt; // 开始订阅的时间
    /**
     * Both counters are public and also have accessors, so either route changes the same field.
     * Nothing here bounds or resets them.
     */
    public int badCount = 0;
    public int normalCount = 0;

    public boolean hasBadRemoteVideo = false;// 远端视频
    public boolean hasRemoteVideoFrozen = false;// 是否存在冻屏现象

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public boolean isHasBadRemoteVideo() {
        return hasBadRemoteVideo;
    }

    public void setHasBadRemoteVideo(boolean hasBadRemoteVideo) {
        this.hasBadRemoteVideo = hasBadRemoteVideo;
    }

    public boolean isHasRemoteVideoFrozen() {
        return hasRemoteVideoFrozen;
    }

    public void setHasRemoteVideoFrozen(boolean hasRemoteVideoFrozen) {
        this.hasRemoteVideoFrozen = hasRemoteVideoFrozen;
    }

    public boolean isAudioSuccess() {
        return audioSuccess;
    }

    public boolean isVideoSuccess() {
        return videoSuccess;
    }

    public void setAudioSuccess(boolean audioSuccess) {
        this.audioSuccess = audioSuccess;
    }

    public void setVideoSuccess(boolean videoSuccess) {
        this.videoSuccess = videoSuccess;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    /**
     * badCount, normalCount, hasBadRemoteVideo and hasRemoteVideoFrozen are left out, so this
     * string does not show them.
     */
    @Override
    public String toString() {
        return "ZMMediaRemoteUserAVState{" +
                "uid='" + uid + '\'' +
                ", audioSuccess=" + audioSuccess +
                ", videoSuccess=" + videoSuccess +
                ", muteAudio=" + muteAudio +
                ", muteVideo=" + muteVideo +
                ", startAt=" + startAt +
                ", firstOpenVideoUpload=" + firstOpenVideoUpload +
                ", firstOpenAudioUpload=" + firstOpenAudioUpload +
                '}';
    }

    public boolean isFirstOpenVideoUpload() {
        return firstOpenVideoUpload;
    }

    public void setFirstOpenVideoUpload(boolean firstOpenVideoUpload) {
        this.firstOpenVideoUpload = firstOpenVideoUpload;
    }

    public boolean isFirstOpenAudioUpload() {
        return firstOpenAudioUpload;
    }

    public void setFirstOpenAudioUpload(boolean firstOpenAudioUpload) {
        this.firstOpenAudioUpload = firstOpenAudioUpload;
    }
}
