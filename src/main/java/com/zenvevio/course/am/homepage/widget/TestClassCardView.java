/*
 * Renders the home-page card for a test lesson, picking a layout from HomeLesson's test state.
 * Booked and failed bookings get the tips panel; waiting, in-progress and report states get the
 * class panel. show stores the lesson and dispatches to the branch for that state, and the
 * class-panel branches fill the shared top area through setTopView and the bottom button and tip
 * line themselves. Fields with the m prefix that are not declared here, the TimeCountDown timer
 * and onBtnClickListener come from ClassCardBaseView. updateTimeTv rebuilds the bottom area for a
 * given remaining time, and timeCountDownFinish clears the countdown tip.
 */
package com.zenvevio.course.am.homepage.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.bean.HomeLesson;

public class TestClassCardView extends ClassCardBaseView {
    private TextView mTvTipsTitle;
    private TextView mTvTipsLabel1;
    private TextView mTvTipsContent;
    private Button mTipsBtn;

    private TextView mTvPreview;

    private CustomTextView mTvClassLabel3;

    public TestClassCardView(Context context) {
        super(context);
    }

    public TestClassCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestClassCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvTipsTitle = (TextView) findViewById(R.id.tv_tips_title);
        mTvTipsLabel1 = (TextView) findViewById(R.id.tv_tips_label);
        mTvTipsContent = (TextView) findViewById(R.id.tv_tips_content);
        mTipsBtn = (Button) findViewById(R.id.tv_tips_right_btn);

        mTvPreview = (TextView) findViewById(R.id.btn_go_preview);

