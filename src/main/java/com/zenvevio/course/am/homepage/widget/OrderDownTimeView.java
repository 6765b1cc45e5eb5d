/*
 * Shows a countdown in three digit fields with unit labels, using either a day/hour/minute layout
 * or an hour/minute/second layout. setTimeText paints the digits, stores an absolute end time on
 * the elapsed-realtime clock and starts a one-second CountDown whose ticks repaint through
 * resetTime. Detaching the view pauses a running timer and attaching resumes it from endTime.
 * Hiding the view or calling stopCountDown drops the timer and any pending resume.
 */
package com.zenvevio.course.am.homepage.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.R;

public class OrderDownTimeView extends FrameLayout {
    private CountDown countDown;
    /**
     * Absolute deadline on SystemClock.elapsedRealtime, which does not jump when the wall clock
     * changes; it is only read when resuming after a detach.
     */
    private long endTime;
    /**
     * True only between a detach that stopped a running timer and the next attach, setVisibility
     * hide or stopCountDown call.
     */
    private boolean pausedByDetach;
    private View     view;
    private TextView hour;
    private TextView minute;
    private TextView second;
    private TextView hourUnit;
    private TextView minuteUnit;
    private TextView secondUnit;

    public OrderDownTimeView(Context context) {
        super(context);
        view = View.inflate(context, R.layout.order_down_time, null);
        addView(view);
    }

    public OrderDownTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        view = View.inflate(context, R.layout.order_down_time, null);
        addView(view);
    }

    public OrderDownTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = View.inflate(context, R.layout.order_down_time, null);
        addView(view);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            stopCountDown();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        minute = view.findViewById(R.id.minute);
        minuteUnit = view.findViewById(R.id.minute_unit);
        hour = view.findViewById(R.id.hour);
        hour.setVisibility(VISIBLE);
        hourUnit = view.findViewById(R.id.hour_unit);
        hourUnit.setVisibility(VISIBLE);
        second = view.findViewById(R.id.second);
        secondUnit = view.findViewById(R.id.second_unit);
    }

    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12". Negative input shows "- -" in place of
     * digits.
     */
    private String getValue(int orign) {
        if (orign < 0) {
            return "- -";
        }
        if (orign < 10) {
            return "0" + orign;
        } else {
            return "" + orign;
        }
    }

    public void setTimeText(long diffTime) {
        // A non-positive span hides the view, which through setVisibility also cancels any running
        // timer.
        if (diffTime <= 0) {
            setVisibility(GONE);
            return;
        }
        // Painting first puts the full span on screen before the timer's first tick. Stopping
        // before reassigning endTime and countDown keeps only one timer running.
        resetTime(diffTime);
        stopCountDown();
        endTime = SystemClock.elapsedRealtime() + diffTime;
        countDown = new CountDown(diffTime, 1000);
        countDown.start();
    }

    /**
     * Clears pausedByDetach as well, so onDetachedFromWindow must set the flag after calling this.
     */
    public void stopCountDown() {
        pausedByDetach = false;
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedByDetach) {
            pausedByDetach = false;
            // Example: setTimeText(90000), then a detach 30 s later and a reattach 20 s after that
            // gives remaining 40000, so the countdown restarts at 40 s. If the deadline passed
            // while detached, nothing is repainted and the last digits stay.
            long remaining = endTime - SystemClock.elapsedRealtime();
            if (remaining > 0) {
                setTimeText(remaining);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a running timer marks a pause, so a view detached after stopCountDown is not
        // restarted on attach.
        if (countDown != null) {
            stopCountDown();
            pausedByDetach = true;
        }
        super.onDetachedFromWindow();
    }



    private void resetTime(long diffTime) {
        // With a positive day count the fields shift to days, hours and minutes (天/时/分); otherwise
        // they show hours, minutes and seconds (时/分/秒).
        if (TimeUtils.getLimitDay(diffTime) > 0) {
            hour.setText(getValue(TimeUtils.getLimitDay(diffTime)));
            minute.setText(getValue(TimeUtils.getLimitHour(diffTime)));
            second.setText(getValue(TimeUtils.getLimitMinute(diffTime)));
            hourUnit.setText("天");
            minuteUnit.setText("时");
            secondUnit.setText("分");
        } else {
            hour.setText(getValue(TimeUtils.getLimitHour(diffTime)));
            minute.setText(getValue(TimeUtils.getLimitMinute(diffTime)));
            second.setText(getValue(TimeUtils.getLimitSecond(diffTime)));
            hourUnit.setText("时");
            minuteUnit.setText("分");
            secondUnit.setText("秒");
        }
    }

    /**
     * Inner class so each tick can repaint through the outer view's resetTime. onFinish does
     * nothing, which leaves the last painted value on screen.
     */
    private class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            resetTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {

        }
    }
}
