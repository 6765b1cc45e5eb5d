/*
 * Wraps one ZegoMediaPlayer bound to a fixed index and tracks whether it is busy. startPlay sets
 * the busy flag and starts the url with a new CBIdx listener. That listener's stop, end and error
 * events clear the flag and report to the app's ZMMediaCallback: index 0 as mixing finished, any
 * other index as an effect finished with the stored sound id. The busy flag is read and written
 * under stateSync, while the sound id and callback are set without it.
 */
package com.cyvozo.media.zego;

import android.graphics.Bitmap;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaCallback;

public class ZMZegoPlayer {
    /**
     * -1 when no effect is assigned; stopPlay resets it to -1.
     */
    private int soundId = -1;

    private boolean isUsed = false;
    private final int playerIdx;

    /**
     * Lock for isUsed only; the player reference, sound id and callback are not guarded by it.
     */
    private Object stateSync = new Object();

    private ZegoMediaPlayer zegoMediaPlayer = null;
    private ZMMediaCallback callback = null;

    public ZMZegoPlayer(int playerIdx) {
        this.playerIdx = playerIdx;
        zegoMediaPlayer = new ZegoMediaPlayer();
        zegoMediaPlayer.init(1, playerIdx);
    }

    public void setCallback(ZMMediaCallback callback) {
        this.callback = callback;
    }

    public boolean isUsed() {
        synchronized (stateSync) {
            return isUsed;
        }
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public int getSoundId() {
        return soundId;
    }


    public void startPlay(String url,boolean isMusic,int repeatCount) {
        synchronized (stateSync) {
            isUsed = true;
            zegoMediaPlayer.setPlayerType(isMusic ? 0:1);
            zegoMediaPlayer.setEventWithIndexCallback(new CBIdx());
            zegoMediaPlayer.start(url, false);
        }
    }

    public void stopPlay() {
        soundId = -1;
        // stopPlay leaves isUsed unchanged; only the listener's stop, end or error events clear
        // it.
        zegoMediaPlayer.stop();
    }

    public void onClear() {
        // After this, finish events still free the player but reach no app listener;
        // notifyAppStopped logs an error and returns instead.
        callback = null;
    }

    public ZegoMediaPlayer getZegoMediaPlayer() {
        // After onPlayError this returns the newly created instance, so a reference kept from
        // earlier points to the released player.
        return zegoMediaPlayer;
    }

    private void destroyPlayer(){
        if (null != zegoMediaPlayer) {
            zegoMediaPlayer.stop();
            zegoMediaPlayer.uninit();
        }
    }

    private void notifyAppStopped(int playerIdx) {
        if (callback == null) {
            Dog.e("callback to app, callback is null");
            return;
        }

        // The argument is always this wrapper's playerIdx field, whatever index the event
        // reported, e.g. a player built with index 2 reports onAudioEffectFinished(soundId).
        if (playerIdx == 0) {
            callback.onAudioMixingFinished();
        } else {
            callback.onAudioEffectFinished(soundId);
        }
    }

    /**
     * Non-static so each event can reach this wrapper's fields; only the stop, error and end
     * events act, and the rest do nothing.
     */
    class CBIdx implements IZegoMediaPlayerWithIndexCallback {
        @Override
        public void onPlayStart(int index) {

        }

        @Override
        public void onPlayPause(int index) {

        }

        @Override
        public void onPlayStop(int index) {
            // The player is marked free first, then the app is told, so a listener that
            // immediately restarts keeps it marked used.
            synchronized (stateSync) {
                isUsed = false;
            }
            notifyAppStopped(playerIdx);
        }

        @Override
        public void onPlayResume(int index) {

        }

        @Override
        public void onPlayError(int index, int i) {
            // The wrapped player is released and a fresh one initialised for the same index, then
            // the player is marked free and the app told.
            destroyPlayer();
            zegoMediaPlayer = new ZegoMediaPlayer();
            zegoMediaPlayer.init(1, playerIdx);
            synchronized (stateSync) {
                isUsed = false;
            }
            notifyAppStopped(playerIdx);
        }

        @Override
        public void onSnapshot(Bitmap bitmap, int index) {

        }

        @Override
        public void onBufferBegin(int index) {

        }

        @Override
        public void onBufferEnd(int index) {

        }

        @Override
        public void onLoadComplete(int index) {

        }

        @Override
        public void onSeekComplete(int index, long l, int i) {

        }

        @Override
        public void onVideoBegin(int index) {

        }

        @Override
        public void onAudioBegin(int index) {

        }

        @Override
        public void onProcessInterval(long l, int index) {

        }

        @Override
        public void onPlayEnd(int index) {
            // Playback has already ended, so no stop is issued; the player is marked free before
            // notifying, and an effect listener receives the real sound id rather than -1.
            synchronized (stateSync) {
                isUsed = false;
            }
            notifyAppStopped(playerIdx);
        }
    }

}
