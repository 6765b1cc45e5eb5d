/*
 * Renders the classroom top bar: back and help buttons that call a listener, a lesson title and
 * trial label chosen by lesson type, CPU and network icons that open a tip popup, and a time text
 * driven by three CountDownTimers. Before the start time, StartClassCountDownTimer shows the wait.
 * setCountDownTime then switches to TimeCount for the remaining lesson time, which hands over to
 * ClassOverTimeCount for a 30-minute overtime that ends by calling onLessonEnd. updateCpuState and
 * updateNetworkState store the latest readings that the popup later reads, and
 * onDetachedFromWindow cancels the timers and dismisses the popup.
 */
package com.cyvozo.portrait.classroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRtcStats;
import com.cyvozo.portrait.classroom.R;

/**
 * 顶部导航条
 *
 */
public class TopNavBar extends ConstraintLayout implements View.OnClickListener {


    /**
     * Compared with ClassParamsUtils lessonTypeValue in initTitleAndLabel; a value matching none
     * of the three leaves title, label and time text as inflated.
     */
    public static final String LESSON_TYPE_VALUE_REGULAR = "regular-lesson";  // regular-lesson（普通班课，常规）
    public static final String LESSON_TYPE_VALUE_TEST = "test-lesson";  // test-lesson（试听课） 加标签 区别
    public static final String LESSON_TYPE_VALUE_DEBUG = "debug-lesson";  // debug-lesson（调试课）

    private ImageView backView;
    private TextView titleView;
    private TextView timeView;
    private ImageView cpuView;
    private ImageView wifiView;
    private ImageView helpView;
    private CustomTextView labelView;
    private OnTopBarClickListener listener;


    /**
     * TimeCount.onFinish starts the overtime count only while this field is null, so a second
     * overtime timer is not stacked on one created by setCountDownTime.
     */
    private ClassOverTimeCount classOverTimeCount;
    private TimeCount timeCount;
    private StartClassCountDownTimer startClassCountDownTimer;

    private CustomPopWindow cpuNetworkPopupWindow;

    /**
     * Latest CPU percentage from updateCpuState; it stays 0 until the first update, and the CPU
     * tip is not shown while it is 0 or less.
     */
    private int cpuUsedValue;
    /**
     * Latest network text from updateNetworkState; it is null before the first update, which
     * suppresses the network tip.
     */
    private String networkMessage;

    /**
     * Set by setCountDownTime and never cleared; once true, onTeacherJoinRoom no longer overwrites
     * the time text.
     */
    private boolean isLessonStart;


    public TopNavBar(Context context) {
        this(context, null);
    }

    public TopNavBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopNavBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backView = findViewById(R.id.portrait_go_back);
        labelView = findViewById(R.id.portrait_class_label_2);
        titleView = findViewById(R.id.portrait_lesson_content_title);
        timeView = findViewById(R.id.portrait_class_time);
        cpuView = findViewById(R.id.portrait_img_cpu);
        wifiView = findViewById(R.id.portrait_img_network);
        helpView = findViewById(R.id.portrait_img_help);

        backView.setOnClickListener(this);
        cpuView.setOnClickListener(this);
        wifiView.setOnClickListener(this);
        helpView.setOnClickListener(this);

