package com.zenvevio.lib.wangyiyun.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The public-class video player, played with the platform MediaPlayer (VideoView): a live stream or a
 * recording (one path, or several parts played one after another).
 */
public class NEVideoView extends VideoView {

    public interface loadingListener {
        void show(boolean show);
    }

    public interface OnLiveFinishListener {
        void onLiveFinish();

        void onPlayFinish();
    }

    private final List<String> parts = new ArrayList<>();
    private int partIndex;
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
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                showLoading(false);
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPartCompleted();
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showLoading(false);
                return true;
            }
        });
    }

    private void onPartCompleted() {
        if ("livestream".equals(mediaType)) {
            if (onLiveFinishListener != null) {
                onLiveFinishListener.onLiveFinish();
            }
            return;
        }
        if (partIndex + 1 < parts.size()) {
            partIndex++;
            super.setVideoPath(parts.get(partIndex));
            start();
            return;
        }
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

    @Override
    public void setVideoPath(String path) {
        parts.clear();
        parts.add(path);
        partIndex = 0;
        showLoading(true);
        super.setVideoPath(path);
    }

    /**
     * Plays the recording parts in order.
     */
    public void setHFVideoPath(ArrayList<String> paths) {
        parts.clear();
        parts.addAll(paths);
        partIndex = 0;
        if (!parts.isEmpty()) {
            showLoading(true);
            super.setVideoPath(parts.get(0));
        }
    }

    @Override
    public void start() {
        paused = false;
        super.start();
    }

    @Override
    public void pause() {
        paused = true;
        super.pause();
    }

    public boolean isPaused() {
        return paused;
    }

    public void seekTo(long position) {
        super.seekTo((int) position);
    }

    public void release_resource() {
        stopPlayback();
        parts.clear();
        partIndex = 0;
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
            controller.setMediaPlayer(this);
        }
    }
}
