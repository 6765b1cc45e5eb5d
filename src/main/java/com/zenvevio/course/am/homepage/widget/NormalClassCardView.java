/*
 * Concrete lesson card. show stores the lesson, refreshes the clock offset and picks the waiting,
 * ongoing or unbooked layout from the state. The waiting layout uses updateBottomViewAccordTime to
 * set the enter button and the time tip. The countdown ticks reuse that same method. The countdown
 * starts when the view is attached, only for the waiting state on a device that is not
 * blacklisted, and it is cancelled when the view is detached.
 */
package com.zenvevio.course.am.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.dialog.ClassRestDialog;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.bean.HomeLesson;

public class NormalClassCardView extends ClassCardBaseView {
    private TextView mTvRecess, mTvPreview;
    private Button mTipsBtn;

    public NormalClassCardView(Context context) {
        super(context);
    }

    public NormalClassCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalClassCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTipsBtn = findViewById(R.id.tv_tips_right_btn);
        mTvRecess = findViewById(R.id.tv_class_recess);
        mTvPreview = findViewById(R.id.btn_go_preview);
    }


    public void show(HomeLesson mHomeLesson) {
        if (mHomeLesson == null) {
            return;
        }

        this.mHomeLesson = mHomeLesson;

        //初始化本地时间和服务器时间差
        initTimeDiff(mHomeLesson.getLesson());

        // 1: 等待上课  2: 正在上课  7: 未预约课程
        switch (mHomeLesson.getState()) {
            // For any state other than 1, 2 or 7, the views keep whatever they showed before.
            case 1:
                waitClassStart();
                break;
            case 2:
                classOnGoing();
                break;
            case 7:
                noAppointClass();
            default:
                break;
        }
    }


    // 未预约课程   -----------------------开始------------------------------
    private void noAppointClass() {
        // Hides the lesson panel and shows the tips panel. Its button logs an event whose prefix
        // follows the A/B strategy, then offers the seller call.
        mTipsLayout.setVisibility(VISIBLE);
        mClassLayout.setVisibility(GONE);
        mTipsBtn.setOnClickListener(v -> {
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_zsk_wkc_lxbzr" : "B_1_zsk_wkc_lxbzr");
            callTel();
        });
    }


    // 课程等待上课// -----------------------开始------------------------------
    protected void waitClassStart() {
        HomeLesson.LessonBean lesson = mHomeLesson.getLesson();

        if (lesson == null) {
            return;
        }

        // Milliseconds until the lesson starts, measured on the server clock.
        long diffTime = getDiffTime(lesson);

        setTopView(lesson);
        handleRecessView();
        updateBottomViewAccordTime(lesson, diffTime);
        handlePreview(lesson);
    }


    private void handlePreview(HomeLesson.LessonBean lesson) {

        int preBtnState = lesson.getPreBtnState();

        // A state of 0 or below hides the button. 1 shows the preview label, 2 shows the continue
        // label, and any larger value shows the previewed label.
        if (preBtnState <= 0) {
            mTvPreview.setVisibility(GONE);
        } else {
            mTvPreview.setVisibility(VISIBLE);
            String text = preBtnState == 1 ? "预习" :
                    preBtnState == 2 ? "继续预习" :
                            "已预习";

            mTvPreview.setText(text);
            mTvPreview.setOnClickListener(v -> {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onPreviewClick(false);
                    // Picks the analytics event name from the same state as the label; nothing is
                    // logged when no listener is set.
                    String umengText = preBtnState == 1 ? "click_homepage_formal_preview" :
                            preBtnState == 2 ? "click_homepage_formal_continuepreview" :
                                    "click_homepage_formal_previewed";
                    AgentConstant.onEvent(umengText);
                }
            });
        }

    }

    // 正在上课 // -----------------------开始------------------------------
    protected void classOnGoing() {
        // Unlike the waiting state, this sets the enter button to enabled directly, with no
        // countdown text.
        HomeLesson.LessonBean lesson = mHomeLesson.getLesson();

        if (lesson == null) {
            return;
        }

        setTopView(lesson);
        // 处理课间休息
        handleRecessView();
        // 改变下底部的内容为   正在上课 进入教室
        mTvClassTips.setText("正在上课中...");
        mTvClassTips.setTextColor(0xFFF32735);
        mTvClassTips.setVisibility(VISIBLE);

        mBtnClass.setText("进入教室");
        mBtnClass.setBackgroundResource(R.drawable.common_enable_btn_bg_selector);
        mBtnClass.setOnClickListener(v -> {
            // Ignores a second tap within 3000 ms, so the classroom is not opened twice.
            if (ClickUtils.isFastDoubleClick(v, 3000)) {
                return;
            }
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_zsk_skz_jrjs" : "B_1_zsk_skz_jrjs");
            if (onBtnClickListener != null) {
                onBtnClickListener.onEnterClassClick(false);
            }
        });

        handlePreview(lesson);
    }

    private void handleRecessView() {
        if (mHomeLesson != null && mHomeLesson.getLesson() != null && mHomeLesson.getLesson().isNeedRecess()) {
            mTvRecess.setVisibility(VISIBLE);
            mTvRecess.setText(mHomeLesson.getLesson().getRecessDesc());
            mTvRecess.setOnClickListener(v -> {
                // The recess detail is read when tapped, not when bound, so it reflects the lesson
                // held at that moment.
                HomeLesson.LessonBean.RecessDetailBean recessDetail = mHomeLesson.getLesson().getRecessDetail();
                if (recessDetail != null) {
                    ClassRestDialog.ClassRestBean bean = new ClassRestDialog.ClassRestBean(recessDetail.getRecessTitle(),
                            recessDetail.getRecessTime());
                    new ClassRestDialog(getContext(), bean).show();
                }
            });

        } else {
            mTvRecess.setVisibility(GONE);
        }
    }


    @Override
    protected void updateTimeTv(long millisUntilFinished) {

        //判断状态
        if (mHomeLesson == null || mHomeLesson.getLesson() == null) {
            return;
        }
        // The timer was created with the time until start, so the remaining milliseconds stand in
        // for diffTime on every tick.
        updateBottomViewAccordTime(mHomeLesson.getLesson(), millisUntilFinished);

    }


    @Override
    protected void timeCountDownFinish() {
        // Only the tip is hidden; the button keeps the state set by the last tick.
        mTvClassTips.setVisibility(INVISIBLE);
    }


    protected void updateBottomViewAccordTime(HomeLesson.LessonBean lesson, long diffTime) {
        // More than 20 minutes (1,200,000 ms) ahead, the button looks disabled and a tap shows the
        // waiting dialog. Example: 1,500,000 ms is 25 minutes, so it is disabled, while 900,000 ms
        // enables it.
        if (diffTime > 20 * 60 * 1000) {
            mBtnClass.setText("进入教室");
            mBtnClass.setOnClickListener(v -> {
                showCouldNotEnterDialog();
            });
            mBtnClass.setBackgroundResource(R.drawable.common_unenable_btn_bg_selector);
        } else {
            mBtnClass.setText("进入教室");
            mBtnClass.setOnClickListener(v -> {
                if (ClickUtils.isFastDoubleClick(v, 3000)) {
                    return;
                }
                AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_zsk_dsk__20n_jrjs" : "B_1_zsk_dsk__20n_jrjs");
                if (onBtnClickListener != null) {
                    onBtnClickListener.onEnterClassClick(false);
                }
            });
            mBtnClass.setBackgroundResource(R.drawable.common_enable_btn_bg_selector);

        }

        // A blacklisted device takes priority over the countdown: the button background is forced
        // to disabled and a device warning replaces the time.
        if (lesson.isBlackListDevice()) {
            mBtnClass.setBackgroundResource(R.drawable.common_unenable_btn_bg_selector);
            mTvClassTips.setText("设备异常，请使用其他设备");
            mTvClassTips.setTextColor(0xFFF32735);
            mTvClassTips.setVisibility(VISIBLE);

        } else if (diffTime > 0) {
            String remindTime = TimeUtils.getRemindTime(diffTime);
            // Remaining-time strings of 10 or more characters drop to 13sp; shorter ones use 14sp.
            if (remindTime.length() >= 10) {
                mTvClassTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);//添加了秒
            } else {
                mTvClassTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            }
            mTvClassTips.setText(remindTime);
            mTvClassTips.setTextColor(0xFF303847);
            mTvClassTips.setVisibility(VISIBLE);
        } else {
            // Once the start time is reached or passed, the time tip is hidden.
            mTvClassTips.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HomeLesson.LessonBean lesson = mHomeLesson.getLesson();
        // Only a lesson in the waiting state on a device that is not blacklisted gets a timer.
        if (null == lesson || mHomeLesson.getState() != 1 || lesson.isBlackListDevice()) {
            return;
        }

        long diffTime = getDiffTime(lesson);
        if (!lesson.isBlackListDevice()) {
            if (this.timeCountDown != null) {
                // Any earlier timer is cancelled first, so only one timer ticks this card.
                timeCountDown.cancel();
            }
            // Ticks every second. If the start time has already passed, CountDownTimer finishes at
            // once and the tip is hidden.
            this.timeCountDown = new TimeCountDown(diffTime, 1000);
            this.timeCountDown.start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from updating the detached view; attaching again builds a fresh timer from a
        // newly computed difference.
        if (this.timeCountDown != null) {
            timeCountDown.cancel();
        }
    }


}
