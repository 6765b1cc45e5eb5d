/*
 * Plays either a single path or a list of parts through a platform MediaPlayer made anew for each
 * part. Preparing is asynchronous, so start and seek requests made before it ends are kept in
 * startWhenPrepared and pendingSeek and applied in onPrepared. Completion or an error of one part
 * opens the next. After the last part onPlayFinish is called, while a live stream calls
 * onLiveFinish at once. The surface callbacks attach the display whenever the surface exists,
 * whichever of player and surface comes first.
 */
package com.zenvevio.lib.wangyiyun.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The public-class video player: a live stream or a recording (one path, or several parts played one after another),
 * decoded by the platform MediaPlayer, which draws on this view's surface once it exists.
 */
public class NEVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public interface loadingListener {
        void show(boolean show);
    }

    public interface OnLiveFinishListener {
        void onLiveFinish();

        void onPlayFinish();
    }

    private final List<String> parts = new ArrayList<>();
    private int partIndex;
    private MediaPlayer player;
    /**
     * True only between onPrepared and the next release or error; every call into player that
     * needs a prepared state checks it.
     */
    private boolean prepared;
    private boolean surfaceReady;
    private boolean startWhenPrepared;
    /**
     * Milliseconds to seek once prepared; 0 means none, as onPrepared only seeks above 0.
     */
    private long pendingSeek;
    /**
     * Only the value livestream changes completion handling.
     */
    private String mediaType = "videoondemand";
    private boolean paused;
    private boolean pauseInBackground = true;
    private int bufferStrategy;
    private boolean hardwareDecoder;
    private int screenRevolve;
    private View bufferingIndicator;
    private loadingListener loadingListener;
    private OnLiveFinishListener onLiveFinishListener;
    private NEMediaController mediaController;

    public NEVideoView(Context context) {
        this(context, null);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Opens part index of the current path list; it starts once prepared if start() was asked for. */
    private void open(int index) {
        // Releasing first keeps one MediaPlayer alive at a time and clears prepared for the new
        // one.
        releasePlayer();
        partIndex = index;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                showLoading(false);
                // Seeking before start makes playback begin at the requested point.
                if (pendingSeek > 0) {
                    mp.seekTo((int) pendingSeek);
                    pendingSeek = 0;
                }
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPartCompleted();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showLoading(false);
                // An error counts as the part's end: the next part is opened, or the finish
                // listener is told. Returning true marks the error handled, so the completion
                // listener is not also called.
                prepared = false;
                onPartCompleted();
                return true;
            }
        });
        try {
            // A bad path throws here; the catch only hides the loading view, leaving the player
            // unprepared, so start() merely records its request.
            player.setDataSource(getContext(), Uri.parse(parts.get(index)));
            // Without a surface yet, surfaceCreated attaches the display later.
            if (surfaceReady) {
                player.setDisplay(getHolder());
            }
            showLoading(true);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            showLoading(false);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void onPartCompleted() {
        if ("livestream".equals(mediaType)) {
            if (onLiveFinishListener != null) {
                onLiveFinishListener.onLiveFinish();
            }
            return;
        }
        // With three parts, finishing index 1 opens index 2; finishing index 2 fails 3 < 3 and
        // ends playback.
        if (partIndex + 1 < parts.size()) {
            open(partIndex + 1);
            return;
        }
        // Cleared so a later open does not start by itself until start() is called again.
        startWhenPrepared = false;
        if (onLiveFinishListener != null) {
            onLiveFinishListener.onPlayFinish();
        }
    }

    private void showLoading(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (loadingListener != null) {
            loadingListener.show(show);
        }
    }

    public void setVideoPath(String path) {
        parts.clear();
        parts.add(path);
        open(0);
    }

    /**
     * Plays the recording parts in order.
     */
    public void setHFVideoPath(ArrayList<String> paths) {
        parts.clear();
        parts.addAll(paths);
        // An empty list opens nothing.
        if (!parts.isEmpty()) {
            open(0);
        }
    }

    public void start() {
        paused = false;
        // Before preparing ends this only records the request, which onPrepared carries out.
        startWhenPrepared = true;
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        paused = true;
        // Also cancels a start still waiting for onPrepared.
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        // prepared is checked first, so a released or preparing player reads as not playing.
        return prepared && player.isPlaying();
    }

    public void seekTo(long position) {
        if (prepared) {
            player.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    public int getCurrentPosition() {
        // Reads 0 until prepared and after release.
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public void release_resource() {
        // Leaves nothing to play; the next path needs start() again before it plays.
        releasePlayer();
        parts.clear();
        partIndex = 0;
        startWhenPrepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The display is dropped before the surface goes away, so the player is not left drawing
        // to it.
        surfaceReady = false;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    public void setBufferStrategy(int bufferStrategy) {
        this.bufferStrategy = bufferStrategy;
    }

    public void setBufferingIndicator(View view) {
        this.bufferingIndicator = view;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setHardwareDecoder(boolean hardwareDecoder) {
        this.hardwareDecoder = hardwareDecoder;
    }

    public void setPauseInBackground(boolean pauseInBackground) {
        this.pauseInBackground = pauseInBackground;
    }

    public void setScreenRevolve(int screenRevolve) {
        this.screenRevolve = screenRevolve;
    }

    public void setLoadingListener(loadingListener listener) {
        this.loadingListener = listener;
    }

    public void setOnLiveFinishListener(OnLiveFinishListener listener) {
        this.onLiveFinishListener = listener;
    }

    public void setMediaController(NEMediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            // Links both ways, so the controller's play and pause act on this view.
            controller.setMediaPlayer(this);
        }
    }
}
