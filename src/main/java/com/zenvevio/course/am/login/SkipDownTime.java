/*
 * Counts down on the platform timer. On each tick it rewrites the given label with the whole
 * seconds left, and when time runs out it calls a hook that subclasses override.
 */
package com.zenvevio.course.am.login;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 跳过，定时器
 */
public class SkipDownTime extends CountDownTimer {
    private TextView tv;

    public SkipDownTime(long millisInFuture, long countDownInterval,TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(tv != null) {
            // Integer division drops the remainder, so 2500 ms left shows as 2s.
            tv.setText("跳过(" + millisUntilFinished/1000+ "s)" );
        }
    }

    @Override
    public void onFinish() {
        finishCallBack();
    }

    public void finishCallBack() { }
}
