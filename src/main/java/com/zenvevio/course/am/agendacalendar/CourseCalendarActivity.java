/*
 * Shows a month calendar of the user's lessons, with the lessons of the chosen day listed below
 * it, and lets the user enter a class, book a trial or act on a downloaded lesson. Start-up reads
 * the requested day from the launch intent and builds the list and calendar listeners. It then
 * asks the presenter whether the user has lessons, and only that answer allows month and day
 * requests and month-change handling. Presenter callbacks fill the calendar marks and the day
 * list, merging local download state into each lesson. Entering a class goes through
 * CheckClassReady, which calls back into enterClass or asks for screen-capture permission, and
 * results come back through onActivityResult.
 */
package com.zenvevio.course.am.agendacalendar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.cyvozo.portrait.classroom.PortraitParams;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.decorators.CalendarItemDecoration;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.currentlesson.EvaluationLessonActivity;
import com.zenvevio.course.am.currentlesson.presenters.LessonEvaluatePresenter;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.BlackDeviceDialog;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.bean.TeacherBean;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.download.event.ThawErrorEvent;
import com.zenvevio.course.am.download.event.ThawingEvent;
import com.zenvevio.course.am.download.loader.IDownloadStateChangeListener;
import com.zenvevio.course.am.download.widget.MyItemAnimator;
import com.zenvevio.course.am.login.event.LoginStateEvent;
import com.zenvevio.course.am.mycourses.CheckClassReady;
import com.zenvevio.course.am.mycourses.adapter.CourseCalendarListAdapter;
import com.zenvevio.course.am.mycourses.bean.BeforeStartBean;
import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.mycourses.bean.CourseInfoListBean;
import com.zenvevio.course.am.mycourses.presenter.CourseAppointmentPresenter;
import com.zenvevio.course.am.mycourses.presenter.CourseCalendarPresenter;
import com.zenvevio.course.am.mycourses.view.CourseCalendarView;
import com.zenvevio.course.am.mycourses.viewholder.AlreadyCourseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the calendar view for its presenter, listens for download state changes, and receives
 * the class-ready callbacks.
 */
