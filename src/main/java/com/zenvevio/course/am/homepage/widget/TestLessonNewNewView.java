/*
 * Draws a home-page card for a trial lesson from a HomeLesson. Based on the lesson's test state it
 * shows a booking-result panel, a missed-lesson panel or a course panel with a step row (preview,
 * class, homework, review). show() is the entry point: it stores the lesson, updates the
 * device-to-server clock offset, binds child views on first use, hides every panel and then builds
 * the one the state selects. The course panel works out a layout state from 1 to 4, places the
 * step icons with ConstraintSet biases, and then lets changeCourseViewBack highlight the current
 * step and swap the card background; the courseState and stepNew fields carry this between calls.
 * While the view is attached in state 1, a CountDownTimer refreshes the hint every second, and
 * clicks are passed to a ClassCardBaseView.OnBtnClickListener.
 */
package com.zenvevio.course.am.homepage.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.homepage.bean.HomeLesson;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Child views are looked up by id only when first needed, so this layout must already contain them
 * as children before show() runs; a missing id would leave a null field that later calls
 * dereference.
 */
public class TestLessonNewNewView extends ConstraintLayout {

    /**
     * May stay null; each click path checks it before calling, and onCourseClick does nothing at
     * all without it.
     */
    protected ClassCardBaseView.OnBtnClickListener onBtnClickListener;

    /**
     * Alpha for step icons the lesson has not reached; changeCourseViewBack dims all four to this
     * value and then sets the reached ones back to 1.
     */
    private final float unChoiceAlpha = 0.4f;
    /**
     * Horizontal biases for two step icons, placed symmetrically about the centre (0.5 - 0.275 and
     * 0.5 + 0.275).
     */
    private final float[] stateBias_2 = new float[]{0.225f, 0.775f};
    /**
     * Three positions on a 50-unit scale with equal gaps of 16.5 (8.5, 25, 41.5), so the middle
     * icon sits at bias 0.5.
     */
    private final float[] stateBias_3 = new float[]{8.5f / 50, 25f / 50, 41.5f / 50};
    /**
     * Four positions on a 50-unit scale with equal gaps of 13.5 (5, 18.25, 31.75, 45).
     */
    private final float[] stateBias_4 = new float[]{5f / 50, 18.25f / 50, 31.75f / 50, 45f / 50};

    /**
     * Each group toggles a whole panel at once; show() sets all three to GONE before it picks the
     * one to display.
     */
    private Group groupBlack, groupBefore, groupMiss;

    private TextView tvBeforeNote, tvBeforeDes;
    private Button btBefore;

    private TextView tvCourseTitle, tvCourseType, tvCourseTeacher, tvCourseTeacherTime, tvCourseDes, tvPreview, tvReplay, tvHomework, tvCourse;
    private ImageView ivPreview, ivReplay, ivHomework, ivCourse, ivPreviewOk, ivCourseOk, ivReplayOk, ivHomeworkOk;
    private ImageView ivArrowPreCourse, ivArrowCourseReview, ivArrowCourseHomework, ivArrowHomeworkReview;
    private Button btCourse;

    private CustomTextView classLabel1;

    private ImageView ivCourseTeacher, ivCourseGift;
    private View viewBack;
    /**
     * Created in onAttachedToWindow, cancelled before it is replaced and again on detach, so two
     * timers cannot update the same views.
     */
    private CountDownTimer timeCountDown;
    /**
     * Server timestamp that timeDiffLocalAndServer was last computed from; initTimeDiff compares
     * against it to skip recomputing for a timestamp it has already seen.
     */
    private long lastCurrentTime;
    /**
     * Positive when the device clock runs ahead of the server; getDiffTime adds it back so
     * countdowns follow server time.
     */
    private long timeDiffLocalAndServer;//本地偏移时间
    private CustomTextView tvReport;

    /**
     * Built on the first call to showGiftPopWindows and reused afterwards.
     */
    private CustomPopWindow popWindow;
    /**
     * Holds the most recently posted auto-dismiss runnable so onDetachedFromWindow can remove it.
     */
    private Runnable action;

    /**
     * Layout state 1 to 4 saved by showCourseState; changeCourseViewBack reads it to pick the
     * background, so showCourseState has to run first.
     */
    private int courseState;
    /**
     * Highlighted step (0 preview, 1 class, 2 homework, 3 review), or -1 before any step is drawn;
     * it also changes the preview label in checkOkState.
     */
    private int stepNew = -1;

    /**
     * Resolved in initViewAndClick; until then they are 0, which is why show() binds views before
     * it draws anything.
     */
    private int textColorGray, textColorBlack, textColorOrange;

    protected HomeLesson mHomeLesson;

    public TestLessonNewNewView(Context context) {
        super(context);
    }

