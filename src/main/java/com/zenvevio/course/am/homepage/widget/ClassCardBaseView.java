/*
 * Abstract base for the home page lesson card. onFinishInflate binds the shared child views by id,
 * and subclasses fill them through setTopView and the button and dialog helpers. Countdown timing
 * works in two steps: initTimeDiff records the offset between the local and server clocks, then
 * getDiffTime uses that offset to find the time left before the lesson starts. A TimeCountDown
 * started by a subclass forwards every tick and its finish to the abstract updateTimeTv and
 * timeCountDownFinish hooks. mHomeLesson, the click listener, the timer and the clock offset are
 * the state that subclasses share.
 */
package com.zenvevio.course.am.homepage.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.HomeLesson;

public abstract class ClassCardBaseView extends LinearLayout {

    protected ConstraintLayout mClassLayout;
    protected ConstraintLayout mTipsLayout;
    protected CustomTextView mTvClassLabel1;
    /**
     * onFinishInflate does not bind this label, so it stays null unless a subclass assigns it;
     * setTopView checks for that.
     */
    protected CustomTextView mTvClassLabel2;
    protected TextView mTvClassTitle;
    protected TextView mTvClassTime;
    protected TextView mTvClassTips;
    protected Button mBtnClass;

    /**
     * Set by the subclass before any helper that reads it, such as callTel.
     */
    protected HomeLesson mHomeLesson;

    /**
     * May be null; callers check it before dispatching clicks.
     */
    protected OnBtnClickListener onBtnClickListener;
    protected TimeCountDown timeCountDown;

    //本地时间与服务器时间的差值
    protected long timeDiffLocalAndServer;
    //上一次服务器下发的当前时间
    protected long lastCurrentTime;


    public ClassCardBaseView(Context context) {
        super(context);
    }

    public ClassCardBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassCardBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding runs after inflation, so every helper below needs a layout that contains these
        // ids.
        mTipsLayout = findViewById(R.id.tips_layout);
        mClassLayout = findViewById(R.id.class_layout);
        mTvClassLabel1 = findViewById(R.id.class_label_1);
        mTvClassTitle = findViewById(R.id.class_title);
        mTvClassTime = findViewById(R.id.class_time);
        mTvClassTips = findViewById(R.id.class_tips);
        mBtnClass = findViewById(R.id.btn_test_class_right);
    }

    protected abstract void timeCountDownFinish();

    protected abstract void updateTimeTv(long millisUntilFinished);


    /**
     * Switches the card from the tips panel to the lesson panel, then fills in the subject label,
     * title and time range.
     */
    protected void setTopView(HomeLesson.LessonBean bean) {
        mTipsLayout.setVisibility(GONE);
        mClassLayout.setVisibility(VISIBLE);
        mTvClassLabel1.setText(bean.getSubjectText());

        if (!TextUtils.isEmpty(bean.getSubjectColor())) {
            try {
                // Color.parseColor throws on a malformed string; the empty catch leaves the label
                // with the colour it already had.
                int subjectColor = Color.parseColor(bean.getSubjectColor());
                mTvClassLabel1.setBorderAndTextColor(subjectColor, subjectColor);
            } catch (Exception e) {
            }
        }


        if (mTvClassLabel2 != null) {
            mTvClassLabel2.setText("测");
        }
        mTvClassTitle.setText(bean.getLessonTitle());
        mTvClassTime.setText(TimeUtils.getReviewCourseDate(bean.getStartTime(), bean.getEndTime()));
    }

    protected void callTel() {
        // Does nothing when there is no audition info or the seller mobile is null or empty.
        if (mHomeLesson != null && mHomeLesson.getAuditionInfo() != null) {
            if (mHomeLesson.getAuditionInfo().getSellerMobile() != null && mHomeLesson.getAuditionInfo().getSellerMobile().length() > 0) {
                // If the flag is set, the stored number is decrypted with the RSA public key
                // first; the resulting string is passed as both arguments of the mobile dialog.
                String tel = mHomeLesson.getAuditionInfo().isNeedRSASellerMobile() ? RSA.decryptByPublicKey(mHomeLesson.getAuditionInfo().getSellerMobile()) : mHomeLesson.getAuditionInfo().getSellerMobile();
                WithoutFoxDialog.showMobileDialog(getContext(), tel
                        , tel);
            }
        }

    }


    /**
     * Dialog with a title and only a right button, which dismisses it. Tapping outside also closes
     * it.
     */
    protected void showCouldNotEnterDialog() {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle.StyleBuilder()
                .setHasTitle(true)
                .setTitle("提示")
                .setHasLeftBtn(false)
                .setContentText("课前20分钟才可进入教室\n请耐心等待哦~")
                .setBtnRightColor(R.color.red_ef4c4f).setBtnRightText("知道了")
                .setGravity(Gravity.CENTER)
                .build();
        WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(getContext(),
                commonDialogStyle,
                new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {

                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        withoutFoxDialog.setCanceledOnTouchOutside(true);
        withoutFoxDialog.show();
    }



    /**
     * The offset is updated only for a positive server time that differs from the last one seen,
     * so passing the same payload again keeps the earlier offset. Example: local 1,000,500 and
     * server 1,000,000 give an offset of 500.
     */
    protected void initTimeDiff(HomeLesson.LessonBean lessonBean) {
        if (lessonBean != null) {
            if (lessonBean.getCurrentTime() > 0 && (lessonBean.getCurrentTime() != lastCurrentTime)) {
                lastCurrentTime = lessonBean.getCurrentTime();
                timeDiffLocalAndServer = System.currentTimeMillis() - lessonBean.getCurrentTime();
            }
        }
    }

    /**
     * Start time minus the estimated server now (local now minus the offset). Example: start
     * 1,600,000, local now 1,000,500, offset 500 gives 600,000 ms, which is 10 minutes. A null
     * lesson gives 0.
     */
    protected long getDiffTime(HomeLesson.LessonBean lessonBean) {
        long diffTime = 0;
        if (lessonBean != null) {
            diffTime = lessonBean.getStartTime() - System.currentTimeMillis() + timeDiffLocalAndServer;
        }
        return diffTime;
    }

    /**
     * Adapts CountDownTimer to the subclass hooks; the creator chooses the duration and the tick
     * interval.
     */
    protected class TimeCountDown extends CountDownTimer {

        public TimeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateTimeTv(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            timeCountDownFinish();
        }
    }

    public interface OnBtnClickListener {
        /**
         * isFromPoint is chosen by the caller; NormalClassCardView always passes false.
         */
        void onPreviewClick(boolean isFromPoint);

        void onEnterClassClick(boolean isFromPoint);

        void onTeacherIntroduceClick();

        void onHomeworkClick();

        void onReportClick();

        void onAuditionClick();

        void onReplayClick();

        void onGiftClick();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

}
