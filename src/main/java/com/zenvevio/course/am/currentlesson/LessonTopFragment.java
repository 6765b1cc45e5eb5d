/*
 * Drives the top bar of the live lesson screen: the class clock, the rest icon with its tip
 * popups, the CPU and network indicators, the help button and the screen-projection entry. Lesson
 * start and end arrive through an RxBus subscription, while recess, hide-top and CPU/network
 * updates arrive as EventBus events on the main thread. The clock is a chain of CountDownTimers:
 * TimeCount counts down the remaining class time, then ClassOverTimeCount counts 30 minutes of
 * overtime and finally sends LessonEndBean, which the subscription answers by cancelling both
 * timers. The shared fields millisUntilFinished, enterRestCount, willEnterRest and
 * currentRecessBean decide whether the rest icon stays visible and which tip text is shown. The
 * RxBus subscription follows onStart and onStop, and onDestroy releases the timers, popups and the
 * EventBus registration.
 */
package com.zenvevio.course.am.currentlesson;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.SelectImageView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.bean.LessonEndBean;
import com.zenvevio.course.am.bean.LessonStartBean;
import com.zenvevio.course.am.bean.lesson.RecessBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.currentlesson.bean.HideTopMessage;
import com.zenvevio.course.am.currentlesson.bean.ShowBigMediaEvent;
import com.zenvevio.course.am.currentlesson.bean.ToolControlBean;
import com.zenvevio.course.am.currentlesson.util.CpuNetworkStatusManager;
import com.zenvevio.course.am.currentlesson.widget.ClassRestTipsPopWindow;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.projectionscreen.LeboyunUtils;
import com.zenvevio.course.am.projectionscreen.ProjectionPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/*
*
* 头布局
*  */

public class LessonTopFragment extends BaseButterKnifeFragment {

    public static final String TAG = LessonTopFragment.class.getSimpleName();
    @BindView(R.id.class_time)
    TextView mClassTime;

    @BindView(R.id.img_rest_icon)
    ImageView imgRestIcon;
    @BindView(R.id.img_help)
    SelectImageView imgHelpView;
    @BindView(R.id.go_back)
    ImageView mGoBack;
    @BindView(R.id.class_label_2)
    CustomTextView classLabel2;



    @BindView(R.id.layout_lesson_top)
    RelativeLayout layout_lesson_top;
    @BindView(R.id.projection_course_new)
    TextView projection_course_new;

    @BindView(R.id.projection_course_tag)
    FrameLayout projection_course_tag;


    @BindView(R.id.lesson_content_title)
    TextView classTitleTv;
    @BindView(R.id.img_cpu)
    ImageView imgCpu;
    @BindView(R.id.img_network)
    ImageView imgNetwork;

    @BindView(R.id.ll_cpu_net)
    LinearLayoutCompat llCpuNet;

    /**
     * Created lazily on the first projection tap and reused afterwards, so its dismiss listener is
     * attached only once.
     */
    private ProjectionPopupWindow projectionPopupWindow;
    /**
     * Created only on the first LessonStartBean that has time left. Later start messages call its
     * onTick directly to resync the display, without restarting it.
     */
    private TimeCount timeCount;

    /**
     * Rebuilt on every CPU or network tap. onHideTopMessage dismisses whichever one was built
     * last.
     */
    private CustomPopWindow cpuNetworkPopupWindow;



    private ClassOverTimeCount classOverTimeCount;
    private RestToastTimeCount restToastTimeCount;

    private Subscription rxSubscription;

    /**
     * Counts rest periods that have begun (restState 1). handleRestImgStatus hides the rest icon
     * after the first rest in short lessons and after the second rest in medium lessons.
     */
    private int enterRestCount = 0;
    private ClassRestTipsPopWindow mClassRestTipsPopWindow;
    private boolean willEnterRest; //是否处于进入休息状态之前
    private RecessBean currentRecessBean; // 当前休息bean对象
    /**
     * Latest remaining class time in ms, written by TimeCount.onTick. The value -1 means the
     * countdown has not started, and handleRestImgStatus then skips its 40-minute check.
     */
    private long millisUntilFinished = -1L;