    public TestLessonNewNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestLessonNewNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBtnClickListener(ClassCardBaseView.OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * 初始化布局信息
     */
    public void initViewAndClick() {
        // A non-null groupBlack means the views are already bound, so repeated calls return at
        // once.
        if (groupBlack != null) {
            return;
        }

        groupBlack = findViewById(R.id.group_black);
        groupBefore = findViewById(R.id.group_before);
        groupMiss = findViewById(R.id.group_miss);
        viewBack = findViewById(R.id.view_back);

        textColorGray = getResources().getColor(R.color.color_FF999999);
        textColorBlack = getResources().getColor(R.color.black_333);
        textColorOrange = getResources().getColor(R.color.color_FFFF871F);
    }

    protected void callTel() {
        // Does nothing unless the seller mobile string is present and non-empty.
        if (mHomeLesson != null
                && mHomeLesson.getAuditionInfo() != null
                && mHomeLesson.getAuditionInfo().getSellerMobile() != null
                && mHomeLesson.getAuditionInfo().getSellerMobile().length() > 0) {
            // If the audition info flags the number as encrypted, it goes through
            // RSA.decryptByPublicKey; otherwise the stored string is shown as is.
            String phone = mHomeLesson.getAuditionInfo().isNeedRSASellerMobile() ?
                    RSA.decryptByPublicKey(mHomeLesson.getAuditionInfo().getSellerMobile()) :
                    mHomeLesson.getAuditionInfo().getSellerMobile();

            // The same phone string is passed as both the number argument and the text argument.
            WithoutFoxDialog.showMobileDialog(getContext(), phone, phone);
        }
    }

    public void show(HomeLesson homeLesson) {

        // A null lesson hides the card and keeps the previous mHomeLesson, so later clicks and
        // timers still see the old data.
        if (homeLesson == null) {
            setVisibility(View.GONE);
            return;
        }

        mHomeLesson = homeLesson;

        // Runs before any branch below calls getDiffTime, so the countdown text uses the latest
        // server offset.
        initTimeDiff(mHomeLesson.getTestLesson());

        if (groupBlack == null) {
            initViewAndClick();
        }

        // Resets every panel before the switch, so changing from one state to another never leaves
        // the old panel showing; hideCourse returns early if the course views were never bound.
        groupBlack.setVisibility(View.GONE);
        groupBefore.setVisibility(View.GONE);
        groupMiss.setVisibility(View.GONE);
        hideCourse();
        setVisibility(View.VISIBLE);

        // States 1 to 3 build the course panel, 5 and 10 the booking-success panel, 6 the
        // booking-failure panel and 9 the missed-lesson panel; any other value hides the card.
        switch (mHomeLesson.getTestState()) {
            case 1://已预约
            case 2://课程进行中
            case 3://课程已结束
                initCourse();
                showCourse();
                break;
            case 5://预约中
            case 10://预约成功
                initAppintedSuccess();
                break;
            case 6://预约失败
                initAppintedFail();
                break;
            case 9://课程未到
                // Uses the failure background at a height of 185 dp for the missed-lesson panel.
                changeViewBack(R.drawable.home_lesson_test_card_fail, 185);

                // The listener is set again on every show() in this state, replacing the previous
                // one; a tap both opens the phone dialog and logs the event.
                findViewById(R.id.bt_lesson_test_miss).setOnClickListener(v -> {
                    callTel();

                    AgentConstant.onEvent("click_newhome_newyuyue_absent_telCC");
                });
                groupMiss.setVisibility(View.VISIBLE);
                break;
            default:
                setVisibility(View.GONE);
                break;
        }

        postInvalidate();
    }

    /**
     * 显示课程信息及当前阶段的提示和按钮
     */
    private void showCourse() {
        // show() has already made the card visible, so a missing lesson has to hide it again here.
        HomeLesson.LessonBean lessonBean = mHomeLesson.getTestLesson();

        if (lessonBean == null) {
            setVisibility(View.GONE);
            return;
        }

        tvCourseTitle.setVisibility(View.VISIBLE);
        tvCourseType.setVisibility(View.VISIBLE);

        tvCourseTeacher.setVisibility(View.VISIBLE);
        ivCourseTeacher.setVisibility(View.VISIBLE);
        tvCourseTeacherTime.setVisibility(View.VISIBLE);
        tvCourseDes.setVisibility(View.VISIBLE);

        classLabel1.setVisibility(View.VISIBLE);
        classLabel1.setText(lessonBean.getSubjectText());
        if (!TextUtils.isEmpty(lessonBean.getSubjectColor())) {
            // Color.parseColor throws on a string it cannot parse; the exception is swallowed and
            // the label keeps its earlier colours.
            try {
                int color = Color.parseColor(lessonBean.getSubjectColor());
                classLabel1.setBorderAndTextColor(color, color);
            }catch (Exception e){

            }
        }

        // Course mode 2 selects the 1V2 label; every other mode uses the plain label.
        if (lessonBean.getCourseMode() == 2) {
            tvCourseType.setText("测1V2");
        } else {
            tvCourseType.setText("测");
        }
        tvCourseTitle.setText(lessonBean.getLessonTitle());
        tvCourseTeacher.setText(lessonBean.getTeacherName() + " ");
        // The start date is formatted as MM/dd with the device's default time zone, then followed
        // by the time range that TimeUtils builds from the start and end times.
        tvCourseTeacherTime.setText("  l  " + new SimpleDateFormat("MM/dd").format(new Date(lessonBean.getStartTime()))
                + " " + TimeUtils.getReviewCourseDate(lessonBean.getStartTime(), lessonBean.getEndTime()));

        // Only lessons with teacher detail keep the teacher name black and clickable with its
        // icon; otherwise the name is grey and disabled.
        if (HasTeacherIntroduce()) {
            ivCourseTeacher.setVisibility(VISIBLE);
            tvCourseTeacher.setTextColor(textColorBlack);
            tvCourseTeacher.setEnabled(true);
        } else {
            tvCourseTeacher.setTextColor(textColorGray);
            ivCourseTeacher.setVisibility(GONE);
            tvCourseTeacher.setEnabled(false);
        }

        // Any positive preBtnState counts as having a preview step.
        boolean hasPre = lessonBean.getPreBtnState() > 0;
        boolean hasHomework = hasHomework();
        // Maps the two flags to a layout: no preview and no homework give 1, preview only gives 2,
        // homework only gives 3, both give 4. For example, preBtnState 2 with homeworkState 1
        // gives 4.
        int courseState = hasPre ? (hasHomework ? 4 : 2) : (hasHomework ? 3 : 1);

        // Must come before every changeCourseViewBack call below, because those calls pick
        // backgrounds from the courseState stored here.
        showCourseState(courseState);

        if (isShowCourseGift()) {
            ivCourseGift.setVisibility(VISIBLE);

            if (!AppConstants.isShowHomeGift) {
                showGiftPopWindows();
                AppConstants.isShowHomeGift = true;
            }

            if (3 == mHomeLesson.getTestState()) {
                playGiftAnimator();
            }
        } else {
            ivCourseGift.setVisibility(GONE);
        }

        switch (mHomeLesson.getTestState()) {
            case 1://已预约
                // Milliseconds until the start time, adjusted to server time; 20 * 60 * 1000 =
                // 1,200,000 ms is the cut-off between the preview prompt and the countdown.
                long diff = getDiffTime(lessonBean);
                if (diff > 20 * 60 * 1000) {//距离上课时间大于20分钟
                    int preState = lessonBean.getPreBtnState();
                    btCourse.setVisibility(View.VISIBLE);
                    // preState 1, 2 and 3 show the preview prompts with step 0 highlighted; any
                    // other value is treated as having no preview and shows the countdown with the
                    // class step highlighted.
                    if (preState == 1) {
                        tvCourseDes.setText("提前预习上课要轻松哦");
                        btCourse.setText("去预习");

                        changeCourseViewBack(0);
                    } else if (preState == 2) {
                        tvCourseDes.setText("预习还未完成哦");
                        btCourse.setText("继续预习");

                        changeCourseViewBack(0);
                    } else if (preState == 3) {
                        tvCourseDes.setText("已完成预习");
                        btCourse.setText("再次预习");

                        changeCourseViewBack(0);
                    } else {//无预习
                        tvCourseDes.setText(getRemindTime(diff));
                        btCourse.setText("进入教室");

                        changeCourseViewBack(1);
                        btCourse.setVisibility(View.INVISIBLE);
                    }
                } else if (diff < 0) {
                    changeCourseViewBack(1);

                    tvCourseDes.setText("课程即将开始");
                    btCourse.setText("进入教室");
                    btCourse.setVisibility(View.VISIBLE);
                } else {//距离上课时间小于20分钟
                    changeCourseViewBack(1);

                    tvCourseDes.setText(getRemindTime(diff));
                    btCourse.setText("进入教室");
                }

                // This check runs after the branches above and sets the final button visibility
                // for both outcomes, overriding what those branches set.
                if (lessonBean.isBlackListDevice()) {
                    btCourse.setVisibility(View.INVISIBLE);
                    groupBlack.setVisibility(View.VISIBLE);
                    AgentConstant.onEvent("view_newhome_newyuyue_classin_blackdevice");
                } else {
                    btCourse.setVisibility(View.VISIBLE);
                    groupBlack.setVisibility(View.GONE);
                }

                break;
            case 2://课程进行中

                changeCourseViewBack(1);

                tvCourseDes.setText("课程进行中…");
                btCourse.setText("进入教室");
                btCourse.setVisibility(View.VISIBLE);

                if (lessonBean.isBlackListDevice()) {
                    btCourse.setVisibility(View.INVISIBLE);
                    groupBlack.setVisibility(View.VISIBLE);
                    AgentConstant.onEvent("view_newhome_newyuyue_classin_blackdevice");
                } else {
                    btCourse.setVisibility(View.VISIBLE);
                    groupBlack.setVisibility(View.GONE);
                }
                break;
            case 3://课程已结束
                // Homework state 4 means not yet set, 2 or 3 means done, and any other non-zero
                // value means pending, as the helper methods below define.
                if (hasHomework()) {//有作业
                    if (isHomeworkNotCreate()) {//作业布置中
                        changeCourseViewBack(2);

                        tvCourseDes.setText("老师正在布置作业…");

                        // While homework is being set, the main button becomes the report button
                        // only if an enabled report exists.
                        if (mHomeLesson.getTestLessonReport() != null
                                && mHomeLesson.getTestLessonReport().isEnable()) {
                            btCourse.setVisibility(VISIBLE);
                            btCourse.setText("课程报告");
                        } else {
                            btCourse.setVisibility(INVISIBLE);
                        }

                    } else if (!isHomeworkDone()) {//作业未完成
                        changeCourseViewBack(2);

                        tvCourseDes.setText("");
                        btCourse.setText("做作业");
                        btCourse.setVisibility(View.VISIBLE);

                        if (mHomeLesson.getTestLessonReport() != null
                                && mHomeLesson.getTestLessonReport().isEnable()) {
                            // When homework is pending the main button is taken by homework, so an
                            // enabled report is offered through the separate tvReport link.
                            tvReport.setVisibility(VISIBLE);
                        } else {
                            tvReport.setVisibility(GONE);
                        }
                    } else {//作业已完成
                        changeCourseViewBack(3);

                        // A client state of 3 is read as the replay being available; any other
                        // value shows the generating text.
                        if (mHomeLesson.getTestLesson().getClientState() != 3) {//老师回放正在生成中
                            tvCourseDes.setText("课程回放正在生成中…");
                            btCourse.setVisibility(View.INVISIBLE);
                            // The replay is not ready, so tvReport is hidden and an enabled report
                            // is shown on the main button instead.
                            tvReport.setVisibility(GONE);

                            if (mHomeLesson.getTestLessonReport() != null
                                    && mHomeLesson.getTestLessonReport().isEnable()) {
                                btCourse.setVisibility(VISIBLE);
                                btCourse.setText("课程报告");
                            } else {
                                btCourse.setVisibility(INVISIBLE);
                            }

                        } else {
                            tvCourseDes.setText("");
                            btCourse.setText("课程回放");
                            btCourse.setVisibility(View.VISIBLE);

                            if (mHomeLesson.getTestLessonReport() != null
                                    && mHomeLesson.getTestLessonReport().isEnable()) {
                                tvReport.setVisibility(VISIBLE);
                            } else {
                                tvReport.setVisibility(GONE);
                            }
                        }
                    }
                } else {//无作业
                    if (mHomeLesson.getTestLessonReport() != null
                            && mHomeLesson.getTestLessonReport().isEnable()) {//已发报告
                        // Without homework, an enabled but unread report takes priority over the
                        // replay on the main button.
                        if (mHomeLesson.getTestLessonReport().isEnable()
                                && !mHomeLesson.getTestLessonReport().isViewed()) {//课程报告未读，优先显示
                            changeCourseViewBack(1);

                            tvCourseDes.setText("");
                            btCourse.setText("课程报告");
                            btCourse.setVisibility(View.VISIBLE);
                        } else if (mHomeLesson.getTestLesson().getClientState() != 3) {//老师回放未生成，显示正在生成中
                            changeCourseViewBack(3);

                            tvCourseDes.setText("课程回放正在生成中…");
                            btCourse.setVisibility(View.INVISIBLE);
                        } else {
                            changeCourseViewBack(3);

                            tvCourseDes.setText("");
                            btCourse.setText("课程回放");
                            btCourse.setVisibility(View.VISIBLE);
                        }
                    } else {//未发报告，显示发放中(老师回放可观看，也显示此)
                        // With no enabled report the card shows the planning text and no button,
                        // whatever the replay state is.
                        tvCourseDes.setText("正在定制你的专属课程规划…");
                        btCourse.setVisibility(View.INVISIBLE);

                        changeCourseViewBack(1);
                    }
                }

            default://其他情况
                break;
        }

        // Runs after the step row and highlight are set, because it reads the icon visibility from
        // showCourseState and stepNew from changeCourseViewBack, and sets completed steps back to
        // full alpha.
        checkOkState();
    }

    private boolean playGiftAnimator() {
        // Returns false without animating when the gift icon is unbound or not visible.
        if (ivCourseGift == null || ivCourseGift.getVisibility() != VISIBLE) {
            return false;
        }

        // Nine rotation keyframes spread evenly over 1000 ms, so the icon swings through ±30° with
        // 125 ms between keyframes, and plays once.
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(ivCourseGift, "rotation", 0f, 30f, 0, -30f, 0f, 30f, 0f, -30f, 0f);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(0);
        objectAnimator.start();

        return true;
    }

    private void showGiftPopWindows() {
        // Bails out before touching the gift icon; the popup is only shown while that icon is
        // visible, including when the class icon is tapped.
        if (getContext() == null) {
            return;
        }
        if (ivCourseGift == null || ivCourseGift.getVisibility() != VISIBLE) {
            return;
        }

        // The popup and its text view are built once with a transparent background and
        // outside-touch dismissal, and the instance is reused on later calls.
        if (popWindow == null) {
            TextView view = new TextView(getContext());
            view.setBackgroundResource(R.drawable.home_gift_info_pop);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setText("完成课程领取掌门独家资料");
            view.setPadding(0, ScreenUtils.dp2px(getContext(), 2), 0, ScreenUtils.dp2px(getContext(), 4));

            popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(view)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundColor(R.color.full_transparent)
                    .setBgDarkAlpha(1.0f)
                    .setFocusable(false)
                    .enableBackgroundDark(true)
                    .enableOutsideTouchableDissmiss(true)
                    .create();
        }

        // Offsets of -134 dp horizontally and -58 dp vertically are given to the drop-down call
        // with the gift icon as anchor.
        popWindow.showAsDropDown(ivCourseGift
                , -ScreenUtils.dp2px(getContext(), 134f)
                , -ScreenUtils.dp2px(getContext(), 58f));

        // Dismisses the popup after 6000 ms if it is still showing; the runnable is stored in
        // action so detaching can remove it.
        this.postDelayed(action = () -> {
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
        }, 6000);
    }

    /**
     * 检查完成ok显示状态
     */
    private void checkOkState() {
        HomeLesson.LessonBean testLesson = mHomeLesson.getTestLesson();
        // Without lesson data the badges and labels are left unchanged.
        if (testLesson == null) {
            return;
        }

        // Clears all four completion badges first; only steps whose icon showCourseState made
        // visible get a label and possibly a badge.
        ivPreviewOk.setVisibility(View.GONE);
        ivCourseOk.setVisibility(View.GONE);
        ivHomeworkOk.setVisibility(View.GONE);
        ivReplayOk.setVisibility(View.GONE);

        if (ivPreview.getVisibility() == View.VISIBLE) {
            // preBtnState 3 marks the preview as done.
            if (testLesson.getPreBtnState() == 3) {
                ivPreviewOk.setVisibility(View.VISIBLE);
                tvPreview.setText("已预习");
                ivPreview.setAlpha(1f);
            } else {
                // A highlighted step of 1 or more means the lesson has moved past the preview, so
                // an unfinished preview reads as not done rather than as a prompt; for example, a
                // class highlight (stepNew 1) gives "未预习".
                if (stepNew > 0) {
                    tvPreview.setText("未预习");
                } else {
                    tvPreview.setText("预习");
                }
            }
        }

        if (ivCourse.getVisibility() == View.VISIBLE) {
            // Only test state 3 marks the class step as attended.
            if (mHomeLesson.getTestState() == 3) {
                ivCourseOk.setVisibility(View.VISIBLE);
                tvCourse.setText("已上课");
                ivCourse.setAlpha(1f);
            } else {
                tvCourse.setText("上课");
            }
        }

        if (ivHomework.getVisibility() == View.VISIBLE) {
            if (isHomeworkDone()) {
                ivHomeworkOk.setVisibility(View.VISIBLE);
                tvHomework.setText("已做作业");
                ivHomework.setAlpha(1f);
            } else {
                tvHomework.setText("作业");
            }
        }

        if (ivReplay.getVisibility() == View.VISIBLE) {
            // isReplayDone returns true when no lesson is loaded, so the badge shows in that case.
            if (isReplayDone()) {
                ivReplayOk.setVisibility(View.VISIBLE);
                tvReplay.setText("已复习");
                ivReplay.setAlpha(1f);
            } else {
                tvReplay.setText("复习");
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // mHomeLesson is only set by show(); attaching this view before show() has run returns
        // here without starting a countdown.
        if (mHomeLesson == null) {
            return;
        }
        HomeLesson.LessonBean lessonBean = mHomeLesson.getTestLesson();
        // The countdown only applies before class (state 1) and needs the lesson for its start
        // time.
        if (lessonBean == null
                || mHomeLesson.getTestState() != 1) {
            return;
        }

        // The time until start, adjusted to server time, becomes the timer's total length; it
        // ticks every 1000 ms.
        long diff = getDiffTime(lessonBean);
        // Devices on the blacklist get no timer, so their card stays as showCourse drew it.
        if (!lessonBean.isBlackListDevice()) {
            // Cancels any earlier timer so reattaching does not leave two timers updating the same
            // views.
            if (timeCountDown != null) {
                timeCountDown.cancel();
            }
            timeCountDown = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mHomeLesson != null && mHomeLesson.getTestLesson() != null) {
                        updateBottomViewAccordTime(mHomeLesson.getTestLesson(), millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    if (mHomeLesson != null && mHomeLesson.getTestLesson() != null) {
                        // Moves the model to state 2 in memory, so a later onCourseClick or show()
                        // with this object treats the class as in progress.
                        mHomeLesson.setTestState(2);

                        changeCourseViewBack(1);
                        tvCourseDes.setText("课程即将开始");
                        btCourse.setText("进入教室");
                        if (mHomeLesson.getTestLesson().isBlackListDevice()) {
                            btCourse.setVisibility(View.INVISIBLE);
                            groupBlack.setVisibility(View.VISIBLE);
                        } else {
                            btCourse.setVisibility(View.VISIBLE);
                            groupBlack.setVisibility(View.GONE);
                        }
                    }
                }
            };
            timeCountDown.start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the countdown so it does not update views after the view leaves the window.
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }

        // Removes the pending popup dismissal posted by showGiftPopWindows.
        removeCallbacks(action);
    }

    /**
     * 根据带过来的时间差，更新提示/按钮
     */
    private void updateBottomViewAccordTime(HomeLesson.LessonBean lessonBean, long millisUntilFinished) {
        // Above 20 minutes only preState 0 is refreshed with the countdown; preview states keep
        // the prompt and button that showCourse set.
        if (millisUntilFinished > 20 * 60 * 1000) {
            //距离上课时间大于20分钟
            int preState = lessonBean.getPreBtnState();

            btCourse.setVisibility(View.VISIBLE);

            if (preState == 0) {
                tvCourseDes.setText(getRemindTime(millisUntilFinished));
                btCourse.setText("进入教室");

                // The checked variant skips redrawing once step 1 is already highlighted, so each
                // tick only updates the text.
                changeCourseViewBackWithCheck(1);

                btCourse.setVisibility(View.INVISIBLE);
            }
        } else {
            //距离上课时间小于20分钟

            changeCourseViewBackWithCheck(1);

            tvCourseDes.setText(getRemindTime(millisUntilFinished));
            btCourse.setText("进入教室");
            btCourse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化预约失败ui
     */
    private void initAppintedFail() {
        // The failure panel uses the booking background at 116 dp, shorter than the 129 dp success
        // panel.
        changeViewBack(R.drawable.home_lesson_test_card_before, 116);

        groupBefore.setVisibility(View.VISIBLE);
        initGroupBefore();

        tvBeforeNote.setText("排课失败");
        tvBeforeDes.setText("抱歉网络出现异常，请重新预约");
        btBefore.setText("重新预约");
    }

    private void changeCourseViewBackWithCheck(int step) {
        // Repeating the current step is a no-op, which keeps per-second timer ticks from resetting
        // alphas, arrows and layout params.
        if (stepNew == step) {
            return;
        }

        changeCourseViewBack(step);
    }

    private void changeCourseViewBack(int step) {
        // Recorded before drawing, so checkOkState and the checked variant see the new step.
        this.stepNew = step;

        // Resets every icon, arrow and label to the unreached look; the branch below then
        // re-highlights the steps up to the chosen one.
        ivPreview.setAlpha(unChoiceAlpha);
        ivCourse.setAlpha(unChoiceAlpha);
        ivHomework.setAlpha(unChoiceAlpha);
        ivReplay.setAlpha(unChoiceAlpha);

        ivArrowPreCourse.setImageResource(R.drawable.home_lesson_test_arrow_gray);
        ivArrowCourseReview.setImageResource(R.drawable.home_lesson_test_arrow_gray);
        ivArrowCourseHomework.setImageResource(R.drawable.home_lesson_test_arrow_gray);
        ivArrowHomeworkReview.setImageResource(R.drawable.home_lesson_test_arrow_gray);

        tvPreview.setTextColor(textColorGray);
        tvCourse.setTextColor(textColorGray);
        tvHomework.setTextColor(textColorGray);
        tvReplay.setTextColor(textColorGray);

        // Default background, kept when no branch replaces it; for example, courseState 3 at step
        // 1 keeps this resource.
        int backRes = R.drawable.home_lesson_test_card_3_1;

        // Step 0 is only reached when a preview exists, so courseState is 2 or 4 here: 2 keeps the
        // default background and 4 switches to its own.
        if (step == 0) {//去预习
            ivPreview.setAlpha(1f);
            tvPreview.setTextColor(textColorOrange);
            if (courseState == 4) {
                backRes = R.drawable.home_lesson_test_card_4_1;
            }
            changeViewBack(backRes, 167);
        } else if (step == 1) {//进入上课
            ivPreview.setAlpha(1f);
            ivCourse.setAlpha(1f);
            tvCourse.setTextColor(textColorOrange);

            if (courseState == 4) {
                backRes = R.drawable.home_lesson_test_card_4_2;
                changeViewBack(backRes, 167);
                ivArrowPreCourse.setImageResource(R.drawable.home_lesson_test_arrow_orage);
            } else if (courseState == 3) {

                changeViewBack(backRes, 167);
            } else if (courseState == 2) {
                backRes = R.drawable.home_lesson_test_card_3_2;
                changeViewBack(backRes, 167);
                ivArrowPreCourse.setImageResource(R.drawable.home_lesson_test_arrow_orage);
            } else if (courseState == 1) {
                backRes = R.drawable.home_lesson_test_card_2_1;
                changeViewBack(backRes, 167);
            }

        } else if (step == 2) {//做作业

            ivPreview.setAlpha(1f);
            ivCourse.setAlpha(1f);
            ivHomework.setAlpha(1f);
            tvHomework.setTextColor(textColorOrange);

            if (courseState == 4) {
                backRes = R.drawable.home_lesson_test_card_4_3;
                changeViewBack(backRes, 167);
                ivArrowPreCourse.setImageResource(R.drawable.home_lesson_test_arrow_orage);
                ivArrowCourseHomework.setImageResource(R.drawable.home_lesson_test_arrow_orage);
            } else if (courseState == 3) {
                backRes = R.drawable.home_lesson_test_card_3_2;
                changeViewBack(backRes, 167);
                ivArrowCourseHomework.setImageResource(R.drawable.home_lesson_test_arrow_orage);
            }
        } else if (step == 3) {//课程回顾

            ivPreview.setAlpha(1f);
            ivCourse.setAlpha(1f);
            ivHomework.setAlpha(1f);
            ivReplay.setAlpha(1f);
            tvReplay.setTextColor(textColorOrange);

            if (courseState == 4) {
                backRes = R.drawable.home_lesson_test_card_4_4;
                changeViewBack(backRes, 167);
                ivArrowPreCourse.setImageResource(R.drawable.home_lesson_test_arrow_orage);
                ivArrowCourseHomework.setImageResource(R.drawable.home_lesson_test_arrow_orage);
                ivArrowHomeworkReview.setImageResource(R.drawable.home_lesson_test_arrow_orage);
            } else if (courseState == 3) {
                backRes = R.drawable.home_lesson_test_card_3_3;
                changeViewBack(backRes, 167);
                ivArrowCourseHomework.setImageResource(R.drawable.home_lesson_test_arrow_orage);
                ivArrowHomeworkReview.setImageResource(R.drawable.home_lesson_test_arrow_orage);
            } else if (courseState == 2) {
                backRes = R.drawable.home_lesson_test_card_3_3;
                changeViewBack(backRes, 167);
                ivArrowPreCourse.setImageResource(R.drawable.home_lesson_test_arrow_orage);
                ivArrowCourseReview.setImageResource(R.drawable.home_lesson_test_arrow_orage);
            } else if (courseState == 1) {
                backRes = R.drawable.home_lesson_test_card_2_2;
                changeViewBack(backRes, 167);
                ivArrowCourseReview.setImageResource(R.drawable.home_lesson_test_arrow_orage);
            }
        }
    }

    private void changeViewBack(int backRes, int heightDp) {
        // The background is set on every call; the height is only changed when its pixel value
        // differs.
        viewBack.setBackgroundResource(backRes);

        ViewGroup.LayoutParams params = viewBack.getLayoutParams();
        // Heights are given in dp and compared after conversion to pixels, so an unchanged height
        // skips setLayoutParams and the layout pass it triggers.
        if (params.height == ScreenUtils.dp2px(heightDp)) {
            return;
        }

        params.height = ScreenUtils.dp2px(heightDp);
        viewBack.setLayoutParams(params);
    }

    /**
     * 初始化预约成功ui
     */
    private void initAppintedSuccess() {
        // The success panel takes its note text from the audition info and the booking background
        // at 129 dp.
        changeViewBack(R.drawable.home_lesson_test_card_before, 129);

        groupBefore.setVisibility(View.VISIBLE);
        initGroupBefore();

        tvBeforeNote.setText(mHomeLesson.getAuditionInfo().getText());
        tvBeforeDes.setText("稍后课程老师将会与你取得联系");
        btBefore.setText("联系课程顾问");
    }

    /**
     * 初始化试听预约
     */
    private void initGroupBefore() {

        // tvBeforeNote is the last field bound below, so a non-null value means the booking-panel
        // views and click handler are already in place.
        if (tvBeforeNote != null) {
            return;
        }

        btBefore = findViewById(R.id.bt_lesson_test_before);
        btBefore.setOnClickListener(v -> {
            // The button's action is chosen from the state at click time: state 6 (booking failed)
            // asks the listener to book again, and any other state opens the call dialog.
            if (mHomeLesson.getTestState() == 6) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onAuditionClick();
                }
            } else {
                AgentConstant.onEvent("click_newhome_newyuyue_telCC");
                callTel();
            }
        });

        tvBeforeNote = findViewById(R.id.tv_lesson_test_before_note);
        tvBeforeDes = findViewById(R.id.tv_lesson_test_before_des);
    }

    /**
     * 初始化上课信息界面
     */
    private void initCourse() {
        // Binds the course views and click handlers once; tvCourseTitle is the first field set, so
        // a non-null value means this already ran.
        if (tvCourseTitle != null) {
            return;
        }

        tvCourseTitle = findViewById(R.id.tv_lesson_test_course_title);
        tvCourseType = findViewById(R.id.class_label_2);
        tvCourseTeacher = findViewById(R.id.tv_lesson_test_course_teacher);
        ivCourseTeacher = findViewById(R.id.iv_lesson_test_course_teacher);

        tvCourseTeacherTime = findViewById(R.id.tv_lesson_test_course_teacher_time);
        tvCourseTeacher.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onTeacherIntroduceClick();
            }
        });

