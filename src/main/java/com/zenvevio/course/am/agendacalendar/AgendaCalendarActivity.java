/*
 * Shows a month calendar above a list of the lessons on the selected day. onCreate wires a
 * response listener into an AgendaRequest, sets up the calendar and the list, then requests the
 * current month. Each request (at start or on a month change) clears mEventDays and the adapter in
 * onBefore. onFinalDataSuccess stores the per-date beans and turns their dates into mEventDays.
 * onFinish rebuilds the calendar decorators from mEventDays and fills the list for today. Tapping
 * a day moves the selection on all three decorators and refills the adapter from the stored beans,
 * with no new request.
 */
package com.zenvevio.course.am.agendacalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean;
import com.zenvevio.course.am.agendacalendar.decorators.DefaultEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.SelectedEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.ToDayTextDecorator;
import com.zenvevio.course.am.agendacalendar.holder.AgendaViewHolder;
import com.zenvevio.course.am.agendacalendar.network.AgendaRequest;
import com.zenvevio.course.am.agendacalendar.network.AgendaResponseListener;
import com.zenvevio.course.am.mycourses.CourseDetailActivity;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * 课表日历页面
 */
public class AgendaCalendarActivity extends BaseActivity implements OnMoreListener {

    /**
     * Starts the page from any context with no extras; everything shown is derived from the
     * current date and the server response.
     */
    public static void openAgendaCalendarActivity(Context context) {
        Intent intent = new Intent(context, AgendaCalendarActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.calendarView)
    MaterialCalendarView mMaterialCalendarView;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;

    private DefaultEventDecorator mDefaultEventDecorator;
    private SelectedEventDecorator mSelectedEventDecorator;
    private ToDayTextDecorator mTodayTextDecorator;

    /**
     * Days that have lessons, filled by initEventDays from agendaDataList and emptied in onBefore
     * before every request; refreshMaterialCalendarView hands it to both event decorators.
     */
    private ArrayList<CalendarDay> mEventDays = new ArrayList<CalendarDay>();

    /**
     * Beans from the last successful response, one per date; onBefore does not reset it, so it
     * keeps that data until the next success replaces it.
     */
    private List<AgendaDataBean> agendaDataList;

    /**
     * Lessons of the day currently listed; still null when the adapter is built in
     * initSuperRecycleView, and set only by refreshRecyclerView.
     */
    private List<AgendaDataBean.LessonsEntity> lessonsEntityList;

    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    private EfficientRecyclerAdapter<AgendaDataBean.LessonsEntity> mAdapter;
    private AgendaResponseListener agendaResponseListener;
    private AgendaRequest agendaRequest;

    @Override
    protected int getLayoutResId() {
        return R.layout.courses_agenda_calendar_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化Toolbar
        initToolbarBack(toolbar, R.string.title_courses_calendar);
        //获取Response请求回调接口
        agendaResponseListener = initResponseListener();
        //实例化日程表Request请求
        agendaRequest = new AgendaRequest(agendaResponseListener, this);
        //初始化日历MaterialCalendarView
        initMaterialCalendarView();
        //初始化日程列表
        initSuperRecycleView();
        //加载数据
        Calendar cal = Calendar.getInstance();
        // loadData runs last because onBefore calls mAdapter.clear(), and mAdapter is only created
        // in initSuperRecycleView.
        int curYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3, the 1–12 form loadData expects.
        int curMonth = cal.get(Calendar.MONTH) + 1;
        loadData(curYear, curMonth);
    }

    @Override
    public void onDestroy() {
        // agendaRequest is null only if onCreate never reached its construction.
        if (agendaRequest != null) {
            agendaRequest.cancelRequest();
        }
        super.onDestroy();
    }

    /**
     * 数据请求 RESPONSE 回调接口
     */
    private AgendaResponseListener initResponseListener() {
        AgendaResponseListener agendaResponseListener = new AgendaResponseListener(this) {


            @Override
            public void onBefore() {
                super.onBefore();
                // Clearing before each request keeps marks and lessons from the previous month
                // from lingering. Refreshing with the empty list shows no event marks while the
                // new month loads.
                mEventDays.clear();
                mAdapter.clear();
                refreshMaterialCalendarView();
            }

            @Override
            public void onFinalDataSuccess(List<AgendaDataBean> agendaDataBeans) {
                super.onFinalDataSuccess(agendaDataBeans);
                Logger.d("onFinalDataSuccess" + agendaDataBeans);
                //给 agendaDataList 赋值数据
                agendaDataList = agendaDataBeans;
                //初始化加载有课时日期
                initEventDays();
            }

            @Override
            public void onError(int statusCode, ResponseBody errorBody) {
                super.onError(statusCode, errorBody);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
            }

            @Override
            public void onFinish() {
                // The calendar and list always return to today here, whatever day was selected
                // before, since refreshMaterialCalendarView also reselects today.
                super.onFinish();
                //刷新MaterialCalendarView
                refreshMaterialCalendarView();
                //刷新RecyclerView
                refreshRecyclerView(CalendarDay.today());
            }
        };
        return agendaResponseListener;
    }

    /**
     * 加载列表数据
     */
    private void loadData(int year, int month) {
        if (agendaRequest != null) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("year", "" + year);
            // Months 1–9 are zero-padded and others sent as is, e.g. 3 becomes "03" and 12 stays
            // "12"; the year is sent as a plain string.
            if (month > 0 && month < 10) {
                map.put("month", "0" + month);
            } else {
                map.put("month", "" + month);
            }
            // With no agendaRequest nothing is sent and the current data stays on screen.
            agendaRequest.requestAsyn(map);
        }
    }
    //*********## REQUEST 日程 END ##**********//