    @Override
    protected int getLayoutId() {
        return R.layout.current_lesson_top_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // EventBus and RxBus are hooked up before any view setup. The clock first shows the full
        // lesson length. For example, endTime − startTime = 5,400,000 ms becomes 5400 seconds,
        // which is 90 minutes.
        super.onActivityCreated(savedInstanceState);
        LogUtils.i(TAG, "onActivityCreated");
        EventBusHelper.register(this);
        initRxBus();
        initTitleAndLabel();
        String allTime = TimeUtils.formatTimeValue((int) ((ClassParamsUtils.getInstance().endTime -
                ClassParamsUtils.getInstance().startTime) / 1000L));
        mClassTime.setText(allTime);
        // On API 26 and higher the CPU icon is hidden and its container is narrowed to 30dp, which
        // leaves room for the network icon only. CPU updates still set a drawable on the hidden
        // view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (imgCpu != null) {
                imgCpu.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = llCpuNet.getLayoutParams();
                layoutParams.width = ScreenUtils.dp2px(30);
                llCpuNet.requestLayout();
            }
        }
        showFirstEnterTips();
        // Help stays disabled until a LessonStartBean enables it. onDestroy turns it back on.
        imgHelpView.setEnabled(false);
        initProjectionViews();

    }

    private void initTitleAndLabel() {

        // Only these three lesson type strings are handled. Any other value leaves the label,
        // title and clock as the layout defines them. A debug lesson also hides the clock.
        if ("regular-lesson".equals(ClassParamsUtils.getInstance().lessonTypeValue)){
            classLabel2.setVisibility(View.GONE);
            classTitleTv.setText(ClassParamsUtils.getInstance().subject);
        }else if ("test-lesson".equals(ClassParamsUtils.getInstance().lessonTypeValue)){
            classLabel2.setVisibility(View.VISIBLE);
            classTitleTv.setText(ClassParamsUtils.getInstance().subject);
        }else if ("debug-lesson".equals(ClassParamsUtils.getInstance().lessonTypeValue)){
            classLabel2.setVisibility(View.GONE);
            classTitleTv.setText("调试课");
            mClassTime.setVisibility(View.GONE);
        }

    }


    private void initRxBus() {
        // Runs from onActivityCreated, and again from onStart only when onStop has unsubscribed.
        // On first start the subscription is still live, so no second subscriber is added.
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(o -> {
            if (o instanceof LessonStartBean) {
                setImageHelpEnable(true);
                // begintime must be a numeric string, because parseLong throws on anything else.
                long timeLong = Long.parseLong(((LessonStartBean) o).begintime);
                // Remaining class time is the lesson length minus the elapsed begintime. For
                // example, 5,400,000 − 1,200,000 = 4,200,000 ms, which leaves 70 minutes.
                long classTime = (ClassParamsUtils.getInstance().endTime - ClassParamsUtils.getInstance().startTime) - timeLong;
                LogUtils.i(TAG, "classTime:" + classTime);
                if (classTime > 0) {
                    if (timeCount == null) {
                        millisUntilFinished = classTime;
                        timeCount = new TimeCount(classTime, 1000);
                        timeCount.start();
                    } else {
                        timeCount.onTick(classTime);
                    }
                } else {
                    setClockShake(true);
                    if (classOverTimeCount != null) {
                        classOverTimeCount.cancel();
                    }
                    // A lesson already past its end arrives with a negative classTime, so the
                    // overtime budget shrinks by that amount. For example, −600,000 gives
                    // 1,800,000 − 600,000 = 1,200,000 ms. The first overtime tick then shows about
                    // 10 minutes over. Any running overtime timer is cancelled first, so two
                    // timers never write the clock.
                    classOverTimeCount = new ClassOverTimeCount(classTime + 30 * 60 * 1000, 1000);
                    classOverTimeCount.start();
                }
                handleRestImgStatus(classTime);
            } else if (o instanceof LessonEndBean) {
                // Both timers are cancelled but their references are kept. onDestroy is where they
                // are nulled.
                if (timeCount != null) {
                    timeCount.cancel();
                }
                if (classOverTimeCount != null) {
                    classOverTimeCount.cancel();
                }
            }

        });
    }

    /**
     * 首次进入提示
     */
    private void  showFirstEnterTips() {
        //进入课堂的提醒
        if (ClassParamsUtils.getInstance().lessonId != null && !ClassParamsUtils.getInstance().lessonId.equals(PreferencesUtils.getString("currentLessonId"))
                && ClassParamsUtils.getInstance().needRecess && !TextUtils.isEmpty(ClassParamsUtils.getInstance().enterLessonTip)) {
            // Shown once per lesson id: the id is saved under "currentLessonId" when the tip
            // appears, so re-entering the same lesson skips it. The tip runs 200 ms later, through
            // the icon's message queue.
            imgRestIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PreferencesUtils.putString("currentLessonId", ClassParamsUtils.getInstance().lessonId);
                    showClassRestTipsPopWindow(getTipsString(), 0, null);
                    showTopBar();
                }
            }, 200);
        }

        // Icon visibility depends only on recess being enabled and a tip existing. It does not
        // depend on whether the tip was already shown.
        if (ClassParamsUtils.getInstance().needRecess && !TextUtils.isEmpty(ClassParamsUtils.getInstance().enterLessonTip)) {
            imgRestIcon.setVisibility(View.VISIBLE);
        } else {
            imgRestIcon.setVisibility(View.GONE);
        }

    }

    private void showClassRestTipsPopWindow(String tips, int animStyle, ClassRestTipsPopWindow.OnDismissListener listener) {
        // Nothing is shown without the icon, an activity, recess enabled and non-empty text.
        // animStyle is 0 for automatic tips and 1 for taps. The icon gets a highlight background
        // that the dismiss listener clears before it calls the caller's listener.
        if (imgRestIcon == null || mActivity == null || !ClassParamsUtils.getInstance().needRecess || TextUtils.isEmpty(tips)) {
            return;
        }
        imgRestIcon.setBackgroundResource(R.drawable.class_rest_icon_bg_shape);
        imgRestIcon.post(() -> {
            // Dismisses any open tip first, so only one rest popup exists at a time. This runs
            // inside the posted block, after the icon has handled any pending layout.
            clearClassRestTipsPopWindow();
            mClassRestTipsPopWindow = new ClassRestTipsPopWindow(mActivity);
            mClassRestTipsPopWindow.setOnDismissListener(() -> {
                if (imgRestIcon != null) {
                    imgRestIcon.setBackgroundResource(0);
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }).show(animStyle, imgRestIcon, tips);
        });
    }

    private void clearClassRestTipsPopWindow() {
        if (mClassRestTipsPopWindow != null) {
            mClassRestTipsPopWindow.dismiss();
            mClassRestTipsPopWindow = null;
        }
    }

    private String getTipsString() {
        // The countdown text is used only while a rest is pending with time left. The second
        // values are divided by 60 for minutes: restMinsTip 300 gives 5 and totalRestTime 600
        // gives 10. Otherwise the tip is the fixed lesson-entry text.
        if (willEnterRest && currentRecessBean != null && currentRecessBean.getRestTimeRemain() > 0) {
            return "同学你好，课程将在" + (currentRecessBean.getRestMinsTip() / 60) + "分钟后进入休息时间，同时课堂会暂时关闭；" + (currentRecessBean.getTotalRestTime() / 60)+ "分钟后课堂会自动打开";
        } else {
            return ClassParamsUtils.getInstance().enterLessonTip;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecessMessage(RecessBean recessBean) {
        if (!ClassParamsUtils.getInstance().needRecess) {
            return;
        }
        // State 1 stops the pre-rest toast, clears the pending rest and counts one rest period.
        // State 2 only clears the pending rest. Both then recheck the icon with the last known
        // remaining class time.
        if (recessBean.getRestState() == 1) {
            clearRestToastTimeCount();
            willEnterRest = false;
            currentRecessBean = null;
            enterRestCount++;
            handleRestImgStatus(millisUntilFinished);
            return;
        }
        if (recessBean.getRestState() == 2) {
            willEnterRest = false;
            currentRecessBean = null;
            handleRestImgStatus(millisUntilFinished);
            return;
        }
        willEnterRest = true;
        currentRecessBean = recessBean;
        clearRestToastTimeCount();
        // 500 ms is added so that ticks land mid-second. With 30 s remaining, ticks fall at
        // 30,500, 29,500 … 500 ms, and integer division shows 30, 29 … and the last tick lands in
        // the sub-second range.
        restToastTimeCount = new RestToastTimeCount(recessBean.getRestTimeRemain() * 1000 + 500, 1000);
        restToastTimeCount.start();
        // The top bar and tip popup appear only when more than 10 s remain. Shorter notices get
        // only the toast countdown.
        if (recessBean.getRestTimeRemain() > 10) {
            imgRestIcon.setSelected(false);
            showTopBar();
            showClassRestTipsPopWindow(getTipsString(), 0, null);
        }
    }


    private void showTopBar() {
        if (getActivity() != null && getActivity() instanceof CurrentLessonActivity) {
            ((CurrentLessonActivity) getActivity()).showTopBarAndToolsBar();
        }
    }

    /**
     * This method only hides the icon and never shows it again. Durations above 135 get no
     * rest-count rule, only the time rule.
     */
    private void handleRestImgStatus(long classTime) {
        if (!ClassParamsUtils.getInstance().needRecess) {
            return;
        }
        if (ClassParamsUtils.getInstance().duration <= 90) {
            // 短课程
            if (enterRestCount == 1) {
                imgRestIcon.setVisibility(View.GONE);
            }
        } else if (ClassParamsUtils.getInstance().duration <= 135) {
            // 普通课程
            if (enterRestCount == 2) {
                imgRestIcon.setVisibility(View.GONE);
            }
        }
        // 下课前40分钟去掉休息图标
        if (classTime != -1 && classTime <= 40 * 60 * 1000) {
            imgRestIcon.setVisibility(View.GONE);
        }
    }

    public void setCpuNetVisibility(boolean b) {
        if (llCpuNet != null) {
            llCpuNet.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideTopMessage(HideTopMessage hideTopMessage) {
        // Only a tip opened by tapping (icon selected) is closed here. Automatic tips stay up
        // until their own dismissal.
        if (imgRestIcon != null && imgRestIcon.isSelected() && ClassParamsUtils.getInstance().needRecess) {
            clearClassRestTipsPopWindow();
        }
        if (cpuNetworkPopupWindow != null && cpuNetworkPopupWindow.isShowing()) {
            cpuNetworkPopupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkOrCpuStatusChange(CpuNetworkStatusManager cpuNetworkStatusManager) {
        if (imgCpu != null) {
            imgCpu.setImageDrawable(getResources().getDrawable(cpuNetworkStatusManager.getCpuResId()));
        }
        if (imgNetwork != null) {
            imgNetwork.setImageDrawable(getResources().getDrawable(cpuNetworkStatusManager.getQualityResId()));
        }


    }

    class RestToastTimeCount extends CountDownTimer {
        public RestToastTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The toast shows whole seconds for 10.5 s down to 1.5 s, for example 10,500 ms shows
            // "10S". The last sub-second tick cancels the toast and drops the pending rest bean.
            if (millisUntilFinished >= 1000 && millisUntilFinished < 11000) {
                ToastUtil.showScheduleToast(millisUntilFinished / 1000 + "S后进入休息时间", 0);
            } else if (millisUntilFinished >= 0 && millisUntilFinished < 1000) {
                ToastUtil.cancelToast();
                currentRecessBean = null;
            }
        }

        @Override
        public void onFinish() {
            // Only drops the timer reference. The toast was already cancelled on the last tick.
            clearRestToastTimeCount();
        }
    }

    public void setClockShake(boolean clockShake) {

        // The clock colour is red while overtime or under five minutes, and white otherwise. For
        // lesson types containing "测评", every call posts ShowBigMediaEvent, which means once per
        // second while the clock is red.
        if (isDetached()) {
            return;
        }
        if (mClassTime != null) {
            if (clockShake) {
                mClassTime.setTextColor(getResources().getColor(R.color.textRed_47));
            } else {
                mClassTime.setTextColor(getResources().getColor(R.color.white));
            }
            if(ClassParamsUtils.getInstance().lessonType != null && ClassParamsUtils.getInstance().lessonType.contains("测评")){
                EventBus.getDefault().post(new ShowBigMediaEvent());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the RxBus subscription that onStop removed.
        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            initRxBus();
        }
    }

    @Override
    public void onStop() {
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }

        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Tears down everything the fragment started: both clock timers, the rest toast timer, the
        // rest tip popup, the RxBus subscription and the EventBus registration. The help button is
        // re-enabled.
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if (classOverTimeCount != null) {
            classOverTimeCount.cancel();
            classOverTimeCount = null;
        }
        clearRestToastTimeCount();
        clearClassRestTipsPopWindow();

        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        EventBusHelper.unregister(this);
        if (imgHelpView != null) {
            imgHelpView.setEnabled(true);
        }
    }

    /**
     * Overtime counter. Its remaining time maps to elapsed overtime as |remaining seconds − 1800|.
     */
    class ClassOverTimeCount extends CountDownTimer {

        public ClassOverTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {

            setClockShake(true);

            if (mClassTime != null) {
                // For example, 1,500,000 ms remaining gives 1500 s, and |1500 − 1800| = 300, so
                // the clock shows minus 5 minutes.
                mClassTime.setText("-" + TimeUtils.formatTimeValue(Math.abs((int) (millisUntilFinished / 1000) - 30 * 60)));
            }
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            // Lesson types that are empty or contain "调试" end silently. Otherwise the clock is
            // pinned at the full overtime and LessonEndBean goes out on RxBus while an activity is
            // attached. The fragment's own subscriber then cancels both timers.
            if (!StringUtils.isEmpty(ClassParamsUtils.getInstance().lessonType) && !ClassParamsUtils.getInstance().lessonType.contains("调试")) {
                if (mClassTime != null) {
                    mClassTime.setText("-00:30:00");
                    if ((CurrentLessonActivity) getActivity() != null) {
                        LessonEndBean lessonEndBean = new LessonEndBean();
                        RxBus.getInstance().send(lessonEndBean);
                    }

                }
            }
        }
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (mClassTime != null) {
                // Under 300,000 ms the clock turns red. Nothing shown here sets it back to white.
                if (millisUntilFinished < 5 * 60 * 1000) {
                    // 如果倒计时小于5分钟, 时间变色
                    setClockShake(true);
                }
                // Kept on the outer fragment so that recess handling can judge how much class time
                // is left.
                LessonTopFragment.this.millisUntilFinished = millisUntilFinished;
                mClassTime.setText(TimeUtils.formatTimeValue((int) (millisUntilFinished / 1000)));
            }
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            LogUtils.i(TAG, "CountDownTimer--onFinish:");
            if (mClassTime != null) {
                mClassTime.setText("00:00:00");
            }
            // Overtime starts only if the LessonStartBean path has not already created it. This
            // avoids two timers writing the clock.
            if (classOverTimeCount == null) {
                classOverTimeCount = new ClassOverTimeCount(30 * 60 * 1000, 1000);
                classOverTimeCount.start();
            }
        }


    }

    @OnClick({R.id.go_back, R.id.img_help, R.id.img_rest_icon, R.id.projection_course_tag, R.id.img_cpu, R.id.img_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                ((CurrentLessonActivity) getActivity()).goBack();
                break;
            case R.id.img_cpu:
                showCpuOrNetworkTipsWindow(imgCpu, true);
                break;
            case R.id.img_help:
                // Taps within 2000 ms of the last one are ignored. Help is requested by sending
                // ToolControlBean type 1 on RxBus.
                if(ClickUtils.isFastDoubleClick(view,2000))
                    return;
                ToolControlBean toolControlBean = new ToolControlBean();
                toolControlBean.type = 1;
                RxBus.getInstance().send(toolControlBean);
                break;
            case R.id.img_network:
                showCpuOrNetworkTipsWindow(imgNetwork, false);
                break;
            case R.id.img_rest_icon:
                AgentConstant.onEvent("kzkt_xiuxishijian_btn");
                // Selecting the icon marks the tip as opened by the user, so onHideTopMessage may
                // close it. The dismiss listener clears the selection again.
                imgRestIcon.setSelected(true);
                showClassRestTipsPopWindow(getTipsString(), 1, () -> {
                    if (imgRestIcon != null) {
                        imgRestIcon.setSelected(false);
                    }
                });
                break;
            case R.id.projection_course_tag:
                showPopWindow();
                // Hides the "new" marker and records the click, so initProjectionViews keeps the
                // marker hidden next time.
                projection_course_new.setVisibility(View.GONE);
                LeboyunUtils.setProjectionCourseClicked();
                break;
        }
    }

    private void showCpuOrNetworkTipsWindow(View view, boolean isCpu) {
        // A fresh TextView is built on each tap. It returns before any popup is created when the
        // CPU value is 0 or less, or when the network message is empty.
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.calss_bg_pop);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (isCpu) {
            if (CpuNetworkStatusManager.getInstance().getCpuUseValue() <= 0) {
                return;
            }
            AgentConstant.onEventType("2_sk_cpu", "展开");
            textView.setText("CPU " + CpuNetworkStatusManager.getInstance().getCpuUseValue() + "%");
        } else {
            if (TextUtils.isEmpty(CpuNetworkStatusManager.getInstance().getMessage())) {
                return;
            }
            AgentConstant.onEventType("2_sk_wlxh", "展开");
            textView.setText(CpuNetworkStatusManager.getInstance().getMessage());
        }
        // Analytics events fire on opening and on dismissal, labelled CPU or network by isCpu.
        cpuNetworkPopupWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(textView)
                .setBackgroundColor(R.color.full_transparent)
                .setOnDismissListener(popupWindow -> {
                    if (isCpu) {
                        AgentConstant.onEventType("2_sk_cpu", "收起");
                    } else {
                        AgentConstant.onEventType("2_sk_wlxh", "收起");
                    }
                })
                .create();
        if (isCpu) {
            // The CPU popup is shifted 60dp left of its icon. The network popup drops straight
            // below its icon.
            cpuNetworkPopupWindow.showAsDropDown(view, -ScreenUtils.dp2px(60), 0);
        } else {
            cpuNetworkPopupWindow.showAsDropDown(view, 0, 0);
        }
    }

    public void setImageHelpEnable(boolean enable) {
        if (imgHelpView != null) {
            imgHelpView.setEnabled(enable);
        }
    }


    private void clearRestToastTimeCount() {
        if (restToastTimeCount != null) {
            restToastTimeCount.cancel();
            restToastTimeCount = null;
        }
    }

    private void initProjectionViews() {
        // When projection is unavailable the entry is hidden entirely. Otherwise the "new" marker
        // shows until the first projection tap has been recorded.
        if (!LeboyunUtils.isProjectionAvailableOnSys()) {
            projection_course_tag.setVisibility(View.GONE);
        } else {
            projection_course_tag.setVisibility(View.VISIBLE);
            if (LeboyunUtils.isProjectionCourseClicked()) {
                projection_course_new.setVisibility(View.GONE);
            } else {
                projection_course_new.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPopWindow() {
        if (projectionPopupWindow == null) {
            projectionPopupWindow = new ProjectionPopupWindow(getActivity(), true);
            // Dismissing the projection popup stops device browsing in the Lelink SDK.
            projectionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    LelinkSourceSDK.getInstance().stopBrowse();
                }
            });
        }
        // A second tap while the popup is open does nothing, so start() is not repeated.
        if (projectionPopupWindow.isShowing()) {
            return;
        }
        int x = layout_lesson_top.getWidth();
        int y = 0;
        int width = (int) getResources().getDimension(R.dimen.projection_width);
        // The popup's left edge is placed at the bar width minus the popup width, which aligns its
        // right edge with the bar. For example, a 1920 px bar and a 600 px popup give x = 1320.
        projectionPopupWindow.showAtLocation(layout_lesson_top, Gravity.BOTTOM | Gravity.LEFT, x - width, y);
        projectionPopupWindow.start();
        AgentUserStatus.onUserPayEvent("click_class_TVtouping");
    }
}
