/*
 * Shows a minutes-and-seconds countdown under a title and manages two buttons that belong to the
 * parent screen. setParams hands over those buttons and the flags. setTime starts a one-second
 * CountDownTimer, and each tick rewrites the digits. When the timer finishes, the view posts a
 * LessonGameEvent, hides the digits and the game button, and shows the call button if a teacher
 * mobile exists. setTitle replaces the countdown with static text at any time. Hiding or detaching
 * the view cancels the timer.
 */
package com.zenvevio.course.am.currentlesson.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.bean.LessonGameEvent;

public class LessonCountDownView extends FrameLayout {

    private TextView title;
    private TextView minute;
    private TextView minuteUnit;
    private TextView second;
    private TextView secondUnit;
    private CountDown countDown;
    private Context context;
    private boolean hasTeacherMobile = false;
    /**
     * Set through setParams. When true, setTitle and onFinish hide the game button.
     */
    private boolean GAME_SWITCH = false;
    private View callTeacher;
    private View lessonGame;
    private int timeStatus;
    private View view;

    public LessonCountDownView(Context context) {
        this(context, null);
    }

    public LessonCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated here, but its text views are looked up only in onFinishInflate. If
     * the view is built in code instead of inflated, they stay null, which is why most uses check
     * for null.
     */
    public LessonCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = View.inflate(context, R.layout.lesson_down_time, null);
        addView(view);
    }


    /**
     * Stores the parent's button views for later toggling. This only ever shows the game button;
     * hiding happens in setTitle or onFinish.
     */
    public void setParams(boolean hasTeacherMobile, View callTeacher, View lessonGame, boolean GAME_SWITCH, int timeStatus) {
        this.hasTeacherMobile = hasTeacherMobile;
        this.callTeacher = callTeacher;
        this.lessonGame = lessonGame;
        this.GAME_SWITCH = GAME_SWITCH;
        this.timeStatus = timeStatus;
        if (GAME_SWITCH && lessonGame != null) {
            lessonGame.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = view.findViewById(R.id.lesson_down_time_title);
        minute = view.findViewById(R.id.minute);
        minuteUnit = view.findViewById(R.id.minute_unit);
        second = view.findViewById(R.id.second);
        secondUnit = view.findViewById(R.id.second_unit);
    }

    /**
     * Any non-visible state cancels the running timer so ticks stop updating hidden views.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            stopCountDown();
        }
    }

    /**
     * Cancels any earlier timer so only one runs at a time. Status 3 picks the second digit
     * background and every other status picks the first. The digits are filled at once, before the
     * first tick arrives.
     */
    public void setTime(long endTime) {
        stopCountDown();
        minute.setBackground(context.getResources().getDrawable(timeStatus == 3 ? R.drawable.down_time_bg2 : R.drawable.down_time_bg1));
        second.setBackground(context.getResources().getDrawable(timeStatus == 3 ? R.drawable.down_time_bg2 : R.drawable.down_time_bg1));
        minute.setText(getValue(TimeUtils.getLimitMinute(endTime)));
        second.setText(getValue(TimeUtils.getLimitSecond(endTime)));
        countDown = new CountDown(endTime, 1000);
        countDown.start();
    }


    /**
     * Text equal to the title written by onFinish is ignored, so the finished state is kept.
     */
    public void setTiaoShiLesson(String s) {
        if (!"课程即将开始".equals(s)) {
            setTitle(s);
        }
    }


    /**
     * Stops the timer and hides all four digit views and the call button. The game button is
     * hidden only when the game switch is on.
     */
    public void setTitle(String s) {
        stopCountDown();
        if (minute != null) {
            minute.setVisibility(GONE);
        }
        if (minuteUnit != null) {
            minuteUnit.setVisibility(GONE);
        }
        if (second != null) {
            second.setVisibility(GONE);
        }
        if (secondUnit != null) {
            secondUnit.setVisibility(GONE);
        }
        if (callTeacher != null) {
            callTeacher.setVisibility(GONE);
        }
        if (GAME_SWITCH) {
            if (lessonGame != null) {
                lessonGame.setVisibility(GONE);
            }
        }
        if (title != null) {
            title.setText(s);
        }
    }

    private void stopCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }


    /**
     * Ticks every 1000 ms as passed in setTime. Each tick converts the remaining milliseconds into
     * minute and second digits.
     */
    private class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (minute != null) {
                minute.setText(getValue(TimeUtils.getLimitMinute(millisUntilFinished)));
            }
            if (second != null) {
                second.setText(getValue(TimeUtils.getLimitSecond(millisUntilFinished)));
            }
        }

        @Override
        public void onFinish() {
            // The event goes out before any view changes, and even when the views are null.
            EventBusHelper.post(new LessonGameEvent(2));
            if (GAME_SWITCH) {
                if (lessonGame != null) {
                    lessonGame.setVisibility(GONE);
                }
            }
            // The call button appears only when a teacher mobile was given in setParams.
            if (hasTeacherMobile) {
                if (callTeacher != null) {
                    callTeacher.setVisibility(VISIBLE);
                }

            }

            if (minute != null) {
                minute.setVisibility(GONE);
            }
            if (minuteUnit != null) {
                minuteUnit.setVisibility(GONE);
            }
            if (second != null) {
                second.setVisibility(GONE);
            }
            if (secondUnit != null) {
                secondUnit.setVisibility(GONE);
            }

            if (title != null) {
                title.setText("课程即将开始");
            }


        }
    }

    /**
     * Pads single digits and marks negatives. For example, 7 becomes "07", 12 stays "12", and -1
     * becomes "- -".
     */
    private String getValue(int value) {
        if (value < 0) {
            return "- -";
        } else if (value < 10) {
            return "0" + value;
        }
        return value + "";
    }
}
