/*
 * Finds its optional views by id in the inflated layout and checks each for null before use.
 * MyVideoPlayer.setController links it, then sends every state change into onPlayStateChanged,
 * which sets the poster, the centre icon and the timed hiding. A tap on the centre button becomes
 * pause, restart or start on the player. The hide timer is one Runnable posted on this view: it is
 * scheduled only while the player is playing and removed whenever the controls are shown again or
 * playing stops.
 */
package com.zenvevio.lib.videoplayer.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.course.am.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls over a MyVideoPlayer, from a layout the caller names (or the default one): a poster
 * (id image), a centre play/pause button (id center_start), a title (id title) and a top bar (id top).
 * Views the layout lacks are skipped. Tapping the controller shows the controls; they hide again after
 * the interval.
 */
public class MyVideoPlayerController extends FrameLayout {

    /**
     * Set by MyVideoPlayer.setController; until then togglePlay does nothing and showControls
     * schedules no hiding.
     */
    private MyVideoPlayer mVideoPlayer;
    private final ImageView mImage;
    private final ImageView mCenterStart;
    private final TextView mTitle;
    private final View mTop;
    /**
     * When set, the top bar stays gone: showControls skips it and hideControls hides it anyway.
     */
    private boolean mForceHideTop;
    /**
     * Keeps the centre button visible while playing and through the timed hide.
     */
    private boolean mShowCenterPauseBtn;
    private boolean mNeedBeforeStart;
    /**
     * A value of 0 means no icon was given, and onPlayStateChanged then keeps the button's current
     * image; the same holds for mIconPlayResId.
     */
    private int mIconPauseResId;
    private int mIconPlayResId;
    /**
     * Milliseconds the controls stay after being shown while playing; 3000 unless setIntervalTime
     * changes it.
     */
    private long mIntervalTime = 3000;
    private final List<String> mUrls = new ArrayList<>();
    /**
     * Held in a field because removeCallbacks must get the same Runnable object that was posted; a
     * new method reference made on each call would not be found.
     */
    private final Runnable mHideControls = this::hideControls;

    public MyVideoPlayerController(Context context) {
        this(context, R.layout.video_player_controller);
    }

    public MyVideoPlayerController(Context context, int layoutId) {
        super(context);
        // Inflated into this view, so the ids are looked up here; a layout without one of them
        // gives null, and every use checks for that.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        mImage = findViewById(R.id.image);
        mCenterStart = findViewById(R.id.center_start);
        mTitle = findViewById(R.id.title);
        mTop = findViewById(R.id.top);
        if (mCenterStart != null) {
            mCenterStart.setOnClickListener(v -> togglePlay());
        }
        // A tap anywhere on the controller, outside the centre button, only shows the controls.
        setOnClickListener(v -> showControls());
    }

    void setVideoPlayer(MyVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    public void setForceHideTop(boolean forceHideTop) {
        mForceHideTop = forceHideTop;
        // Setting false doesn't bring the bar back at once; it shows again on the next
        // showControls.
        if (mTop != null && forceHideTop) {
            mTop.setVisibility(GONE);
        }
    }

    public void setShowCenterPauseBtn(boolean showCenterPauseBtn) {
        mShowCenterPauseBtn = showCenterPauseBtn;
    }

    /**
     * Shows the poster before the first start.
     */
    public void setNeedBeforeStart(boolean needBeforeStart) {
        // The poster shows in every IDLE state, including after release, when this flag is set or
        // the image already has a drawable.
        mNeedBeforeStart = needBeforeStart;
    }

    public void setIconPauseResId(int resId) {
        mIconPauseResId = resId;
    }

    public void setIconPlayResId(int resId) {
        mIconPlayResId = resId;
    }

    public void setImage(int resId) {
        if (mImage != null) {
            mImage.setImageResource(resId);
        }
    }

    public ImageView imageView() {
        return mImage;
    }

    public void setIntervalTime(long intervalTime) {
        // Applies from the next time the hide is scheduled; a hide already posted keeps its delay.
        mIntervalTime = intervalTime;
    }

    public void setTitle(String subject, String teacherName, String startTime) {
        if (mTitle != null) {
            StringBuilder title = new StringBuilder();
            // Null or empty parts are skipped and the rest joined by single spaces, e.g. "A",
            // null, "C" gives "A C"; if all are empty the title is blank.
            for (String part : new String[]{subject, teacherName, startTime}) {
                if (part != null && part.length() > 0) {
                    if (title.length() > 0) {
                        title.append(' ');
                    }
                    title.append(part);
                }
            }
            mTitle.setText(title);
        }
    }

    public void setUrls(List<String> urls) {
        // The caller's list is copied, so later changes to it don't reach the controller.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
    }

    private void togglePlay() {
        if (mVideoPlayer == null) {
            return;
        }
        // PREPARING counts as buffering, so a tap while loading pauses; IDLE, COMPLETED and ERROR
        // fall through to start.
        if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
            mVideoPlayer.pause();
        } else if (mVideoPlayer.isPaused()) {
            mVideoPlayer.restart();
        } else {
            mVideoPlayer.start();
        }
    }

    private void showControls() {
        if (mCenterStart != null) {
            mCenterStart.setVisibility(VISIBLE);
        }
        if (mTop != null && !mForceHideTop) {
            mTop.setVisibility(VISIBLE);
        }
        // Any pending hide is cancelled first, so each tap starts the interval again.
        removeCallbacks(mHideControls);
        // Hiding is scheduled only in PLAYING; paused, preparing, ended or failed players keep
        // their controls on screen.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            postDelayed(mHideControls, mIntervalTime);
        }
    }

    private void hideControls() {
        // With mShowCenterPauseBtn set only the top bar hides, and the centre button stays.
        if (mCenterStart != null && !mShowCenterPauseBtn) {
            mCenterStart.setVisibility(GONE);
        }
        if (mTop != null) {
            mTop.setVisibility(GONE);
        }
    }

    void onPlayStateChanged(int state) {
        boolean playing = state == MyVideoPlayer.STATE_PLAYING || state == MyVideoPlayer.STATE_BUFFERING_PLAYING
                || state == MyVideoPlayer.STATE_PREPARING;
        // The poster shows only in IDLE, and only if it was asked for or given an image; every
        // other state hides it.
        if (mImage != null) {
            mImage.setVisibility(state == MyVideoPlayer.STATE_IDLE && (mNeedBeforeStart || mImage.getDrawable() != null)
                    ? VISIBLE : GONE);
        }
        if (mCenterStart != null) {
            // the "play" icon is the one shown while playing (a pause sign), the "pause" icon while stopped
            int icon = playing ? mIconPlayResId : mIconPauseResId;
            if (icon != 0) {
                mCenterStart.setImageResource(icon);
            }
            // Hidden here while playing, then made visible again by showControls below, and
            // removed by the timed hide after the interval.
            mCenterStart.setVisibility(playing && !mShowCenterPauseBtn ? GONE : VISIBLE);
        }
        // For PLAYING the hide gets scheduled; for PREPARING isPlaying is false, so the controls
        // stay until PLAYING arrives. Any other state cancels a pending hide.
        if (playing) {
            showControls();
        } else {
            removeCallbacks(mHideControls);
        }
    }

    void onFullScreenChanged(boolean fullScreen) {
        // Shows the controls after every switch, which also restarts the hide timer while playing.
        showControls();
    }
}