        // From API 26 up the CPU icon is hidden, so its tip can only be opened on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cpuView.setVisibility(GONE);
        }

        // A negative difference means the start time is still ahead; e.g. a start 5 minutes away
        // gives -300000, so a 300000 ms countdown ticking every second is started.
        long time = System.currentTimeMillis() - ClassParamsUtils.getInstance().startTime;
        if (time < 0) {  // 显示倒计时
            //时间差
            startClassCountDownTimer = new StartClassCountDownTimer(-time, 1000);
            startClassCountDownTimer.start();
        } else {  // 课程即将开始
            timeView.setText("课程即将开始");
        }
        initTitleAndLabel();
        // 状态栏高度适配
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this.getContext());
        // Height is 120dp plus the status bar, and the top padding of status bar plus 26dp places
        // the content below the status bar.
        getLayoutParams().height = ScreenUtils.dp2px(120) + statusBarHeight;
        requestLayout();
        setPadding(0, statusBarHeight + ScreenUtils.dp2px(26), 0, 0);
    }

    /**
     * Only the three known lesson types change the bar: regular hides the label, test shows it,
     * and debug titles the bar itself and hides the time text.
     */
    private void initTitleAndLabel() {

        if (LESSON_TYPE_VALUE_REGULAR.equals(ClassParamsUtils.getInstance().lessonTypeValue)) {//regular-lesson（普通班课，常规）
            labelView.setVisibility(GONE);
            titleView.setText(ClassParamsUtils.getInstance().subject);

        } else if (LESSON_TYPE_VALUE_TEST.equals(ClassParamsUtils.getInstance().lessonTypeValue)) {//test-lesson（试听课）
            labelView.setVisibility(VISIBLE);
            titleView.setText(ClassParamsUtils.getInstance().subject);

        } else if (LESSON_TYPE_VALUE_DEBUG.equals(ClassParamsUtils.getInstance().lessonTypeValue)) {//debug-lesson（调试课）
            labelView.setVisibility(GONE);
            titleView.setText("调试课");
            timeView.setVisibility(GONE);
        }
    }

    /**
     * 进入房间，停止 设备准备 时间
     */
    public void onTeacherJoinRoom() {
        // Only acts before setCountDownTime has run; it stops the pre-class countdown so its ticks
        // no longer replace the "about to start" text.
        if (!isLessonStart) {
            CancelStartClassCountDownTimer();
            timeView.setText("课程即将开始");
        }

    }

    /**
     * interval is the time already elapsed since the lesson start, so time is what remains; e.g. a
     * 45-minute lesson (2700000 ms) with 600000 elapsed leaves 2100000 ms, and a negative result
     * means the lesson has overrun.
     */
    public void setCountDownTime(long interval) {
        isLessonStart = true;
        long time = ClassParamsUtils.getInstance().endTime - ClassParamsUtils.getInstance().startTime - interval;
        CancelStartClassCountDownTimer();
        if (time >= 0) {
            // Only the first call creates the timer; later calls push the new value through onTick
            // once, while the running timer keeps its own schedule.
            if (timeCount == null) {
                timeCount = new TimeCount(time, 1000);
                timeCount.start();
            } else {
                timeCount.onTick(time);
            }
        } else {
            // 正计时; it replaces the lesson countdown and an earlier overtime count
            if (null != timeCount) {
                timeCount.cancel();
                timeCount = null;
            }
            if (null != classOverTimeCount) {
                classOverTimeCount.cancel();
            }
            // The overtime timer covers 30 minutes from the scheduled end; e.g. 5 minutes over
            // gives time -300000 and a 1500000 ms count. Past 30 minutes the length is not
            // positive, and CountDownTimer then finishes at once on start.
            classOverTimeCount = new ClassOverTimeCount(time + (60 * 60 * 1000 / 2), 1000);
            classOverTimeCount.start();
        }
    }

    private void CancelStartClassCountDownTimer() {
        if (null != startClassCountDownTimer) {
            startClassCountDownTimer.cancel();
            startClassCountDownTimer = null;
        }
    }

    public TopNavBar updateCpuState(ZMMediaRtcStats zmRtcStats) {
        // Usage is scaled and truncated to a whole percent, e.g. 0.956 becomes 95, which picks the
        // high icon; 50 to 89 picks mid, below 50 low. Returns this so both updates can be
        // chained.
        cpuUsedValue = (int) (zmRtcStats.getCpuTotalUsage() * 100);
        if (cpuUsedValue >= 90) {
            cpuView.setImageResource(R.drawable.portrait_cpu_high_selector);
        } else if (cpuUsedValue >= 50) {
            cpuView.setImageResource(R.drawable.portrait_cpu_mid_selector);

        } else {
            cpuView.setImageResource(R.drawable.portrait_cpu_low_selector);
        }
        return this;
    }

    public TopNavBar updateNetworkState(ZMMediaNetworkQuality zmNetworkQuality) {
        // Transmit and receive quality are averaged and truncated, e.g. 2 and 3 give 2.5, then 2,
        // which counts as good; averages of 3 or 4 are middling and every other value, including
        // 0, is shown as poor.
        int networkTemp = (int) (zmNetworkQuality.txQuality * 0.5 + zmNetworkQuality.rxQuality * 0.5);
        if (networkTemp == 1 || networkTemp == 2) {
            wifiView.setImageResource(R.drawable.portrait_wifi_good_selector);
            networkMessage = "网络信号强";
        } else if (networkTemp == 3 || networkTemp == 4) {
            wifiView.setImageResource(R.drawable.portrait_wifi_mid_selector);
            networkMessage = "网络信号一般";
        } else {
            wifiView.setImageResource(R.drawable.portrait_wifi_bad_selector);

            networkMessage = "网络信号差";
        }
        return this;

    }

    /**
     * Builds a new popup on each tap from the stored readings and returns without showing anything
     * when there is no reading yet.
     */
    private void showCpuOrNetworkTipsWindow(View anchor, boolean isFlagCpu) {
        String tips;
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.portrait_calss_bg_pop);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (isFlagCpu) {
            if (cpuUsedValue <= 0) {
                return;
            } else {
                if (cpuUsedValue >= 90) {
                    tips = "CPU使用率" + cpuUsedValue + "%，建议关闭其他应用程序";
                } else {
                    tips = "CPU使用率" + cpuUsedValue + "%";
                }
                textView.setText(tips);
            }
        } else {
            if (TextUtils.isEmpty(networkMessage)) {
                return;
            }
            textView.setText(networkMessage);
            // Assigned only to satisfy definite assignment; the width below uses networkMessage on
            // this branch.
            tips = null;
        }
        cpuNetworkPopupWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(textView)
                .setBackgroundColor(R.color.full_transparent)
                .create();
        // Shifting left by the text width plus 12dp makes the popup drop down to the left of the
        // anchor icon instead of starting at its left edge.
        int textWidth = (int) (isFlagCpu ? textView.getPaint().measureText(tips) : textView.getPaint().measureText(networkMessage));
        cpuNetworkPopupWindow.showAsDropDown(anchor, -ScreenUtils.dp2px(12) - textWidth, 0);
    }

    @Override
    public void onClick(View v) {
        // Back and help are forwarded only when a listener is set; the CPU and network icons are
        // handled here.
        if (v.getId() == R.id.portrait_go_back) {
            if (null != listener) {
                listener.onBackClick();
            }

        } else if (v.getId() == R.id.portrait_img_cpu) {
            showCpuOrNetworkTipsWindow(cpuView, true);

        } else if (v.getId() == R.id.portrait_img_network) {
            showCpuOrNetworkTipsWindow(wifiView, false);

        } else if (v.getId() == R.id.portrait_img_help) {
            if (null != listener) {
                listener.onHelpClick();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling every timer stops them from writing to timeView after the bar leaves the
        // window, and dismissing the popup releases it along with its anchor.
        super.onDetachedFromWindow();
        if (null != cpuNetworkPopupWindow && cpuNetworkPopupWindow.isShowing()) {
            cpuNetworkPopupWindow.dismiss();
        }
        cpuNetworkPopupWindow = null;
        if (null != timeCount) {
            timeCount.cancel();
            timeCount = null;
        }
        if (null != classOverTimeCount) {
            classOverTimeCount.cancel();
            classOverTimeCount = null;
        }
        CancelStartClassCountDownTimer();
    }

    public void setOnTopBarClickListener(@Nullable OnTopBarClickListener listener) {
        this.listener = listener;
    }


    /**
     * Counts down the remaining lesson time; when it reaches zero it shows 00:00:00 and starts the
     * 30-minute overtime count.
     */
    class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {//计时完毕时触发

            if (null != timeView) {
                timeView.setText("00:00:00");
            }
            if (null == classOverTimeCount) {
                classOverTimeCount = new ClassOverTimeCount(60 * 60 * 1000 / 2, 1000);
                classOverTimeCount.start();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (null != timeView) {
                timeView.setText(TimeUtils.formatTimeValue((int) (millisUntilFinished / 1000)));
            }
        }
    }

    /**
     * 课程超时倒计时
     */
    class ClassOverTimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ClassOverTimeCount(long millisInFuture, long countDownInterval) {
            // Any overtime timer turns the time text red as soon as it is constructed, and nothing
            // in this class sets the colour back.
            super(millisInFuture, countDownInterval);
            startClassOverTimeCountDown();
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The lesson end is reported only when lessonType is non-empty and does not contain
            // "调试"; a debug lesson just stops at its last tick.
            if (!StringUtils.isEmpty(ClassParamsUtils.getInstance().lessonType)
                    && !ClassParamsUtils.getInstance().lessonType.contains("调试")) {
                if (null != timeView) {
                    timeView.setText("-00:30:00");
                }
                if (null != listener) {
                    listener.onLessonEnd();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (null != timeView) {
                // Remaining seconds minus 1800 gives the overtime elapsed so far; e.g. 1790
                // seconds left shows "-" followed by 10 seconds formatted.
                timeView.setText("-" + TimeUtils.formatTimeValue(Math.abs((int) (millisUntilFinished / 1000) - 1800)));
            }
        }
    }

    private void startClassOverTimeCountDown() {
        timeView.setTextColor(Color.RED);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE dismisses the tip; INVISIBLE leaves an open popup showing.
        if (visibility == GONE) {
            if (null != cpuNetworkPopupWindow && cpuNetworkPopupWindow.isShowing()) {
                cpuNetworkPopupWindow.dismiss();
            }
        }
    }

    /**
     * Counts down to the lesson start with a "距上课" prefix and falls back to the "about to start"
     * text when it reaches zero.
     */
    class StartClassCountDownTimer extends CountDownTimer {

        public StartClassCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (null != timeView) {
                timeView.setText("课程即将开始");
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != timeView) {
                timeView.setText("距上课 " + TimeUtils.formatTimeValue((int) (millisUntilFinished / 1000)));
            }
        }
    }

    /**
     * Callbacks for the bar's owner; onLessonEnd fires when the overtime count finishes for a
     * lesson that is not marked as debug.
     */
    public interface OnTopBarClickListener {
        void onBackClick();

        void onHelpClick();

        /**
         * 课程结束
         */
        void onLessonEnd();
    }
}
