/*
 * Keeps its own play state in mState and passes every change to the attached controller through
 * setState. VideoView callbacks drive the steps from preparing to playing, from one path to the
 * next, and to completed or error. Callers set the paths first, then call start; pause, restart,
 * seekTo and release act on the VideoView and update the state. Full screen only asks the activity
 * for another orientation and tells the controller.
 */
package com.zenvevio.lib.videoplayer.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * A video view with a controller on top. Plays its paths one after the other (a lesson video may come in
 * several parts) through android.widget.VideoView.
 */
public class MyVideoPlayer extends FrameLayout {

    /**
     * These values go to MyVideoPlayerController.onPlayStateChanged, which counts PREPARING,
     * PLAYING and BUFFERING_PLAYING as playing.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_BUFFERING_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_ERROR = -1;

    private final VideoView mVideoView;
    private MyVideoPlayerController mController;
    /**
     * Parts are played in list order; mPathIndex is the one open now and is reset to 0 when the
     * list is replaced, on release and on a start after completion.
     */
    private final List<String> mPaths = new ArrayList<>();
    private int mPathIndex;
    private int mState = STATE_IDLE;
    /**
     * Changed only by enterFullScreen and exitFullScreen; the layout itself isn't changed here.
     */
    private boolean mFullScreen;

    public MyVideoPlayer(Context context) {
        this(context, null);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Starts only while still PREPARING: a pause during preparation has set PAUSED, so the
        // video then waits for restart.
        mVideoView.setOnPreparedListener(mp -> {
            if (mState == STATE_PREPARING) {
                mVideoView.start();
                setState(STATE_PLAYING);
            }
        });
        // Moves to the next part: with three paths the end of index 0 opens index 1, and only the
        // end of index 2 gives COMPLETED, because 2 + 1 < 3 fails.
        mVideoView.setOnCompletionListener(mp -> {
            if (mPathIndex + 1 < mPaths.size()) {
                mPathIndex++;
                openCurrent();
            } else {
                setState(STATE_COMPLETED);
            }
        });
        // Returning true marks the error as handled, so VideoView doesn't go on to the completion
        // listener, which would open the next part.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
    }

    /**
     * Replacing the paths doesn't stop the current video or change the state; a null path leaves
     * the list empty, and start then does nothing.
     */
    public void setVideoPath(String path) {
        mPaths.clear();
        if (path != null) {
            mPaths.add(path);
        }
        mPathIndex = 0;
    }

    /**
     * The caller's list is copied, so later changes to it don't affect playback.
     */
    public void setVideoPath(List<String> paths) {
        mPaths.clear();
        if (paths != null) {
            mPaths.addAll(paths);
        }
        mPathIndex = 0;
    }

    /**
     * The old controller's view is removed first. The new one is added after the VideoView so it
     * lies on top; it is linked to this player before it gets the current state, so its icons
     * match at once.
     */
    public void setController(MyVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            controller.setVideoPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            controller.onPlayStateChanged(mState);
        }
    }

    public void start() {
        // Opens only from IDLE, COMPLETED or ERROR; in other states the call does nothing, and
        // PAUSED needs restart.
        if (mState == STATE_IDLE || mState == STATE_COMPLETED || mState == STATE_ERROR) {
            if (mPaths.isEmpty()) {
                return;
            }
            VideoPlayerManager.instance().setCurrentVideoPlayer(this);
            // After completion playback begins again at the first part; from IDLE or ERROR it
            // opens mPathIndex, so a failed part is tried again.
            mPathIndex = mState == STATE_COMPLETED ? 0 : mPathIndex;
            openCurrent();
        }
    }

    private void openCurrent() {
        // The state is set before the URI, so the prepared listener finds PREPARING and starts
        // this video.
        setState(STATE_PREPARING);
        mVideoView.setVideoURI(Uri.parse(mPaths.get(mPathIndex)));
    }

    public void pause() {
        // PREPARING counts too, so a pause made before the video is ready holds once it is
        // prepared.
        if (mState == STATE_PLAYING || mState == STATE_BUFFERING_PLAYING || mState == STATE_PREPARING) {
            mVideoView.pause();
            setState(STATE_PAUSED);
        }
    }

    public void restart() {
        // A paused video resumes in place; an ended, failed or idle player goes through start,
        // which begins at the first part after completion.
        if (mState == STATE_PAUSED) {
            mVideoView.start();
            setState(STATE_PLAYING);
        } else if (mState == STATE_COMPLETED || mState == STATE_ERROR || mState == STATE_IDLE) {
            start();
        }
    }

    public void release() {
        // Leaves full screen first, which asks for portrait, then stops the VideoView and returns
        // to IDLE at index 0; the paths are kept, so start can play them again.
        if (mFullScreen) {
            exitFullScreen();
        }
        mVideoView.stopPlayback();
        mPathIndex = 0;
        setState(STATE_IDLE);
    }

    public boolean isIdle() {
        return mState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public boolean isBufferingPlaying() {
        // PREPARING is also reported as buffering, and togglePlay relies on that to pause a video
        // that is still loading.
        return mState == STATE_BUFFERING_PLAYING || mState == STATE_PREPARING;
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    public boolean isCompleted() {
        return mState == STATE_COMPLETED;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public int getDuration() {
        return mVideoView.getDuration();
    }

    /**
     * Passed straight to VideoView in milliseconds; mState doesn't change.
     */
    public void seekTo(int position) {
        mVideoView.seekTo(position);
    }

    /**
     * Turns the screen to landscape; the player fills its window.
     */
    public void enterFullScreen() {
        if (mFullScreen) {
            return;
        }
        // Without an Activity in the context chain the orientation is left as it is, but the flag
        // and the controller still switch.
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        mFullScreen = true;
        if (mController != null) {
            mController.onFullScreenChanged(true);
        }
    }

    /**
     * Returns false when not in full screen and true when it left it, so a caller can tell whether
     * the call did anything.
     */
    public boolean exitFullScreen() {
        if (!mFullScreen) {
            return false;
        }
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mFullScreen = false;
        if (mController != null) {
            mController.onFullScreenChanged(false);
        }
        return true;
    }

    /**
     * The one place the state changes, so the controller sees every change; mState is set before
     * the callback, so a controller asking the player reads the new state.
     */
    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until an Activity turns up; a
        // context that isn't a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