        mTvClassLabel2 = (CustomTextView) findViewById(R.id.class_label_2);
        mTvClassLabel3 = (CustomTextView) findViewById(R.id.class_label_3);
    }

    /**
     * initTimeDiff runs for every state before dispatch. A state outside 1, 2, 3, 5, 6 and 10
     * leaves the card as it was, apart from the stored lesson.
     */
    public void show(HomeLesson homeLesson) {
        if (homeLesson == null) {
            return;
        }
        mHomeLesson = homeLesson;
        initTimeDiff(mHomeLesson.getTestLesson());
        switch (mHomeLesson.getTestState()) {
            case 5: //预约成功
            case 10: //预约成功
                appointSuccess();
                break;
            case 1://待上课
                waitClassStart();
                break;
            case 2://正在上课
                classOnGoing();
                break;
            case 3://上课报告
                testReport();
                break;
            case 6://预约失败
                appointFailed();
                break;
        }
    }

    @Override
    protected void setTopView(HomeLesson.LessonBean testLesson) {
        super.setTopView(testLesson);
        if (mHomeLesson.getTestLesson().getCourseMode() == 2) {
            mTvClassLabel2.setVisibility(View.GONE);
            mTvClassLabel3.setVisibility(View.VISIBLE);
        } else {
            mTvClassLabel2.setVisibility(View.VISIBLE);
            mTvClassLabel3.setVisibility(View.GONE);
        }
    }

    //待上课
    protected void waitClassStart() {
        HomeLesson.LessonBean waitTeachingLesson = mHomeLesson.getTestLesson();
        if (waitTeachingLesson == null) {
            return;
        }

        // diffTime is computed once here and drives both the button choice and the tip text in
        // updateBottomViewAccordTime.
        long diffTime = getDiffTime(waitTeachingLesson);

        setTopView(waitTeachingLesson);

        updateBottomViewAccordTime(waitTeachingLesson, diffTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //进入教室按钮的倒计时
        HomeLesson.LessonBean waitTeachingLesson = mHomeLesson.getTestLesson();
        // Only state 1 (waiting) on a non-blacklisted device gets a countdown. Any timer left from
        // an earlier attach is cancelled first so two never tick at once. mHomeLesson is read
        // without a null check, so show must run before the view is attached.
        if (waitTeachingLesson != null && mHomeLesson.getTestState() == 1 && !waitTeachingLesson.isBlackListDevice()) {
            long diffTime = getDiffTime(waitTeachingLesson);
            if (!waitTeachingLesson.isBlackListDevice()) {
                //进入教室按钮的倒计时
                if (timeCountDown != null) {
                    timeCountDown.cancel();
                }
                timeCountDown = new TimeCountDown(diffTime, 1000L);
                timeCountDown.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The cancelled timer object is kept; onAttachedToWindow cancels it again and replaces it.
        super.onDetachedFromWindow();
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }

    //正在上课
    protected void classOnGoing() {
        HomeLesson.LessonBean waitTeachingLesson = mHomeLesson.getTestLesson();
        if (waitTeachingLesson == null) {
            return;
        }

        setTopView(waitTeachingLesson);

        //正在上课,直接进入教室
        if (waitTeachingLesson.isBlackListDevice()) {//处于设备黑名单中
            mTvClassTips.setText("设备异常，请使用其他设备");
            mBtnClass.setBackgroundResource(R.drawable.common_unenable_btn_bg_selector);

            Drawable drawableLeft = getResources().getDrawable(R.drawable.img_device_error);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would not appear.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTvClassTips.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            mBtnClass.setBackgroundResource(R.drawable.common_enable_btn_bg_selector);
            mTvClassTips.setCompoundDrawables(null, null, null, null);
            mTvClassTips.setText("正在上课中...");
        }
        mTvPreview.setVisibility(View.GONE);
        mTvClassTips.setTextColor(0xFFF32735);
        mTvClassTips.setVisibility(View.VISIBLE);

        mBtnClass.setText("进入教室");
        mBtnClass.setEnabled(true);
        mBtnClass.setVisibility(View.VISIBLE);

        mBtnClass.setOnClickListener(v -> {
            // Taps that ClickUtils.isFastDoubleClick flags within 3000 ms are dropped, so the
            // classroom is not entered twice.
            if (ClickUtils.isFastDoubleClick(v, 3000)) return;
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ?
                    "A_1_cpk_skz_zrjs" : "B_1_cpk_skz_zrjs");
            if (onBtnClickListener != null) {
                onBtnClickListener.onEnterClassClick(true);
            }
        });
    }

    //上课报告
    private void testReport() {
        HomeLesson.LessonBean testLesson = mHomeLesson.getTestLesson();
        if (testLesson == null) {
            return;
        }
        setTopView(testLesson);

        HomeLesson.TestLessonReportBean testLessonReport = mHomeLesson.getTestLessonReport();
        // The label is set for both branches. When the report is unavailable, the button turns
        // INVISIBLE and keeps its space in the layout. The tip falls back to the fixed 24-hour
        // notice only when no report bean exists.
        mBtnClass.setText("查看报告");
        if (testLessonReport != null && testLessonReport.isEnable()) {

            mTvClassTips.setText(testLessonReport.getReportText());

            mBtnClass.setEnabled(true);
            mBtnClass.setBackgroundResource(R.drawable.common_enable_btn_bg_selector);
            mBtnClass.setVisibility(View.VISIBLE);

        } else {
            mTvClassTips.setText(testLessonReport != null ? testLessonReport.getReportText() : "课程报告将在24小时后生成");
            mBtnClass.setEnabled(false);
            mBtnClass.setBackgroundResource(R.drawable.common_unenable_btn_bg_selector);
            mBtnClass.setVisibility(View.INVISIBLE);
        }

        mTvClassTips.setCompoundDrawables(null, null, null, null);
        mTvClassTips.setTextColor(0xFF303847);
        mTvClassTips.setVisibility(View.VISIBLE);
        mTvPreview.setVisibility(View.GONE);

        mBtnClass.setOnClickListener(v -> {
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ?
                    "A_1_zpkbg_wd_ckbg" : "B_1_zpkbg_wd_ckbg");
            if (onBtnClickListener != null) {
                onBtnClickListener.onReportClick();
            }
        });
    }

    protected void updateBottomViewAccordTime(HomeLesson.LessonBean waitTeachingLesson, long diffTime) {
        // 1200000 ms is the 20-minute line. Example: diffTime 1500000 (25 min) with a non-zero
        // preBtnState shows an enabled preview button. With preBtnState 0 it shows a grey
        // enter-class button that stays clickable but only opens the cannot-enter dialog. diffTime
        // 600000 (10 min) shows the enter-class action plus, if preBtnState is non-zero, the
        // separate preview link.
        if (diffTime > 1200000L) {//距开课超过20分钟时，按钮显示预习课件，或显示灰色的进入教室
            // The preview link is hidden first in each branch so a link shown by an earlier call
            // does not linger.
            mTvPreview.setVisibility(View.GONE);
            if (waitTeachingLesson.getPreBtnState() != 0) {
                mBtnClass.setText("预习课件");
                mBtnClass.setOnClickListener(v -> {
                    AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ?
                            "A_1_cpk_dskzt_20w_qyy" : "B_1_cpk_dskzt_20w_qyy");
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onPreviewClick(true);
                    }
                });
                mBtnClass.setBackgroundResource(R.drawable.common_enable_btn_bg_selector);
            } else {
                mBtnClass.setText("进入教室");
                mBtnClass.setOnClickListener(v -> showCouldNotEnterDialog());
                mBtnClass.setBackgroundResource(R.drawable.common_unenable_btn_bg_selector);
            }
            mBtnClass.setEnabled(true);
        } else {
            mTvPreview.setVisibility(View.GONE);
            if (waitTeachingLesson.getPreBtnState() != 0) {
                mTvPreview.setText("去预习");
                mTvPreview.setVisibility(View.VISIBLE);
                mTvPreview.setOnClickListener(v -> {
                    AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ?
                            "A_1_cpk_dskzt_20n_qlx" : "B_1_cpk_dskzt_20n_qlx");
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onPreviewClick(true);
                    }
                });
            }
            mBtnClass.setText("进入教室");
            mBtnClass.setOnClickListener(v -> {
                if (ClickUtils.isFastDoubleClick(v, 3000)) return;
                AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ?
                        "A_1_cpk_dskzt_20n_jjs" : "B_1_cpk_dskzt_20n_jjs");
                if (onBtnClickListener != null) {
                    onBtnClickListener.onEnterClassClick(true);
                }
            });
            mBtnClass.setEnabled(true);
            mBtnClass.setBackgroundResource(R.drawable.common_enable_btn_bg_selector);
        }

        mBtnClass.setVisibility(View.VISIBLE);

        // The blacklist check runs last, so its grey background and warning override whatever the
        // time branch chose. The listener set above stays attached.
        if (waitTeachingLesson.isBlackListDevice()) {//处于设备黑名单中
            mTvPreview.setVisibility(View.GONE);
            mBtnClass.setBackgroundResource(R.drawable.common_unenable_btn_bg_selector);
            mTvClassTips.setText("设备异常，请使用其他设备");
            mTvClassTips.setTextColor(0xFFF32735);
            mTvClassTips.setVisibility(View.VISIBLE);
            Drawable drawableLeft = getResources().getDrawable(R.drawable.img_device_error);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTvClassTips.setCompoundDrawables(drawableLeft, null, null, null);
        } else if (diffTime > 0) {
            mTvClassTips.setCompoundDrawables(null, null, null, null);
            mTvClassTips.setTextColor(0xFF303847);
            mTvClassTips.setText(TimeUtils.getRemindTime(diffTime));
            mTvClassTips.setVisibility(View.VISIBLE);
        } else {
            mTvClassTips.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void updateTimeTv(long diffTine) {
        if (mHomeLesson != null && mHomeLesson.getTestLesson() != null) {
            updateBottomViewAccordTime(mHomeLesson.getTestLesson(), diffTine);
        }
    }

    @Override
    protected void timeCountDownFinish() {
        mTvClassTips.setVisibility(View.INVISIBLE);
        mTvPreview.setVisibility(View.GONE);
    }

    //预约成功
    private void appointSuccess() {
        HomeLesson.AuditionInfoBean auditionInfo = mHomeLesson.getAuditionInfo();
        // Missing audition info leaves the card untouched, including which panel is visible.
        if (auditionInfo == null) {
            return;
        }

        mTipsLayout.setVisibility(View.VISIBLE);
        mClassLayout.setVisibility(View.GONE);

        mTvTipsTitle.setText(auditionInfo.getText());
        mTvTipsTitle.setTextColor(0xFFFF9F15);
        // Only a positive overall state hides the extra label and fills the content line.
        // Otherwise both keep their previous text and visibility.
        if (mHomeLesson.getState() > 0) {
            mTvTipsLabel1.setVisibility(View.GONE);
            mTvTipsContent.setText(auditionInfo.getSubText());
        }

        mTipsBtn.setText("联系课程顾问");
        mTipsBtn.setOnClickListener(v -> {
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ?
                    "A_1_cpk_yycg_lxgw" : "B_1_cpk_yycg_lxgw");
            callTel();
        });
    }

    //预约失败
    private void appointFailed() {
        HomeLesson.AuditionInfoBean auditionInfo = mHomeLesson.getAuditionInfo();
        if (auditionInfo == null) {
            return;
        }

        mTipsLayout.setVisibility(View.VISIBLE);
        mClassLayout.setVisibility(View.GONE);

        mTvTipsTitle.setText(auditionInfo.getText());
        mTvTipsTitle.setTextColor(0xFF303847);
        // Unlike appointSuccess, the content line and the hidden label are applied whatever the
        // overall state is.
        mTvTipsContent.setText(auditionInfo.getSubText());
        mTvTipsLabel1.setVisibility(View.GONE);

        mTipsBtn.setText("重新预约");
        mTipsBtn.setOnClickListener(v -> {
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ?
                    "A_1_cpk_pksb_ccyy" : "B_1_cpk_pksb_ccyy");
            if (onBtnClickListener != null) {
                onBtnClickListener.onAuditionClick();
            }
        });
    }
}
