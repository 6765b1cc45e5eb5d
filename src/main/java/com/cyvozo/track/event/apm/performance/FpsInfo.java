/*
 * Measures the main thread's frame rate with two loops on the main looper. A Choreographer frame
 * callback counts each frame and posts itself again for the next frame. A handler runnable wakes
 * every second, moves that count into the reported value and resets the count. Both loops share
 * the counter and the isMonitor flag, and clearing the flag ends each loop at its next turn.
 */
package com.cyvozo.track.event.apm.performance;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

class FpsInfo {
    static final int MAX_FRAME_RATE = 60;
    private static final int DEFAULT_SAMPLING_TIME_FPS = 1000;//ms

    private int mLastFrameRate = MAX_FRAME_RATE;
    private int totalFramesPerSecond;
    private boolean isMonitor = false;
    private FrameRateCallback mRateRunnable = new FrameRateCallback();
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public FpsInfo() {

    }

    void startMonitor() {
        isMonitor = true;
        // Clearing every pending main-handler task drops the runnable from an earlier start, so a
        // repeated start does not run two one-second loops.
        mMainHandler.removeCallbacksAndMessages(null);
        //开启避免影响Choreographer，先开启Choreographer
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Removing the callback before posting it means a repeated start registers it only
                // once, so each frame is counted once.
                Choreographer.getInstance().removeFrameCallback(mRateRunnable);
                Choreographer.getInstance().postFrameCallback(mRateRunnable);
            }
        });
        //开启Fps计算
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isMonitor) {
                    mMainHandler.postDelayed(this, DEFAULT_SAMPLING_TIME_FPS);
                    sampling();
                }
            }
        });
    }


    void stopMonitor() {
        isMonitor = false;
    }

    private void sampling() {
        mLastFrameRate = totalFramesPerSecond;
        // Example: 75 frames counted in the last second are reported as 60, and the counter starts
        // again from 0.
        if (mLastFrameRate > MAX_FRAME_RATE) {
            mLastFrameRate = MAX_FRAME_RATE;
        }
        totalFramesPerSecond = 0;
    }

    int getFps() {
        return mLastFrameRate;
    }

    private class FrameRateCallback implements Choreographer.FrameCallback {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Count the frame, then post the next frame callback.
            totalFramesPerSecond++;
            if (isMonitor) {
                Choreographer.getInstance().postFrameCallback(FrameRateCallback.this);
            }
        }
    }

}
