/*
 * Plays one media URL at a time for a list of items and keeps a once-per-second progress timer
 * paired with that playback. beginTimer ends whatever bean was current, rebuilds the MediaPlayer
 * and starts asynchronous preparation. The prepared callback then starts playback and the timer,
 * whose ticks copy the player position into the current bean and call the single registered
 * listener. stopTimer, restartTimer and endTimer act on the same shared player, timer and bean,
 * and status changes are written into the bean's lifeType so the listener can redraw from it.
 */
package com.zenvevio.course.am.afterwork.widget.listmediaplay;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.cyvozo.lib.basic.utils.Utils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 单例模式,该类用于管理单个mp3文件的播放需求;
 * 确保同时,有且只有一个媒体文件处于播放状态;主要用于列表播放的情况;
 * 确保同时一个和MediaPlayer配对的Timer对应播放状态
 *
 */
public class MediaTimerManger {

    // 播放状态发生变化监听
    public interface TimerListener {
        void onNotice();
    }

    // 设置单例模式
    private static MediaTimerManger INSTANCE = null;

    /**
     * Lazily creates the one instance with double-checked locking; the second null test inside the
     * lock stops two threads that both saw null from each making an instance.
     */
    public static MediaTimerManger getInstance() {
        if (INSTANCE == null) {
            synchronized (MediaTimerManger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MediaTimerManger();
                }
            }
        }
        return INSTANCE;
    }

    private MediaTimerManger() {
    }

    private long totalTime = 0;
    private long usedTime = 0;

    private TimerTask mUpdateProgressTimerTask;
    private Timer mUpdateProgressTimer;

    private TimerListener listener;
    /**
     * The item that currently owns the player; the timer task, the player callbacks and the stop
     * and restart checks all read it, and it is only replaced in beginTimer.
     */
    private TimerMediaBean bean = null;

    // 开始计时播放媒体文件
    public void beginTimer(TimerMediaBean bean) {
        // 在当前播放的bean不为空,且和需要播放的bean不一致的情况下,原来的播放状态会被覆盖掉
        if (this.bean != null && this.bean != bean) {
            // A different item was playing: it is marked ended with zero progress and the listener
            // is told, before the new item takes over.
            this.bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_END);
            this.bean.setTimerMedia_usedTime(0);
            if (listener != null) {
                listener.onNotice();
            }
        }
        // 停止Timer和播放释放
        cancelTimer();
        // Order matters: release() nulls the player, so initMediaPlayer() must follow it to build
        // a fresh one before openMediaPlayer() uses it. release() still sees the old bean here and
        // marks it ended.
        release();
        initMediaPlayer();

        // Progress restarts at zero even when the same bean is started again.
        bean.setTimerMedia_usedTime(0);
        this.bean = bean;
        totalTime = bean.getTimerMedia_totalTime();
        usedTime = 0;
        openMediaPlayer();
    }

    // 暂停播放,需要指定对应的bean;
    public void stopTimer(TimerMediaBean bean) {
        // Only the bean that owns the player can stop it; a stop for any other bean is ignored.
        // The player is only paused, so its position is kept for restartTimer.
        if (this.bean != null && this.bean == bean) {
            cancelTimer();
            this.bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_STOP);
            pausePlayer();
        }
    }

    // 重新开始播放
    public void restartTimer(TimerMediaBean bean) {
        // 在是同一个对象播放的情况下,方可以继续播放,否则无此操作
        if (this.bean != null && this.bean == bean) {
            // The timer starts before the player resumes, and both continue from the player's kept
            // position.
            startTimer();
            this.bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_RUNNING);
            restart();
        }
    }

    // 结束播放
    public void endTimer() {
        // Ending pauses rather than releases, so the player and bean stay in place until the next
        // beginTimer or release.
        cancelTimer();
        pausePlayer();
        if (bean != null) {
            bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_END);
        }
        if (listener != null) {
            listener.onNotice();
        }
    }

    // 开始计时器
    private void startTimer() {
        // A cancelled java.util.Timer cannot schedule again, so any old timer and task are
        // cancelled and dropped, and fresh ones are built below.
        cancelTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, so the listener is called off the
                    // main thread. getCurrentPosition is in milliseconds, e.g. 3 seconds in gives
                    // usedTime 3000.
                    usedTime = mMediaPlayer.getCurrentPosition();
                    bean.setTimerMedia_usedTime(usedTime);
                    if (listener != null) {
                        listener.onNotice();
                    }
                }
            };
        }
        // The first tick runs at once, then one every 1000 ms until cancelTimer.
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 1000);
    }


    // 停止计时器
    private void cancelTimer() {
        // 停止计时器
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        // 置空计时器处理类
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    /**
     * 注册监听
     */
    public void registerListener(TimerListener listener) {
        if (listener == null) {
            return;
        }
        // Only one listener is kept: registering replaces the previous one and notifies the new
        // one at once so it can draw the current state.
        this.listener = listener;
        this.listener.onNotice();
    }

    /**
     * 注销监听
     */
    public void unregisterListener(TimerListener listener) {
        // Clears only when the same instance is passed, so an older listener unregistering cannot
        // remove a newer one.
        if (this.listener == listener) {
            this.listener = null;
        }
    }


    /**
     * 以上代码着眼于对Timer的管理,此后为MediaPlayer管理
     */
    private MediaPlayer mMediaPlayer = null;

    // 以下方法用于配置MediaPlayer

    private void initMediaPlayer() {
        // Builds a player only when none exists; after release() nulls it, the next call makes a
        // new one.
        if (null == mMediaPlayer) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }


    private void openMediaPlayer() {
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        try {
            mMediaPlayer.setDataSource(Utils.getContext().getApplicationContext(), Uri.parse(bean.getTimerMedia_url()));
            // Preparation is asynchronous: playback and the timer begin later in
            // mOnPreparedListener, so the bean is marked buffering in the meantime.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setLooping(false);
            bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_BUFFERING);
            if (listener != null) {
                listener.onNotice();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed data source leaves the bean in error and tells the listener; prepareAsync
            // was not reached, so no prepared callback follows.
            bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_ERROR);
            if (listener != null) {
                listener.onNotice();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_ERROR);
            if (listener != null) {
                listener.onNotice();
            }
        }
    }


    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // If the bean was stopped or ended while preparing, playback is not started here.
            if (bean != null && (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_STOP
                    || bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_END)) {
                return;
            }
            mp.start();
            startTimer();
            if (bean != null) {
                bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_RUNNING);
            }
            if (listener != null) {
                listener.onNotice();
            }
        }
    };


    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Natural end of the media: the timer stops and the bean is marked ended, leaving
            // usedTime at the last ticked position.
            cancelTimer();
            if (bean != null) {
                bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_END);
            }
            if (listener != null) {
                listener.onNotice();
            }
        }
    };


    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            cancelTimer();
            if (bean != null) {
                bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_ERROR);
            }
            if (listener != null) {
                listener.onNotice();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    private MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Buffering events only switch between running and buffering, so a stopped or ended
            // bean keeps its state. No listener call is made here, so the change shows on the next
            // timer tick.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                //缓冲开始
                if (bean != null && bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_RUNNING) {
                    bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_BUFFERING);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                //缓冲结束
                if (bean != null && bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_BUFFERING) {
                    bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_RUNNING);
                }
            }
            return true;
        }
    };

    /**
     * Pauses without touching the timer or lifeType, so resume() can still tell what was playing.
     */
    public void pausePlayer() {
        if (null != mMediaPlayer) {
            mMediaPlayer.pause();
        }
    }


    private void restart() {
        if (null != mMediaPlayer) {
            mMediaPlayer.start();
        }
    }

    /**
     * 恢复播放状态
     */
    public void resume() {
        // Restarts only a bean still marked running, e.g. one whose player was paused with
        // pausePlayer while its state stayed running.
        if (bean != null && bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_RUNNING) {
            restart();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        releasePlayer();
        cancelTimer();
    }

    /**
     * 释放MediaPlayer资源
     */
    private void releasePlayer() {
        // Marks the current bean ended before freeing the player and nulling the field, which
        // initMediaPlayer relies on to build a new one.
        if (mMediaPlayer != null) {
            if (bean != null) {
                bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_END);
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


}