        tvCourseDes = findViewById(R.id.tv_lesson_test_course_des);

        tvPreview = findViewById(R.id.tv_lesson_test_preview);
        tvCourse = findViewById(R.id.tv_lesson_test_course);
        tvReplay = findViewById(R.id.tv_lesson_test_replay);
        tvHomework = findViewById(R.id.tv_lesson_test_homework);

        classLabel1 = findViewById(R.id.class_label_1);

        btCourse = findViewById(R.id.bt_lesson_test_course);
        // The main button runs onCourseClick, which repeats the branching of showCourse so the
        // action matches the label on the button.
        btCourse.setOnClickListener(v -> {
            onCourseClick();
        });

        tvReport = findViewById(R.id.tv_report);
        tvReport.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onReportClick();
            }
        });

        ivPreview = findViewById(R.id.iv_lesson_test_preview);
        ivCourse = findViewById(R.id.iv_lesson_test_course);
        // Tapping the class icon tries to show the gift popup, which does nothing unless the gift
        // icon is visible.
        ivCourse.setOnClickListener(view -> showGiftPopWindows());

        ivCourseGift = findViewById(R.id.iv_lesson_test_course_gift);
        ivCourseGift.setOnClickListener(view -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onGiftClick();
            }
        });

        ivReplay = findViewById(R.id.iv_lesson_test_replay);
        ivHomework = findViewById(R.id.iv_lesson_test_homework);

        ivPreviewOk = findViewById(R.id.iv_lesson_test_preview_ok);
        ivCourseOk = findViewById(R.id.iv_lesson_test_course_ok);
        ivReplayOk = findViewById(R.id.iv_lesson_test_replay_ok);
        ivHomeworkOk = findViewById(R.id.iv_lesson_test_homework_ok);

        ivArrowPreCourse = findViewById(R.id.iv_lesson_test_arrow_pre_course);
        ivArrowCourseReview = findViewById(R.id.iv_lesson_test_arrow_course_review);
        ivArrowCourseHomework = findViewById(R.id.iv_lesson_test_arrow_course_homework);
        ivArrowHomeworkReview = findViewById(R.id.iv_lesson_test_arrow_homework_review);
    }

    /**
     * 隐藏课程ui
     */
    private void hideCourse() {
        // If initCourse never ran there is nothing to hide, because the course fields are still
        // null.
        if (tvCourseTitle == null) {
            return;
        }

        tvCourseTitle.setVisibility(View.GONE);
        tvCourseType.setVisibility(View.GONE);
        tvCourseTeacher.setVisibility(View.GONE);
        ivCourseTeacher.setVisibility(GONE);
        tvCourseTeacherTime.setVisibility(GONE);
        tvCourseDes.setVisibility(GONE);

        tvPreview.setVisibility(GONE);
        tvCourse.setVisibility(GONE);
        tvReplay.setVisibility(GONE);
        tvHomework.setVisibility(GONE);

        classLabel1.setVisibility(GONE);


        btCourse.setVisibility(GONE);
        tvReport.setVisibility(GONE);

        ivPreview.setVisibility(GONE);
        ivCourse.setVisibility(GONE);
        ivCourseGift.setVisibility(GONE);
        ivReplay.setVisibility(GONE);
        ivHomework.setVisibility(GONE);

        ivPreviewOk.setVisibility(View.GONE);
        ivCourseOk.setVisibility(View.GONE);
        ivReplayOk.setVisibility(View.GONE);
        ivHomeworkOk.setVisibility(View.GONE);

        ivArrowPreCourse.setVisibility(GONE);
        ivArrowCourseReview.setVisibility(GONE);
        ivArrowCourseHomework.setVisibility(GONE);
        ivArrowHomeworkReview.setVisibility(GONE);
    }

    /**
     * 隐藏课程状态相关view
     */
    private void hideCourseState() {
        // Hides only the step row and its badges and arrows; the title, teacher and button rows
        // stay as they are.
        if (tvPreview == null) {
            return;
        }

        tvPreview.setVisibility(GONE);
        tvCourse.setVisibility(GONE);
        tvReplay.setVisibility(GONE);
        tvHomework.setVisibility(GONE);

        ivPreview.setVisibility(GONE);
        ivCourse.setVisibility(GONE);
        ivReplay.setVisibility(GONE);
        ivHomework.setVisibility(GONE);

        ivCourseGift.setVisibility(GONE);

        ivPreviewOk.setVisibility(View.GONE);
        ivCourseOk.setVisibility(View.GONE);
        ivReplayOk.setVisibility(View.GONE);
        ivHomeworkOk.setVisibility(View.GONE);

        ivArrowPreCourse.setVisibility(GONE);
        ivArrowCourseReview.setVisibility(GONE);
        ivArrowCourseHomework.setVisibility(GONE);
        ivArrowHomeworkReview.setVisibility(GONE);
    }

    /**
     * 课程状态显示
     *
     * @param state 课程状态
     */
    private void showCourseState(int state) {
        // Saved before anything else so the later changeCourseViewBack calls in showCourse pick
        // the right background for this layout.
        this.courseState = state;

        hideCourseState();

        // The set copies the layout's current constraints, changes only the horizontal biases of
        // the visible icons, and applies them back; a state outside 1 to 4 leaves the row hidden
        // and the constraints unchanged.
        ConstraintSet set = new ConstraintSet();

        // Two icons, class and review, joined by the class-to-review arrow.
        if (state == 1) {//无预习无作业
            ivCourse.setVisibility(View.VISIBLE);
            ivReplay.setVisibility(View.VISIBLE);

            tvCourse.setVisibility(View.VISIBLE);
            tvReplay.setVisibility(View.VISIBLE);

            ivArrowCourseReview.setVisibility(VISIBLE);

            set.clone(this);
            set.setHorizontalBias(ivCourse.getId(), stateBias_2[0]);
            set.setHorizontalBias(ivReplay.getId(), stateBias_2[1]);
            set.applyTo(this);
        } else if (state == 2) {//有预习无作业
            ivCourse.setVisibility(View.VISIBLE);
            ivReplay.setVisibility(View.VISIBLE);
            ivPreview.setVisibility(View.VISIBLE);

            tvCourse.setVisibility(View.VISIBLE);
            tvReplay.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.VISIBLE);

            ivArrowPreCourse.setVisibility(VISIBLE);
            ivArrowCourseReview.setVisibility(VISIBLE);

            set.clone(this);
            set.setHorizontalBias(ivPreview.getId(), stateBias_3[0]);
            set.setHorizontalBias(ivCourse.getId(), stateBias_3[1]);
            set.setHorizontalBias(ivReplay.getId(), stateBias_3[2]);
            set.applyTo(this);
        } else if (state == 3) {//无预习有作业
            ivCourse.setVisibility(View.VISIBLE);
            ivHomework.setVisibility(View.VISIBLE);
            ivReplay.setVisibility(View.VISIBLE);

            tvCourse.setVisibility(View.VISIBLE);
            tvHomework.setVisibility(View.VISIBLE);
            tvReplay.setVisibility(View.VISIBLE);

            ivArrowCourseHomework.setVisibility(VISIBLE);
            ivArrowHomeworkReview.setVisibility(VISIBLE);

            set.clone(this);
            set.setHorizontalBias(ivCourse.getId(), stateBias_3[0]);
            set.setHorizontalBias(ivHomework.getId(), stateBias_3[1]);
            set.setHorizontalBias(ivReplay.getId(), stateBias_3[2]);
            set.applyTo(this);
        } else if (state == 4) {//有预习有作业
            ivPreview.setVisibility(View.VISIBLE);
            ivCourse.setVisibility(View.VISIBLE);
            ivReplay.setVisibility(View.VISIBLE);
            ivHomework.setVisibility(View.VISIBLE);

            tvPreview.setVisibility(View.VISIBLE);
            tvCourse.setVisibility(View.VISIBLE);
            tvReplay.setVisibility(View.VISIBLE);
            tvHomework.setVisibility(View.VISIBLE);

            ivArrowPreCourse.setVisibility(VISIBLE);
            ivArrowCourseHomework.setVisibility(VISIBLE);
            ivArrowHomeworkReview.setVisibility(VISIBLE);

            set.clone(this);
            set.setHorizontalBias(ivPreview.getId(), stateBias_4[0]);
            set.setHorizontalBias(ivCourse.getId(), stateBias_4[1]);
            set.setHorizontalBias(ivHomework.getId(), stateBias_4[2]);
            set.setHorizontalBias(ivReplay.getId(), stateBias_4[3]);
            set.applyTo(this);
        }
    }

    /**
     * 上课bt点击事件
     */
    private void onCourseClick() {
        if (onBtnClickListener == null) {
            return;
        }

        // Follows the same state and homework checks as showCourse, so each tap matches the label
        // that method put on the button.
        switch (mHomeLesson.getTestState()) {
            case 1://已预约
                HomeLesson.LessonBean lessonBean = mHomeLesson.getTestLesson();
                if (lessonBean == null) {
                    return;
                }

                long diff = getDiffTime(lessonBean);

                // More than 20 minutes before start, any preview state opens the preview; the
                // logged event is picked by state (1, 2, or any other value).
                if (diff > 20 * 60 * 1000) {
                    int preState = lessonBean.getPreBtnState();
                    if (preState != 0) {
                        onBtnClickListener.onPreviewClick(true);

                        AgentConstant.onEvent(preState == 1 ? "click_newhome_newyuyue_preview" :
                                preState == 2 ? "click_newhome_newyuyue_continuepreview" :
                                        "click_newhome_newyuyue_againpreview");

                    } else {
                        onBtnClickListener.onEnterClassClick(true);

                        AgentConstant.onEvent("click_newhome_newyuyue_classin");
                    }
                } else {
                    onBtnClickListener.onEnterClassClick(true);

                    AgentConstant.onEvent("click_newhome_newyuyue_classin");
                }
                break;
            case 2://课程进行中
                onBtnClickListener.onEnterClassClick(true);

                AgentConstant.onEvent("click_newhome_newyuyue_classin");
                break;
            case 3://课程结束
                if (hasHomework()) {//有作业
                    if (isHomeworkNotCreate()) {
                        // While homework is being set, the button only does something if an
                        // enabled report exists; otherwise the tap is ignored.
                        if (mHomeLesson.getTestLessonReport() != null
                                && mHomeLesson.getTestLessonReport().isEnable()) {
                            onBtnClickListener.onReportClick();
                        }
                    } else if (!isHomeworkDone()) {//作业未完成,点击直接去做作业
                        onBtnClickListener.onHomeworkClick();
                    } else {//作业已完成
                        // Before the replay is ready (client state not 3) the button shows the
                        // report, so the tap opens it; once ready, it opens the replay.
                        if (mHomeLesson.getTestLesson().getClientState() != 3) {//老师回放正在生成中，显示课程报告
                            if (mHomeLesson.getTestLessonReport() != null
                                    && mHomeLesson.getTestLessonReport().isEnable()) {
                                onBtnClickListener.onReportClick();
                            }
                        } else {
                            onBtnClickListener.onReplayClick();
                        }
                    }
                } else {//无作业
                    // Without homework an unread enabled report wins over the replay; if neither
                    // applies the tap does nothing.
                    if (mHomeLesson.getTestLessonReport() != null
                            && mHomeLesson.getTestLessonReport().isEnable()
                            && !mHomeLesson.getTestLessonReport().isViewed()) {
                        onBtnClickListener.onReportClick();

                        AgentUserStatus.onUserPayEvent("click_newhome_newyuyue_lessonreport");
                    } else if (mHomeLesson.getTestLesson().getClientState() == 3) {
                        onBtnClickListener.onReplayClick();

                    }
                }
                break;
        }
    }

    /**
     * 获取时间提示
     */
    private String getRemindTime(long diff) {
        // TimeUtils formats the remaining milliseconds, and this method adds the fixed prefix.
        return "距上课" + TimeUtils.getRemindTime(diff);
    }

    private boolean hasHomework() {
        // Homework state 0 means the lesson has no homework; missing lesson data also counts as
        // none.
        return mHomeLesson != null
                && mHomeLesson.getTestLesson() != null
                && mHomeLesson.getTestLesson().getHomeworkState() != 0;
    }

    private boolean isHomeworkNotCreate() {
        // State 4 is the homework-being-set case shown in showCourse.
        return mHomeLesson != null
                && mHomeLesson.getTestLesson() != null
                && mHomeLesson.getTestLesson().getHomeworkState() == 4;
    }

    private boolean isHomeworkDone() {
        // States 2 and 3 both count as finished homework.
        return mHomeLesson != null
                && mHomeLesson.getTestLesson() != null
                && (mHomeLesson.getTestLesson().getHomeworkState() == 2
                || mHomeLesson.getTestLesson().getHomeworkState() == 3);
    }

    private boolean isReplayDone() {
        // Uses the lesson's seen flag; it returns true when there is no lesson.
        if (mHomeLesson != null && mHomeLesson.getTestLesson() != null) {
            return mHomeLesson.getTestLesson().getSeen();
        }
        return true;
    }

    /**
     * 是否有老师介绍
     */
    private boolean HasTeacherIntroduce() {
        // Defaults to true, so the teacher row stays enabled when no lesson is loaded; it is false
        // only when teacher detail is explicitly null.
        boolean hasTeacherIntruduce = true;
        if (mHomeLesson != null && mHomeLesson.getTestLesson() != null
                && mHomeLesson.getTestLesson().getTeacherDetail() == null) {
            hasTeacherIntruduce = false;
        }
        return hasTeacherIntruduce;
    }

    protected void initTimeDiff(HomeLesson.LessonBean data) {
        // Recomputes only for a new positive server time; redoing it later with the same stale
        // timestamp would add the elapsed local time to the offset.
        if (data != null && data.getCurrentTime() > 0 && data.getCurrentTime() != lastCurrentTime) {
            lastCurrentTime = data.getCurrentTime();
            // Example: device at 1,000,500 ms and server at 1,000,000 ms give an offset of 500.
            timeDiffLocalAndServer = System.currentTimeMillis() - data.getCurrentTime();
        }
    }

    private long getDiffTime(HomeLesson.LessonBean data) {
        // A null lesson gives 0, which showCourse treats as the under-20-minutes case.
        long diffTime = 0;
        if (data != null) {
            // Start minus device time plus offset gives server-based time left; with start
            // 1,600,000, device 1,000,500 and offset 500 the result is 600,000 ms, or 10 minutes.
            diffTime = data.getStartTime() - System.currentTimeMillis() + timeDiffLocalAndServer;
        }
        return diffTime;
    }

    private boolean isShowCourseGift() {
        return false;
    }
}
