package com.cyvozo.lib.basic.utils;

import android.os.CountDownTimer;

/**
 * Calls Finished() once, time ms after the last start(); each new start() restarts the wait.
 */
public abstract class DebounceUtil {
    private boolean isRunning = false;
    private CountDownTimer downTimer;

    /**
     * 倒计时总时间，和计时间隔 单位毫秒
     */
    private long time;
    private static final String TAG="DebounceUtil";
    public DebounceUtil(long time) {
        this.time=time;
    }
    public void setRunning(boolean running) {
        isRunning = running;
    }
    public boolean isRunning() {
        return isRunning;
    }
    /**
     * 开始倒计时
     */
    public void start() {

        if (downTimer != null) {
            downTimer.cancel();
        }

        // After cancel() the timer is null, so the next start() makes a new one.
        if (downTimer == null) {
            downTimer = new CountDownTimer(time, time) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Finished();
                }
            };
        }

        downTimer.start();
        // The flag stays true after Finished() runs unless the subclass resets it with setRunning.
        isRunning = true;
    }
    protected abstract void Finished();
    /**
     * 取消倒计时
     */
    public void cancel() {
        isRunning = false;
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }
}