public class CourseCalendarActivity extends BaseMvpActivity<CourseCalendarPresenter> implements
        CourseCalendarView, IDownloadStateChangeListener, CheckClassReady.ClassReadyCallBack {
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_pre_month)
    ImageView ivPreMonth;
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    /**
     * English month names indexed by month minus one, shown as the large background label; for
     * month 3 the label is monthArr[2].
     */
    private String[] monthArr = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    /**
     * Day marks for the calendar, keyed by the calendar's string form so a repeated day replaces
     * its entry; entries are only added here, so marks from months seen earlier stay.
     */
    private Map<String, com.haibin.calendarview.Calendar> mSchemeDate = new HashMap<>();
    /**
     * Starts true so no month or day request is sent before the new-user check has answered.
     */
    private boolean isNewUser = true;
    /**
     * Set by handleIntent when the intent carries a usable start time, and cleared once the check
     * result has jumped to that day, so a later recheck loads today instead.
     */
    private boolean isSkipToSpecifyTime = false;
    private int skipToYear = 0;
    private int skipToDay = 0;
    private int skipToMonth = 0;
    private boolean showPadFrm;

    /**
     * Created in initSuperRecycleView, which onCreate runs before the new-user check, so callbacks
     * that use it find it set.
     */
    private CourseCalendarListAdapter mAdapter;


    private DownLoadPresenter downLoadPresenter;
    private CourseAppointmentPresenter appointmentPresenter;

    /**
     * Opens the calendar on the current day by passing the present time as the start time.
     */
    public static void openCourseCalendarActivity(Context context) {
        Intent intent = new Intent(context, CourseCalendarActivity.class);
        intent.putExtra("lessonStartTime", new Date().getTime());
        context.startActivity(intent);
    }

    /**
     * Opens the calendar on the day of the given start time, falling back to now when it is zero
     * or negative, and only after login through the base activity.
     */
    public static void openCourseCalendarActivityByTime(BaseMvpActivity activity,
                                                        long lessonStartTime) {
        Intent intent = new Intent(activity, CourseCalendarActivity.class);
        intent.putExtra("lessonStartTime", lessonStartTime > 0 ? lessonStartTime : new Date().getTime());
        activity.startActivityAfterLogin(intent);
    }

    /**
     * The order matters: handleIntent sets the skip target before checkUserNew can answer, and
     * initSuperRecycleView creates the adapter and listeners that the answer relies on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        downLoadPresenter = DownLoadPresenter.getPresenter();
        downLoadPresenter.addDownloadStateChangeListener(this);

        appointmentPresenter = new CourseAppointmentPresenter(this);
        initToolbarBack(toolbar, R.string.title_courses_calendar);
        EventBusHelper.register(this);

        checkClassReady = new CheckClassReady(this, this);
        handleIntent();
        initSuperRecycleView();
        presenter.checkUserNew();
    }


    /**
     * Redraws the whole list on the main thread when thawing a lesson fails, so item states shown
     * for it refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelThawEvent(ThawErrorEvent event) {
        LogUtils.i("", "解冻失败");
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Same full redraw while a lesson is thawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelThawEvent(ThawingEvent event) {
        LogUtils.i("", "解冻ing");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A download deletion passes the deleted lessons to the adapter, and is ignored if the adapter
     * does not exist yet; a login change reruns the new-user check, which reloads the calendar.
     */
    @Override
    protected void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof DownloadDeleteEvent) {
            //下载页面删除事件
            if (mAdapter == null) {
                return;
            }
            List<LessonInfoBean> infoBeens = ((DownloadDeleteEvent) event).getInfoBeans();
            mAdapter.handleDownloadDeleteEvent(infoBeens);
        } else if (event instanceof LoginStateEvent) {
            presenter.checkUserNew();
        }
    }

    /**
     * Reads the start time, formats it as year.month.day and splits on the dot; with three parts
     * it stores the skip target and sets the header labels, so month 3 shows "3" with its suffix
     * and "March" behind it. Without the extra the labels show the calendar's current month.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        long longExtra = intent.getLongExtra("lessonStartTime", -1);
        if (longExtra != -1) {
            String time = TimeUtils.getTime(longExtra, "yyyy.MM.dd");
            String[] split = time.split("\\.");
            if (split.length == 3) {
                isSkipToSpecifyTime = true;
                skipToYear = Integer.parseInt(split[0]);
                skipToMonth = Integer.parseInt(split[1]);
                skipToDay = Integer.parseInt(split[2]);
                tvYear.setText(skipToYear + "年");
                tvMonth.setText(skipToMonth + "月");
                tvBg.setText(monthArr[skipToMonth - 1]);
            }
        } else {
            isSkipToSpecifyTime = false;
            tvYear.setText(String.valueOf(mCalendarView.getCurYear()) + "年");
            tvMonth.setText(mCalendarView.getCurMonth() + "月");
            tvBg.setText(monthArr[mCalendarView.getCurMonth() - 1]);
        }
    }

    /**
     * Sets up the day list and all calendar listeners; the listeners read state filled in later by
     * the new-user check and the day response.
     */
    private void initSuperRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new MyItemAnimator());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CalendarItemDecoration(ScreenUtils.dp2px(this, 15.0F), ScreenUtils.dp2px(this, 10.0F)));
        mAdapter = new CourseCalendarListAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        // Ignores fast repeated taps. A blacklisted device only sees a dialog; otherwise the
        // lesson is kept in mInfoBean for enterClass and the ready check runs with showPadFrm from
        // the last day response.
        mAdapter.setOnEnterCourseClickListener(mInfoBean -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            if (mInfoBean.isBlackListDevice()) {
                BlackDeviceDialog blackDeviceDialog = new BlackDeviceDialog();
                blackDeviceDialog.show(getSupportFragmentManager(), "BlackDeviceDialog");
            } else {
                FullLinkPointConstant.setUid(mInfoBean.getUid());
                checkClassReady.setClassInfo(mInfoBean.getLessonUID(), mInfoBean.getType(), mInfoBean.getCourseMode());
                this.mInfoBean = mInfoBean;
                checkClassReady.check(showPadFrm);
            }
        });

        // Records the booking tap and asks the appointment presenter for an invite from the
        // calendar source.
        mAdapter.setOnAppointmentClickListener(view -> {
            AgentUserStatus.onUserEvent("3_1dui1_calendar_ljyy");
            appointmentPresenter.loadInvite(null, "课程日历");
        });

        // Month changes before the new-user check finishes are ignored; afterwards each change
        // requests that month's marks and updates the three header labels, which are null-checked
        // in case the views are gone.
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            if (isFinishCheck) {
                loadMonthData(year, month);
                if (tvYear != null) {
                    tvYear.setText(year + "年");
                }
                if (tvMonth != null) {
                    tvMonth.setText(month + "月");
                }
                if (tvBg != null) {
                    tvBg.setText(monthArr[month - 1]);
                }
                AgentConstant.onEvent("3_1dui1_calendar_qhyf");
            }
        });

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            // Selecting the same day again does nothing. A day's lessons load only on a user tap,
            // or when the today button was pressed and the selected day is today, so programmatic
            // scrolling to another day does not fetch its lessons.
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                if (calendar.equals(selectCalendar)) {
                    return;
                }
                selectCalendar = calendar;
                if (isClick || (clickToday && calendar.isCurrentDay())) {
                    loadDayData(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                }
            }
        });

        // Month arrows only make sense in month view, so they are hidden when the calendar
        // collapses to week view.
        mCalendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                if (isMonthView) {
                    if (ivPreMonth != null) {
                        ivPreMonth.setVisibility(View.VISIBLE);
                    }
                    if (ivNextMonth != null) {
                        ivNextMonth.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivPreMonth != null) {
                        ivPreMonth.setVisibility(View.GONE);
                    }
                    if (ivNextMonth != null) {
                        ivNextMonth.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Loads marks for the current month and the lessons of today, using the calendar's own idea of
     * today.
     */
    private void loadData() {
        int curYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();
        int curDay = mCalendarView.getCurDay();
        loadMonthData(curYear, curMonth);
        loadDayData(curYear, curMonth, curDay);
    }

    @Override
    protected CourseCalendarPresenter createPresenter() {
        return new CourseCalendarPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_course_calendar;
    }

    @Override
    protected boolean useRxBus() {
        return true;
    }

    /**
     * Releases what onCreate and later actions attached: the download listener, both presenters,
     * the class-ready checker and the event bus registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downLoadPresenter != null) {
            downLoadPresenter.removeDownloadStateChangeListener(this);
        }
        if (appointmentPresenter != null) {
            appointmentPresenter.detachView();
        }
        if (checkClassReady != null) {
            checkClassReady.destroy();
        }
        if (evaluatePresenter != null) {
            evaluatePresenter.detachView();
            evaluatePresenter = null;
        }

        EventBusHelper.unregister(this);
        AlreadyCourseViewHolder.destroy();
    }

    /**
     * New users get no month request. Otherwise the month is zero-padded to two digits, so 3 is
     * sent as "03" and 11 as "11".
     */
    private void loadMonthData(int year, int month) {
        if (isNewUser) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("year", year + "");
        if (month > 0 && month < 10) {
            map.put("month", "0" + month);
        } else {
            map.put("month", month + "");
        }
        presenter.getCourseCalMonth(map);
    }

    /**
     * The adapter date is set first so a new user's list still redraws for the chosen day without
     * a request. The month and day are zero-padded as in loadMonthData, so day 7 is sent as "07".
     */
    private void loadDayData(int year, int month, int day) {
        mAdapter.setDate(year, month, day);
        if (isNewUser) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        CourseDayJson mCourseDayJson = new CourseDayJson();
        mCourseDayJson.setYear(String.valueOf(year));
        if (month > 0 && month < 10) {
            mCourseDayJson.setMonth("0" + month);
        } else {
            mCourseDayJson.setMonth(String.valueOf(month));
        }
        if (day > 0 && day < 10) {
            mCourseDayJson.setDay("0" + day);
        } else {
            mCourseDayJson.setDay(String.valueOf(day));
        }
        presenter.getCourseCalDay(mCourseDayJson);
    }

    /**
     * Arrows scroll one month; the today button also sets clickToday so the select listener loads
     * today's lessons when the scroll selects it.
     */
    @OnClick({R.id.iv_next_month, R.id.iv_pre_month, R.id.iv_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pre_month:
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_next_month:
                mCalendarView.scrollToNext();
                break;
            case R.id.iv_today:
                clickToday = true;
                mCalendarView.scrollToCurrent();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AgentConstant.onEvent("click_calendar");
    }

    /**
     * Each timestamp becomes a marked day in local time; java.util.Calendar months start at zero,
     * hence the plus one. A null list leaves the marks unchanged, and the calendar is redrawn
     * after all marks are set.
     */
    @Override
    public void getCourseMonthSuccess(List<Long> list) {
        if (list != null) {
            for (Long date : list) {
                java.util.Calendar instance = java.util.Calendar.getInstance();
                instance.setTime(new Date(date));
                com.haibin.calendarview.Calendar mCalendar = new com.haibin.calendarview.Calendar();
                mCalendar.setYear(instance.get(java.util.Calendar.YEAR));
                mCalendar.setMonth(instance.get(java.util.Calendar.MONTH) + 1);
                mCalendar.setDay(instance.get(java.util.Calendar.DAY_OF_MONTH));
                mSchemeDate.put(mCalendar.toString(), mCalendar);
            }
            mCalendarView.setSchemeDate(mSchemeDate);
            mCalendarView.update();
        }
    }

    @Override
    public void getCourseMonthFailed(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * A null response or empty list clears the shown lessons. Otherwise showPadFrm is kept for the
     * ready check and each lesson is matched against locally stored lessons.
     */
    @Override
    public void getCourseDaySuccess(CourseInfoListBean mCourseInfoListAllBean) {
        if (mCourseInfoListAllBean == null
                || ListUtils.isEmpty(mCourseInfoListAllBean.getLessonList())) {
            mAdapter.getDatas().clear();
            mAdapter.notifyDataSetChanged();
        } else {
            showPadFrm = mCourseInfoListAllBean.isShowPadFrm();
            dayDataList = mCourseInfoListAllBean.getLessonList();

            List<LessonInfoBean> downloadedList = LessonInfoDaoHelper.getAll();
            for (LessonInfoBean infoBean : mCourseInfoListAllBean.getLessonList()) {
                // The lesson UID, when present, becomes the uid used for matching download records
                // and for later calls.
                if (!StringUtils.isEmpty(infoBean.getLessonUID())) {
                    infoBean.setUid(infoBean.getLessonUID());
                }
                String uid = infoBean.getUid();
                // The first stored record with the same uid supplies the package id, download
                // state and progress, so the list shows download status from local storage.
                for (LessonInfoBean downloadedBean : downloadedList) {
                    if (downloadedBean.getUid().equals(uid)) {
                        infoBean.setPid(downloadedBean.getPid());
                        infoBean.setState(downloadedBean.getDownloadState());
                        infoBean.setProgress(downloadedBean.getProgress());
                        break;
                    }
                }
            }

            mAdapter.clearAndAddDatas(dayDataList);

            // Sends one tracking event: code 1 as soon as a lesson has client state "0" or "1",
            // otherwise code 0 when the last lesson has been checked.
            int size;
            size = dayDataList.size();
            for (int i = 0; i < size; i++) {
                LessonInfoBean bean = dayDataList.get(i);
                if ("0".equals(bean.getClientState()) || "1".equals(bean.getClientState())) {//可以进的课程
                    FullLinkPointConstant.onUserIdEvent("calendar_has_lesson" + "&code&1&date&" + date);
                    break;
                } else {
                    if (i == size - 1) {
                        FullLinkPointConstant.onUserIdEvent("calendar_has_lesson" + "&code&0&date&" + date);
                    }
                }
            }
        }
    }

    /**
     * Marks the check as finished so month changes start working even when the day request failed.
     */
    @Override
    public void getCourseDayFailed(String msg) {
        isFinishCheck = true;
        ToastUtil.showShortToast(msg);
        FullLinkPointConstant.onUserIdEvent("calendar_has_lesson" + "_-1" + "\u0026date\u0026" + date);
    }

    /**
     * Lessons of the selected day as last received; also passed to the adapter.
     */
    private List<LessonInfoBean> dayDataList;
    /**
     * Gates the month-change listener until the new-user check or a day request has answered.
     */
    private boolean isFinishCheck = false;

    /**
     * A user counts as having lessons only when hasLessons is 1 or 2; anything else, including a
     * null bean, makes them new and hands the bean to the adapter. Then it loads the requested day
     * once, or today.
     */
    @Override
    public void checkUserNewSuccess(CourseHasBean bean) {
        isFinishCheck = true;
        if (bean != null && (bean.getHasLessons() == 1 || bean.getHasLessons() == 2)) {
            isNewUser = false;
        } else {
            isNewUser = true;
            mAdapter.setCourseHasBean(bean);
        }

        if (isSkipToSpecifyTime) {
            isSkipToSpecifyTime = false;
            loadMonthData(skipToYear, skipToMonth);
            loadDayData(skipToYear, skipToMonth, skipToDay);
            mCalendarView.scrollToCalendar(skipToYear, skipToMonth, skipToDay);
        } else {
            loadData();
        }
    }

    @Override
    public void checkUserNewFailed(String msg) {
        ToastUtil.showShortToast(msg);
        // Without an answer the check still ends, and the calendar loads as for a user with
        // lessons, on the asked day as after a successful check.
        isFinishCheck = true;
        isNewUser = false;
        if (isSkipToSpecifyTime) {
            isSkipToSpecifyTime = false;
            loadMonthData(skipToYear, skipToMonth);
            loadDayData(skipToYear, skipToMonth, skipToDay);
            mCalendarView.scrollToCalendar(skipToYear, skipToMonth, skipToDay);
        } else {
            loadData();
        }
    }


    /**
     * Created afresh for each evaluation result and released in onDestroy.
     */
    private LessonEvaluatePresenter evaluatePresenter;

    /**
     * The lesson whose enter button was last tapped; enterClass reads it, so it must be set before
     * the ready check calls back.
     */
    private LessonInfoBean mInfoBean;
    private String date;
    /**
     * Last selected day, used to ignore repeated selection of the same day.
     */
    private Calendar selectCalendar;

    private MediaProjectionManager mediaProjectionManager;
    /**
     * Created in onCreate with this activity as its callback, so its results arrive in enterClass,
     * jumpSetting and shotPermission.
     */
    private CheckClassReady checkClassReady;
    private boolean clickToday = false;
    /**
     * Result of the last screen-capture prompt, passed into the class parameters when entering a
     * class.
     */
    private boolean canScreenShot = false;
    private boolean reAcquirePermission = false;//是否在设置页面重新获取直播权限

    /**
     * Type 2 opens the evaluation screen for the lesson with request code 102; its result is
     * handled in onActivityResult. Other types fill the shared class parameters and open a
     * classroom.
     */
    @Override
    public void enterClass(BeforeStartBean bean, int type) {
        if (type == 2) {
            EvaluationLessonActivity.openEvaluationLessonActivity(this,
                    102, this.mInfoBean.getLessonUID());
        } else {
            String headTeacherPhone;
            // The head teacher phone is decrypted with the RSA public key only when the lesson
            // flags it as encrypted.
            if (mInfoBean.isNeedRSAHeadTeacherPhone()) {
                headTeacherPhone = RSA.decryptByPublicKey(mInfoBean.getHeadTeacherPhone());
            } else {
                headTeacherPhone = mInfoBean.getHeadTeacherPhone();
            }

            // The teacher object, when present, overrides the plain teacher name and also sets the
            // teacher id and name in the shared parameters.
            String name = mInfoBean.getTeacherName();
            TeacherBean teacherBean = mInfoBean.getTeacher();
            if (teacherBean != null) {
                name = teacherBean.getName();
                ClassParamsUtils.getInstance()
                        .setTeacherId(teacherBean.getId())
                        .setTeacherName(teacherBean.getName());
            }

            ClassParamsUtils.getInstance()
                    .setLessonId(mInfoBean.getLessonId())
                    .setLessonUid(mInfoBean.getLessonUID())
                    .setLessonType(mInfoBean.getType())
                    .setStartTime(mInfoBean.getStartTime())
                    .setEndTime(mInfoBean.getEndTime())
                    .setDuration(mInfoBean.getLastMin())
                    .setSubject(mInfoBean.getSubject())
                    .setSubjectText(mInfoBean.getSubjectText())
                    .setTeacherMobile(headTeacherPhone)
                    .setCanGame(bean.isCanGame())
                    .setHasTencentChannel(mInfoBean.isHasTencentChannel())
                    .setHasZegoChannel(bean.isHasZegoChannel())
                    .setHasTencentV2Channel(bean.isHasTencentV2Channel())
                    .setCanScreenShot(canScreenShot)
                    .setAutoRefresh(bean.isAutoRefresh())
                    .setClassGameUrl(bean.getClassGameUrl())
                    .setFinishClassTime(bean.getFinishClassTime())
                    .setEnterLessonTip(mInfoBean.getEnterLessonTip())
                    .setNeedRecess(mInfoBean.isNeedRecess())
                    .setNewTools(bean.isNewTools());

            // Screen type 2 opens the portrait classroom with parameters built from the lesson and
            // the stored user; any other value opens the regular lesson screen, which reads the
            // shared parameters.
            if (bean.getCurrentScreenType() == 2) {
                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                PortraitParams params = new PortraitParams()
                        .setLessonUid(mInfoBean.getLessonUID())
                        .setLessonId(mInfoBean.getLessonId())
                        .setToken(userInfoBean.getAccessToken())
                        .setTeacherPhone(headTeacherPhone)
                        .setTeacherName(name)
                        .setUserId(userInfoBean.getUserId())
                        .setUserName(userInfoBean.getRealName())
                        .setUserAvatar(userInfoBean.getHeadImage())
                        .setUserGrade(userInfoBean.getGrade())
                        .setUserMobile(userInfoBean.getMobile())
                        .setChannel(ChannelHelper.getChannel())
                        .setLessonDuration(mInfoBean.getLastMin())
                        .setTeacherId(mInfoBean.getTeacher() != null ? mInfoBean
                                .getTeacher().getId() : "");
                ARouter.getInstance().build("/portrait/classroom").withObject("portraitParams", params).navigation();
            } else {
                ARouter.getInstance().build("/lesson/currentlessonactivity").navigation();
            }
        }
    }

    @Override
    public void enterAIClass() {

    }

    /**
     * The user was sent to the settings page to grant permission.
     */
    @Override
    public void jumpSetting() {
        reAcquirePermission = true;
    }

    /**
     * Gets the projection service on first use and asks the system for screen capture with request
     * code 105.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void shotPermission() {
        if (mediaProjectionManager == null) {
            mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        try {
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 105);
        } catch (Exception exception) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            // Screen capture counts as allowed only when the user accepted the system prompt; the
            // class-ready check then runs again with that answer.
            canScreenShot = resultCode == Activity.RESULT_OK;
            checkClassReady.reCheck();
        } else if (requestCode == 104) {
            if (resultCode == 200) {
                appointmentPresenter.alterAppoint();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            if (data != null) {
                if (evaluatePresenter != null) {
                    evaluatePresenter.detachView();
                    evaluatePresenter = null;
                }
                if (evaluatePresenter == null) {
                    evaluatePresenter = new LessonEvaluatePresenter(this);
                }
                evaluatePresenter.evaluateLesson(this, data.getStringExtra("lessonUId"),
                        data.getStringExtra("lessTypeValue"), data.getBooleanExtra("isStudentBack", true));

            }
        }
    }


    /**
     * State 5 shows a failure toast and falls through to the plain item refresh shared with states
     * 1, 3, 6 and 8. State 7 resets the lesson state to 0 before refreshing and then falls into
     * case 2. Other states are ignored.
     */
    @Override
    public void onDownloadStateChange(LessonInfoBean pInfoBean) {
        if (null == pInfoBean) {
            return;
        }
        switch (pInfoBean.getDownloadState()) {
            case 5:
                ToastUtil.showShortToast("当前课程下载失败，请重新尝试哦");
            case 1:
            case 3:
            case 6:
            case 8:
                mAdapter.notifyItem(pInfoBean);
                break;
            case 7:
                pInfoBean.setState(0);
                mAdapter.notifyItem(pInfoBean);
            case 2:
                mAdapter.notifyItem(pInfoBean);
                break;
            default:
                break;
        }
    }
}
