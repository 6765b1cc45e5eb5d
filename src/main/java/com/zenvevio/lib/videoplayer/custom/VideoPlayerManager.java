/*
 * Keeps at most one player as the current one, reached through a lazily created shared instance.
 * Handing over a different player releases the old one first. Pause, restart, release and the back
 * key act on the current player only when one is held and it is in the matching state.
 */
package com.zenvevio.lib.videoplayer.custom;

/**
 * Holds the one player that is on screen, so that screens can pause, resume and release it from their
 * life-cycle methods and the back key can leave its full screen first.
 */
public class VideoPlayerManager {

    private static VideoPlayerManager sInstance;
    private MyVideoPlayer mVideoPlayer;

    private VideoPlayerManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create a manager.
     */
    public static synchronized VideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManager();
        }
        return sInstance;
    }

    public MyVideoPlayer getCurrentVideoPlayer() {
        return mVideoPlayer;
    }

    public void setCurrentVideoPlayer(MyVideoPlayer videoPlayer) {
        // Passing the current player again does nothing, so it is not released under its caller;
        // passing null releases it.
        if (mVideoPlayer != videoPlayer) {
            releaseVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    public void pauseVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            mVideoPlayer.pause();
        }
    }

    public void restartVideoPlayer() {
        if (mVideoPlayer != null && mVideoPlayer.isPaused()) {
            mVideoPlayer.restart();
        }
    }

    public void releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * @return true when the back key was used to leave the full screen
     */
    public boolean onBackPressed() {
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            return mVideoPlayer.exitFullScreen();
        }
        return false;
    }
}
