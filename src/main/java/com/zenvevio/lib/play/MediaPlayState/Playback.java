/*
 * Contract between an audio player and its owner: the owner drives playback with start, play,
 * pause, seekTo and stop, and hears back about state changes, completion and errors through the
 * Callback given to setCallback. The position accessors and updateLastKnownStreamPosition let the
 * owner read and keep the stream position while playback changes state.
 */
package com.zenvevio.lib.play.MediaPlayState;

/**
 * A player of lesson audio: play/pause/seek and a state (PlaybackStateCompat.STATE_*), reporting through Callback.
 */
public interface Playback {

    void start();

    void stop(boolean notifyListeners);

    void setState(int state);

    int getState();

    boolean isConnected();

    boolean isPlaying();

    int getCurrentStreamPosition();

    void setCurrentStreamPosition(int pos);

    void updateLastKnownStreamPosition();

    void play(String url);

    void pause();

    void seekTo(int position, boolean allow);

    void setCurrentMediaId(String mediaId);

    void setCallback(Callback callback);

    interface Callback {
        /**
         * @param position where the media stopped, in ms
         */
        void onCompletion(int position);

        void onPlaybackStatusChanged(int state, int duration);

        void onError(String error);

        void setCurrentMediaId(String mediaId);
    }
}
