/*
 * Tracks whether the controller is shown, tells the shown and hidden listeners, and hides it again
 * after a timeout by posting one runnable on the view's queue. A tap, counted when the finger
 * lifts, toggles it. doPauseResume drives the NEVideoView linked by setMediaPlayer and keeps the
 * outcome in isPlay. It passes that outcome to the lesson and barrage listeners, then shows the
 * controller for three seconds. The other setters only store flags and text for these calls.
 */
package com.zenvevio.lib.wangyiyun.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Controller over the public-class player: play/pause, shown/hidden state (auto-hides after a timeout) and the
 * listeners of the lesson screen.
 */
public class NEMediaController extends FrameLayout {

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface ControllerListener {
        void showMessage(boolean isShow);

        void clickMore();

        void senMessage(String message, int time);

        void clickPlay(boolean isShow);
    }

    public interface OnChangePositionListener {
        void onShowPosition(long duration, int progress, boolean isHalfSpeed);

        void onHidePosition();

        /** The playback position (ms) reached, for the barrage shown over the video. */
        void showBarrage(long progress);

        /** The player started (true) or paused (false); the barrage follows it. */
        void barrageStatus(boolean isPlay);
    }

    private static final int DEFAULT_TIMEOUT = 3000;

    private NEVideoView player;
    private boolean showing;
    private boolean isPlay;
    private boolean dbShow;
    private boolean loginStatus;
    private String subject;
    private String msgEdittext = "";
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    private ControllerListener controllerListener;
    private OnChangePositionListener onChangePositionListener;

    /**
     * One final instance, so removeCallbacks cancels exactly the hide that show posted.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public NEMediaController(Context context) {
        super(context);
    }

    public NEMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setMediaPlayer(NEVideoView player) {
        this.player = player;
    }

    public void show(int timeout) {
        showing = true;
        if (onShownListener != null) {
            onShownListener.onShown();
        }
        // Cancelling first restarts the countdown: show(3000) at 0 ms and again at 2000 ms hides
        // at 5000 ms, not 3000.
        removeCallbacks(hideRunnable);
        // A timeout of zero or less keeps it shown until hide or a tap.
        if (timeout > 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    public void hide() {
        // Makes hide a no-op when already hidden, so onHidden fires once per shown period.
        if (!showing) {
            return;
        }
        showing = false;
        removeCallbacks(hideRunnable);
        if (onHiddenListener != null) {
            onHiddenListener.onHidden();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Pauses a playing video or (re)starts it; finished = the last play ended, so it starts from the beginning.
     */
    public void doPauseResume(String subject, boolean finished) {
        this.subject = subject;
        if (player == null) {
            return;
        }
        // Chooses by the player's real state, not by isPlay, which setters can change without any
        // playback.
        if (player.isPlaying()) {
            player.pause();
            isPlay = false;
        } else {
            if (finished) {
                player.seekTo(0);
            }
            player.start();
            isPlay = true;
        }
        if (controllerListener != null) {
            controllerListener.clickPlay(isPlay);
        }
        if (onChangePositionListener != null) {
            onChangePositionListener.barrageStatus(isPlay);
        }
        show(DEFAULT_TIMEOUT);
    }

    public void stopPlay() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        // isPlay is cleared even if nothing was playing or no player is linked.
        isPlay = false;
    }

    public boolean getIsPlay() {
        return isPlay;
    }

    /**
     * Only sets the flag; playback is not started.
     */
    public void setPlayShow() {
        isPlay = true;
    }

    public void setDBShow(boolean show) {
        this.dbShow = show;
    }

    public void setLoginStatus(boolean login) {
        this.loginStatus = login;
    }

    public void sendVisible() {
        if (controllerListener != null) {
            // Passes the login status, not a visibility value, to showMessage.
            controllerListener.showMessage(loginStatus);
        }
    }

    public void setOnShownListener(OnShownListener listener) {
        this.onShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        this.onHiddenListener = listener;
    }

    public void setSendMessageListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    /**
     * The landscape message box's text (openclass.OpenClassDetailActivity clears it once a message is sent).
     */
    public void setMsgEdittext(String text) {
        msgEdittext = text;
    }

    public void setOnChangePositionListener(OnChangePositionListener listener) {
        this.onChangePositionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only when the finger lifts, so one gesture toggles once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (showing) {
                hide();
            } else {
                show(DEFAULT_TIMEOUT);
            }
        }
        // Returning true for every event, DOWN included, is what makes the view receive the later
        // UP.
        return true;
    }
}
