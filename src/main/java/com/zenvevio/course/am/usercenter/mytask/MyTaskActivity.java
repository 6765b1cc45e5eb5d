/*
 * Runs the daily check-in screen, where a month calendar marks the days already signed and a
 * button signs in for today. onCreate sets up the calendar first. If a stored user exists, it then
 * asks TaskPreseterImp for the current month, and loadedData and sign update the button text, the
 * streak label and the calendar marks. Tapping the button with no stored user opens login with
 * request code 1, and onActivityResult reloads the month once a user is stored. Changing months
 * loads that month, and the signed days build up in mEventDays, which each refresh hands to newly
 * built decorators.
 */
package com.zenvevio.course.am.usercenter.mytask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.decorators.DefaultEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.SelectedEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.ToDayTextDecorator;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.taskcenter.bean.SignBean;
import com.zenvevio.course.am.usercenter.mytask.bean.TaskBean;
import com.zenvevio.course.am.usercenter.mytask.bean.UnLoginTaskBean;
import com.zenvevio.course.am.usercenter.mytask.presenters.TaskPresenter;
import com.zenvevio.course.am.usercenter.mytask.presenters.TaskPreseterImp;
import com.zenvevio.course.am.usercenter.mytask.view.TaskView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyTaskActivity extends BaseActivity implements TaskView {

    public static final String TAG = MyTaskActivity.class.getSimpleName();

    @BindView(R.id.calendarView)
    MaterialCalendarView mMaterialCalendarView;

    @BindView(R.id.tv_signnum)
    TextView mSignNum;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sign)
    TextView sign;

    // 日历装饰器
    private DefaultEventDecorator mDefaultEventDecorator;
    /**
     * Built fresh in refreshMaterialCalendarView, so these stay null until the first month of data
     * arrives, and the date listener checks for that.
     */
    private SelectedEventDecorator mSelectedEventDecorator;
    /**
     * Created once in initMaterialCalendarView and kept across refreshes, so today's highlight
     * exists before any data loads.
     */
    private ToDayTextDecorator mTodayTextDecorator;

    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    /**
     * The stored user, where null means nobody is logged in. The click handler rereads it rather
     * than trusting this copy.
     */
    private UserInfoBean userTable;

    // 事件数据
    private ArrayList<CalendarDay> mEventDays = new ArrayList<>();
    //当月签到的天数
    private ArrayList<TaskBean.DataBean.MonthChecktimeBean> monthlist;
    /**
     * Assigned in onCreate and used later by the click handler, the month listener and
     * onActivityResult.
     */
    private TaskPresenter taskPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.mytask_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarBackWhite(toolbar,null);

        // Calendar setup runs before any load, so mTodayTextDecorator already exists when
        // refreshMaterialCalendarView reuses it.
        initMaterialCalendarView();
        userTable = UserInfoDaoHelper.get();

        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3 here. Year and month reach the
        // presenter as strings.
        int curMonth = cal.get(Calendar.MONTH) + 1;

        taskPresenter = new TaskPreseterImp(this);
        mMaterialCalendarView.setTileHeightDp(40);
        // With no stored user, no data is requested and the button just shows the not-logged-in
        // label.
        if (userTable == null) {
            SpannableString spanBuilder = new SpannableString("未登录");
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.black_00));
            // The span covers indices 0 to 3, which are exactly the three characters of the label.
            spanBuilder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sign.setText(spanBuilder);
        } else {
            taskPresenter.loadData(this, curYear + "", curMonth + "");
        }

        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is reread at tap time, since a login may have happened after onCreate.
                userTable = UserInfoDaoHelper.get();
                if (userTable == null) {
                    Intent intent = new Intent(MyTaskActivity.this, LoginActivity.class);
                    intent.putExtra("isOpenClassDetail", "yes");
                    // Request code 1 is the value onActivityResult matches to reload after login.
                    startActivityForResult(intent, 1);
                } else {
                    taskPresenter.sign(MyTaskActivity.this);
                }
            }
        });
    }

    @Override
    public void loadedData(TaskBean taskBean) {
        // Nothing changes unless both the data and its check-in info are present. The month list
        // itself may be null, which refreshMaterialCalendarView tolerates.
        if (taskBean.getData() != null && taskBean.getData().getChecktimeInfo() != null) {
            monthlist = taskBean.getData().getMonthChecktime();
            if (taskBean.getData() != null) {
                TaskBean.DataBean.ChecktimeInfoBean checktimeInfoBean = taskBean.getData().getChecktimeInfo();
                // If today is already signed, the button shows today's earned points and
                // tomorrow's points and is disabled. Otherwise it shows the sign label and is
                // enabled.
                if (checktimeInfoBean.isSignStatus()) {
                    String wholeStr = "+" + checktimeInfoBean.getTodayScore() + "  " + "明日签到+" + checktimeInfoBean.getTomorrowScore();
                    // len covers the plus sign and today's score. For example, today "5" and
                    // tomorrow "10" give a 11-character string with len 2, so indices 0–2 are
                    // enlarged 1.2x and indices 2–11 turn grey.
                    int len = (checktimeInfoBean.getTodayScore().length() + 1);
                    int totallen = wholeStr.length();
                    SpannableString spanBuilder = new SpannableString(wholeStr);
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.black_999));
                    spanBuilder.setSpan(span, len, totallen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
                    spanBuilder.setSpan(relativeSizeSpan, 0, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sign.setText(spanBuilder);
                    sign.setEnabled(false);
                } else {
                    sign.setText(getString(R.string.sign));
                    sign.setEnabled(true);
                }
                mSignNum.setText("已连续签到" + checktimeInfoBean.getCheckDays() + "天啦～");
            }
            // The calendar marks are rebuilt from the month list read above, after the button and
            // streak label are updated.
            refreshMaterialCalendarView(monthlist);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(this, msg);
        }
    }

    /**
     * Handles the result of a sign attempt with the same button and streak formatting as
     * loadedData, but leaves the calendar marks unchanged.
     */
    @Override
    public void sign(SignBean signBean) {
        // A null result changes nothing on screen.
        if (null != signBean) {
            signBean.getTomorrowScore();
            signBean.getTodayScore();
            if (signBean.isSignStatus()) {
                String wholeStr = "+" + signBean.getTodayScore() + "  " + "明日签到+" + signBean.getTomorrowScore();
                // Same split as in loadedData: the plus sign and today's score form the enlarged
                // part, and the rest is grey.
                int len = (signBean.getTodayScore().length() + 1);
                int totallen = wholeStr.length();
                SpannableString spanBuilder = new SpannableString(wholeStr);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.black_999));
                spanBuilder.setSpan(span, len, totallen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
                spanBuilder.setSpan(relativeSizeSpan, 0, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sign.setText(spanBuilder);
                sign.setEnabled(false);
            } else {
                sign.setText(getString(R.string.sign));
                sign.setEnabled(true);
            }
            mSignNum.setText("已连续签到" + signBean.getCheckDays() + "天啦～");
        }
    }

    /**
     * Empty, so this screen takes no action on the not-logged-in task info.
     */
    @Override
    public void unLoginTaskInfo(UnLoginTaskBean unLoginTaskBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, the login started from the sign button, is handled. The month
        // reloads only if a user is now stored, whatever the resultCode.
        switch (requestCode) {
            case 1:
                UserInfoBean userTable = UserInfoDaoHelper.get();
                if (userTable != null) {
                    Calendar cal = Calendar.getInstance();
                    int curYear = cal.get(Calendar.YEAR);
                    int curMonth = cal.get(Calendar.MONTH) + 1;
                    taskPresenter.loadData(this, curYear + "", curMonth + "");
                }
                break;
        }
    }

    private void initMaterialCalendarView() {
        // 初始化日历UI
        mMaterialCalendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年 MMMM", Locale.getDefault())));

        dateSelectedListener = initOnDateSelectedListener();
        monthChangedListener = initOnMonthChangedListener();
        mMaterialCalendarView.setOnDateChangedListener(dateSelectedListener);
        mMaterialCalendarView.setOnMonthChangedListener(monthChangedListener);
        // Today is selected at start, matching the selection that each later refresh restores.
        mMaterialCalendarView.setSelectedDate(CalendarDay.today());
        mTodayTextDecorator = new ToDayTextDecorator();
        mTodayTextDecorator.setSelectedDay(CalendarDay.today());
        mMaterialCalendarView.addDecorators(mTodayTextDecorator);
        mMaterialCalendarView.invalidateDecorators();

    }

    /**
     * Converts each returned date string to a CalendarDay and appends it to mEventDays. It then
     * builds new event decorators over that list and reattaches all decorators with today
     * selected.
     */
    private void refreshMaterialCalendarView(ArrayList<TaskBean.DataBean.MonthChecktimeBean> dayslist) {
        // 添加新的数据
        if (dayslist != null) {
            for (TaskBean.DataBean.MonthChecktimeBean monthbean : dayslist) {
                String dateStr = monthbean.getDate();
                Date lessonDate = TimeUtils.strToDate(dateStr);
                CalendarDay day = CalendarDay.from(lessonDate);
                // mEventDays is appended to, not replaced, so days from earlier loads stay in the
                // list the decorators receive.
                mEventDays.add(day);
            }
        }
        // Both event decorators are given the same list object.
        mDefaultEventDecorator = new DefaultEventDecorator(Color.RED, mEventDays);//事件日
        mSelectedEventDecorator = new SelectedEventDecorator(Color.WHITE, mEventDays);//选中的事件

        // The selection is reset to today on every refresh, including one caused by changing
        // months.
        mDefaultEventDecorator.setSelectedDay(CalendarDay.today());

        mSelectedEventDecorator.setSelectedDay(CalendarDay.today());
        mTodayTextDecorator.setSelectedDay(CalendarDay.today());
        mMaterialCalendarView.setSelectedDate(CalendarDay.today());
        // The earlier decorators are removed, so only the new ones and the today decorator stay.
        mMaterialCalendarView.removeDecorators();
        mMaterialCalendarView.addDecorators(mTodayTextDecorator, mDefaultEventDecorator,
                mSelectedEventDecorator);

        // The calendar only redraws decorations after invalidateDecorators, so the new marks
        // appear only from this call.
        mMaterialCalendarView.invalidateDecorators();
    }

    /**
     * Moves the highlight to the tapped day in all three decorators. The event decorators are null
     * until the first refresh, so each is checked.
     */
    private OnDateSelectedListener initOnDateSelectedListener() {
        OnDateSelectedListener onDateSelectedListener = new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, final CalendarDay date, boolean selected) {

                if (mDefaultEventDecorator != null) {
                    mDefaultEventDecorator.setSelectedDay(date);
                }

                if (mSelectedEventDecorator != null) {
                    mSelectedEventDecorator.setSelectedDay(date);
                }

                if (mTodayTextDecorator != null) {
                    mTodayTextDecorator.setSelectedDay(date);
                }
                // Decorators re-evaluate only on invalidate, so without this call the old
                // highlight would stay on screen.
                widget.invalidateDecorators();
            }
        };
        return onDateSelectedListener;
    }

    /**
     * Loads the newly shown month when a user is stored. Otherwise, changing months loads nothing.
     */
    private OnMonthChangedListener initOnMonthChangedListener() {
        OnMonthChangedListener onMonthChangedListener = new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, final CalendarDay date) {

                UserInfoBean userTable = UserInfoDaoHelper.get();
                if (userTable != null) {
                    // Adds 1 to the month as onCreate does, so both paths send the month in the
                    // same form.
                    taskPresenter.loadData(MyTaskActivity.this, date.getYear() + "", (date.getMonth() + 1) + "");
                }
            }
        };
        return onMonthChangedListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
