/*
 * Subclasses implement the two abstract callbacks. Constructing only sets the duration and tick
 * interval in milliseconds; start begins counting, and cancel stops it without calling
 * finishCallBack.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.os.CountDownTimer;

/**
 * CountDownTimer whose tick and finish go to onTickCallBack and finishCallBack.
 */
public abstract class TimeCountDown extends CountDownTimer {

    public TimeCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        onTickCallBack(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        finishCallBack();
    }

    public abstract void onTickCallBack(long millisUntilFinished);

    public abstract void finishCallBack();
}