    public void hasNoMoreData() {
        // The action scrolls the list back to position 0 through the same layout manager set on
        // the SuperRecyclerView.
        Snackbar.make(mSuperRecyclerView, "没有更多数据了!", Snackbar.LENGTH_LONG)
                .setAction("返回顶部", new View.OnClickListener() {
                            public void onClick(View v) {
                                mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
                            }
                        }
                ).show();
    }


    //**********## 初始化日历View Start ##**********//
    private void initMaterialCalendarView() {
        //日历格式化
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年 MMMM", Locale.getDefault());
        // The title shows the year, the 年 character and the full month name in the default locale.
        mMaterialCalendarView.setTitleFormatter(new DateFormatTitleFormatter(sdf));
        //初始化日历Listener
        dateSelectedListener = initOnDateSelectedListener();
        monthChangedListener = initOnMonthChangedListener();
        //mMaterialCalendarView设置Listener
        mMaterialCalendarView.setOnDateChangedListener(dateSelectedListener);
        mMaterialCalendarView.setOnMonthChangedListener(monthChangedListener);
        //设置当前日期为默认选中
        mMaterialCalendarView.setSelectedDate(CalendarDay.today());

        //mTodayTextDecorator
        mTodayTextDecorator = new ToDayTextDecorator();
        mTodayTextDecorator.setSelectedDay(CalendarDay.today());
        mMaterialCalendarView.addDecorators(mTodayTextDecorator);

        //InvalidateDecorators
        mMaterialCalendarView.invalidateDecorators();
    }

    /**
     * 更新mMaterialCalendarView
     * 其他的 decorators
     */
    private void refreshMaterialCalendarView() {
        //mDefaultEventDecorator：有课程日期的默认状态
        mDefaultEventDecorator = new DefaultEventDecorator(Color.RED, mEventDays);
        // Fresh decorators are built on every refresh from the current mEventDays, each with today
        // as its selected day.
        mSelectedEventDecorator = new SelectedEventDecorator(Color.WHITE, mEventDays);
        //设置当前日期为默认选中
        mDefaultEventDecorator.setSelectedDay(CalendarDay.today());
        mSelectedEventDecorator.setSelectedDay(CalendarDay.today());
        mTodayTextDecorator.setSelectedDay(CalendarDay.today());
        if (mMaterialCalendarView != null) {
            //设置当前日期为默认选中
            mMaterialCalendarView.setSelectedDate(CalendarDay.today());
            // All decorators are removed before the three are added, so repeated refreshes do not
            // stack old decorators.
            mMaterialCalendarView.removeDecorators();
            mMaterialCalendarView.addDecorators(mTodayTextDecorator, mDefaultEventDecorator, mSelectedEventDecorator);
            mMaterialCalendarView.invalidateDecorators();
        }
    }

    //**********## 初始化日历View End ##**********//


    //**********## 初始化日程列表 Start ##**********//

    private void initSuperRecycleView() {
        // Get LayoutManager
        mLayoutManager = getLayoutManager();
        // Set LayoutManager
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        //背景颜色
        mSuperRecyclerView.setBackgroundResource(R.color.colorPrimaryDark);
        //下拉刷新颜色
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark
                , R.color.colorAccent, R.color.textColorLight);

        // The list starts out not in its loading-more state.
        mSuperRecyclerView.setLoadingMore(false);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mSuperRecyclerView.getRecyclerView().setItemAnimator(itemAnimator);

        mSuperRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divide_line_1dp).build());
        // lessonsEntityList is null at this point; rows arrive later through clear and addAll in
        // refreshRecyclerView.
        mAdapter = new EfficientRecyclerAdapter<AgendaDataBean.LessonsEntity>(
                R.layout.courses_agenda_item,
                AgendaViewHolder.class, lessonsEntityList);

        mAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<AgendaDataBean.LessonsEntity>() {
            @Override
            public void onItemClick(EfficientAdapter<AgendaDataBean.LessonsEntity> parent, View view,
                                    AgendaDataBean.LessonsEntity object, int position) {
                // A lesson opens only when its id is non-null and non-empty; a lesson whose type
                // contains 调试 is ignored.
                if (null != object && null != object.getLessonId() && !"".equals(object.getLessonId())) {
                    String type = object.getType();
                    if (type.contains("调试")) {
                        return;
                    }
                    // The lesson id is passed with an empty string as the third argument.
                    CourseDetailActivity.openCourseDetailActivity(AgendaCalendarActivity.this, object.getLessonId(), "");
                }
            }
        });
        mSuperRecyclerView.setAdapter(mAdapter);
    }

    // Get LayoutManager
    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * The agenda has no further pages, so a request for more stops the loading state, hides the
     * progress and shows the snackbar.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
// 当day list 底部 判断无更多数据
        if (mSuperRecyclerView != null) {
            mSuperRecyclerView.setLoadingMore(false);
            mSuperRecyclerView.hideMoreProgress();
            // 模拟无数据逻辑
            hasNoMoreData();
        }
    }

    //**********## 初始化日程列表 End  ##**********//


    //**********## Calendar initOnMonthChangedListener & initOnDateSelectedListener Start##**********//
    /**
     * @return OnMonthChangedListener
     */
    private OnMonthChangedListener initOnMonthChangedListener() {
        OnMonthChangedListener onMonthChangedListener = new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // The month from CalendarDay is incremented before use, matching the 1–12 value
                // onCreate passes to loadData.
                loadData(date.getYear(), date.getMonth() + 1);
            }
        };
        return onMonthChangedListener;
    }

    /**
     * @return OnDateSelectedListener
     */
    private OnDateSelectedListener initOnDateSelectedListener() {
        OnDateSelectedListener onDateSelectedListener = new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // All three decorators take the tapped day before invalidateDecorators, so the
                // redraw shows the new selection on every decoration.
                mDefaultEventDecorator.setSelectedDay(date);
                mSelectedEventDecorator.setSelectedDay(date);
                mTodayTextDecorator.setSelectedDay(date);
                // The list is refilled from agendaDataList, so switching days within the loaded
                // month needs no network call.
                refreshRecyclerView(date);
                widget.invalidateDecorators();
            }
        };
        return onDateSelectedListener;
    }
    //**********## Calendar initOnMonthChangedListener & initOnDateSelectedListener End ##**********//


    /**
     * 初始化加载有课程的日期 mEventDays
     */
    private void initEventDays() {
        // Each bean's date string is parsed with TimeUtils.strToDate; two beans with the same date
        // add the same day twice.
        if (null != agendaDataList) {
            for (AgendaDataBean agendaDataBean : agendaDataList) {
                String dateStr = agendaDataBean.getDate();
                Date lessonDate = TimeUtils.strToDate(dateStr);
                CalendarDay day = CalendarDay.from(lessonDate);
                mEventDays.add(day);
            }
        }
    }

    /**
     * @param date: 实时刷新RecyclerView
     */
    private void refreshRecyclerView(CalendarDay date) {
        // Linear scan: each bean that doesn't match clears the adapter, and the first match
        // replaces its contents and returns. For beans dated the 3rd and 5th, tapping the 5th
        // clears once and then loads the 5th's lessons; tapping the 4th leaves the list empty. An
        // empty or null agendaDataList leaves the adapter untouched.
        if (null != agendaDataList) {
            for (AgendaDataBean agendaDataBean : agendaDataList) {
                String dateStr = agendaDataBean.getDate();
                Date lessonDate = TimeUtils.strToDate(dateStr);
                CalendarDay day = CalendarDay.from(lessonDate);
                if (date.equals(day)) {
                    lessonsEntityList = agendaDataBean.getLessons();
                    //mAdapter 设置数据源
                    mAdapter.clear();
                    mAdapter.addAll(lessonsEntityList);
                    return;
                } else {
                    mAdapter.clear();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // The click_calendar event is recorded on every resume, including on return from the
        // course detail page.
        super.onResume();
        //统计事件
        AgentConstant.onEvent("click_calendar");
    }
}
