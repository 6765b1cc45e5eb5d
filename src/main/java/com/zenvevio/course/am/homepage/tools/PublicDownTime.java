/*
 * Countdown timer that writes the time left until a live broadcast starts into a TextView on every
 * tick, then hides that text and shows the entry FrameLayout when time runs out. diffTime does the
 * formatting by splitting the remaining milliseconds into days, hours, minutes and seconds. Either
 * view may be null, and each null one is skipped.
 */
package com.zenvevio.course.am.homepage.tools;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PublicDownTime extends CountDownTimer {

    private TextView tv;
    private FrameLayout flEnter;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public PublicDownTime(long millisInFuture, long countDownInterval, TextView textView, FrameLayout frameLayout) {
        super(millisInFuture, countDownInterval);
        tv = textView;
        this.flEnter = frameLayout;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tv != null)
            tv.setText(diffTime(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        if (tv != null)
            tv.setVisibility(View.GONE);
        if (flEnter != null)
            flEnter.setVisibility(View.VISIBLE);
    }

    public String diffTime(long datetime) {
        // Integer division drops the sub-second part, so 1999 ms counts as 1 second and anything
        // under 1000 ms as 0.
        long second = datetime / 1000;

        final long DAY_SECOND = 24 * 60 * 60;
        final long HOUR_SECOND = 60 * 60;
        final long MINUTE_SECOND = 60;
        // 相差的天数
        long diffDay = second / DAY_SECOND;
        // 相差小时
        long diffHour = (second - DAY_SECOND * diffDay) / HOUR_SECOND;
        // 相差分
        long diffMinute = (second - DAY_SECOND * diffDay - HOUR_SECOND * diffHour)
                / MINUTE_SECOND;
        // 相差秒
        long diffSecond = second - DAY_SECOND * diffDay - HOUR_SECOND * diffHour
                - MINUTE_SECOND * diffMinute;
        String time = "未知时间";
        // Only the leading units are shown: 90061000 ms is 1 day 1 h 1 min 1 s and prints days,
        // hours and minutes, while 3725000 ms prints 1 h 2 min 5 s; at zero seconds no branch
        // matches and the initial text is returned.
        if (diffDay > 0) {
            time = diffDay + "天" + diffHour + "时" + diffMinute + "分后开始直播";
        } else if (diffHour > 0) {
            time = diffHour + "时" + diffMinute + "分" + diffSecond + "秒后开始直播";
        } else if (diffMinute > 0) {
            time = diffMinute + "分" + diffSecond + "秒后开始直播";
        } else if (diffSecond > 0) {
            time = diffSecond + "秒后开始直播";
        }
        return time;
    }
}
