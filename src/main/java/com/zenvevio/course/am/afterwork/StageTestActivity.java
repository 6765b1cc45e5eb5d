/*
 * Shows a paged list of stage tests with three drop-down filters for completion status, subject
 * and time. onCreate asks the presenter for page 1 and for the filter options. The presenter
 * answers through the StageTestView callbacks: list results replace or append rows, and filter
 * results rebuild all three popups. mExamBuilder holds the live query, including the page index,
 * and is shared by the filters, pull-to-refresh, load-more and the result callbacks. Any filter
 * change resets the query to page 1 and fetches again, load-more moves to the next page, and a
 * failed load-more moves the page back.
 */
package com.zenvevio.course.am.afterwork;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.TextDrawableUtil;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.PopListAdapter;
import com.zenvevio.course.am.afterwork.adapter.PopTimeAdapter;
import com.zenvevio.course.am.afterwork.adapter.StageTestAdapter;
import com.zenvevio.course.am.afterwork.bean.ExamFilterBean;
import com.zenvevio.course.am.afterwork.bean.ExamFilterRequestBean;
import com.zenvevio.course.am.afterwork.bean.ExamFilterTimeBean;
import com.zenvevio.course.am.afterwork.bean.ExamItemBean;
import com.zenvevio.course.am.afterwork.bean.ExamListBean;
import com.zenvevio.course.am.afterwork.bean.ExamListRequestBean;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.presenter.StageTestPresenter;
import com.zenvevio.course.am.afterwork.view.StageTestView;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for reloading, popup dismissal, refresh and load-more, and as the view
 * that receives presenter results, so all state changes pass through the fields below.
 */
public class StageTestActivity extends BaseMvpActivity<StageTestPresenter> implements LoadingLayout.onReloadListener, CustomPopWindow.DismissCallBack,
        OnRefreshListener, OnLoadMoreListener, StageTestView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;
    @BindView(R.id.ly_category)
    LinearLayout lyCategory;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rLStageEmpty;

    /**
     * Inflates the filter popup layouts each time the filter options arrive.
     */
    private LayoutInflater inflater;
    private View workPopView;
    private CustomPopWindow workPopWindow;
    private PopListAdapter workPopAdapter;

    private View subjectPopView;
    private CustomPopWindow subjectPopWindow;
    private PopListAdapter subjectPopAdapter;

    private View timePopView;
    private CustomPopWindow timePopWindow;
    private StageTestAdapter stageTestAdapter;

    /**
     * Pixel height of one popup row, read once from R.dimen.subject_height.
     */
    private int itemHeight;
    /**
     * Row count of the status popup times itemHeight. Its touch interceptor uses this to tell a
     * tap on the rows from a tap on the dimmed area below them.
     */
    private int workHeight;
    private int subjectHeight;
    private LinearLayoutManager layoutManager;
    private ProgressDialog dialog;
    /**
     * The single mutable query. getTestSuccess and getTestError read its page index to decide
     * between a first-page result and an appended page, so each request must set the page on this
     * builder.
     */
    private ExamListRequestBean.Builder mExamBuilder;
    /**
     * Carries the chosen subject and paper state when the filter options are requested again. Null
     * means the "all" row.
     */
    private ExamFilterRequestBean mFilterRequestBean;
    /**
     * Label of the chosen year row, kept to restore the year selection when initTime runs again.
     */
    private String year;
    /**
     * Chosen month label. It is null after the "all time" row is picked.
     */
    private String month;
    private TextDrawableUtil drawableUtil;

    /**
     * The loading layout is configured before any request starts, so the result callbacks can
     * switch its status. The first query asks for page 1 with size 10 and status "0", which is the
     * same code the status popup uses for its catch-all row. The progress dialog is dismissed only
     * by getTestSuccess or getTestError, and the filter callbacks leave it alone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "阶段测评");
        drawableUtil = new TextDrawableUtil(this);
        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_stage_test)
                .builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setStatus(0);
        loadLayout.setOnReloadListener(this);
        inflater = LayoutInflater.from(this);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.subject_height);
        initRecyclerView();

        dialog = new ProgressDialog(this);
        dialog.setMessage("加载数据中...");

        mExamBuilder = new ExamListRequestBean.Builder();
        mExamBuilder.setPageIndex(1)
                .setPageSize(10)
                .setExamInfoStatus("0");
        ExamListRequestBean requestBean = mExamBuilder.build();
        presenter.getTestList(requestBean);

        mFilterRequestBean = new ExamFilterRequestBean();
        presenter.getTestListFilter(mFilterRequestBean);
        dialog.show();
    }

    @Override
    protected StageTestPresenter createPresenter() {
        return new StageTestPresenter(this, this);
    }

    @Override
    protected boolean useRxBus() {
        return true;
    }

    /**
     * Events come from the RxBus that useRxBus enables. A HomeWorkRefreshBean reloads page 1 and
     * keeps the current filters.
     */
    @Override
    protected void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof HomeWorkRefreshBean) {
            ExamListRequestBean requestBean = mExamBuilder.setPageIndex(1)
                    .build();
            presenter.getTestList(requestBean);
        }
    }

    /**
     * The adapter starts empty. Rows arrive later through clearAddDatas and addDatas in
     * getTestSuccess.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        smartLayout.setOnRefreshListener(this);
        smartLayout.setOnLoadMoreListener(this);
        stageTestAdapter = new StageTestAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(stageTestAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stage_test;
    }

    //初始化科目卡片信息
    private void initSubject(List<String> subjectList) {
        if (subjectList == null) {
            subjectList = new ArrayList<>();
        }
        // Puts the catch-all row at index 0 by changing the list it was given, so that list must
        // be mutable. The cast further down also needs it to be an ArrayList at runtime.
        subjectList.add(0, "全部科目");
        int initPosition = 0;
        // Keeps the earlier choice across rebuilds by matching the label shown on screen. For
        // example, with ["Math","English"] and "English" showing, the list becomes
        // ["全部科目","Math","English"] and initPosition is 2.
        for (int i = 0, len = subjectList.size(); i < len; i++) {
            if (subjectList.get(i).equals(tvSubject.getText().toString())) {
                initPosition = i;
                break;
            }
        }
        // Runs when the shown subject is no longer offered, or when it is the catch-all. The label
        // goes back to the catch-all row and the subject filter is cleared.
        if (initPosition == 0) {
            tvSubject.setText(subjectList.get(0));
            mExamBuilder.setExamSubject(null);
        }
        // Each rebuild replaces the cached popup view. onViewClicked builds a window from
        // whichever view is current.
        subjectPopView = inflater.inflate(R.layout.choose_list, null);
        RecyclerView rvSubject = (RecyclerView) subjectPopView.findViewById(R.id.rv_pop);
        subjectPopView.findViewById(R.id.bottom).setOnClickListener(v -> {
            if (subjectPopWindow != null) {
                subjectPopWindow.dismiss();
            }
        });
        rvSubject.setLayoutManager(new LinearLayoutManager(this));
        subjectPopAdapter = new PopListAdapter(this, (ArrayList<String>) subjectList, initPosition);
        rvSubject.setAdapter(subjectPopAdapter);
        // Used by the subject popup's touch interceptor. For example, 3 rows at 100 px gives 300
        // px.
        subjectHeight = itemHeight * subjectList.size();
        // Copied into a local because the lambda below needs an effectively final reference to the
        // list with the added row.
        List<String> subjects = subjectList;
        // The popup closes first. Nothing changes if the tapped label is already showing.
        subjectPopAdapter.setOnRecyclerItemClickListener((holder, adapter, position, type) -> {
            if (subjectPopWindow != null) {
                subjectPopWindow.dismiss();
            }
            String subject = subjects.get(position);
            if (!subject.contentEquals(tvSubject.getText())) {
                tvSubject.setText(subject);
                tvSubject.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
                subjectPopAdapter.setSelectPosition(position);
                // Row 0 sends a null subject, so the server applies no subject filter. refresh
                // then builds the page-1 request.
                mExamBuilder.setPageIndex(1).setExamSubject(position == 0 ? null : subject);
                refresh();
                // Asks for the filter options again with the new subject. getTestFilterSuccess
                // then rebuilds all three popups, so their choices can narrow to match this
                // subject.
                mFilterRequestBean.setSubject(position == 0 ? null : subjects.get(position));
                presenter.getTestListFilter(mFilterRequestBean);
                dialog.show();
            }
        });
    }

    //初始化完成状态信息
    private void initWork(List<String> workList) {
        if (workList == null) {
            workList = new ArrayList<>();
        }
        ArrayList<String> status = new ArrayList<>();
        ArrayList<String> codes = new ArrayList<>();
        status.add("全部测评");
        if (!ListUtils.isEmpty(workList)) {
            if (workList.contains("1")) {
                status.add("未提交");
                codes.add("1");
            }
            if (workList.contains("3")) {
                status.add("已批改");
                codes.add("3");
            }
        }

        // Restores the earlier choice by its label, as initSubject does. If the label is not
        // found, the status goes back to "0".
        int initPosition = 0;
        for (int i = 0, len = status.size(); i < len; i++) {
            if (status.get(i).equals(tvWork.getText().toString())) {
                initPosition = i;
                break;
            }
        }
        if (initPosition == 0) {
            tvWork.setText(status.get(0));
            mExamBuilder.setExamInfoStatus("0");
        }

        workPopView = inflater.inflate(R.layout.choose_list, null);
        RecyclerView rvWork = (RecyclerView) workPopView.findViewById(R.id.rv_pop);
        workPopView.findViewById(R.id.bottom).setOnClickListener(v -> {
            if (workPopWindow != null) {
                workPopWindow.dismiss();
            }
        });
        rvWork.setLayoutManager(new LinearLayoutManager(this));
        workPopAdapter = new PopListAdapter(this, status, initPosition);
        rvWork.setAdapter(workPopAdapter);
        // Gives the status popup's interceptor its row-area height.
        workHeight = itemHeight * status.size();
        List<String> states = codes;
        workPopAdapter.setOnRecyclerItemClickListener((holder, adapter, position, type) -> {
            if (workPopWindow != null) {
                workPopWindow.dismiss();
            }
            String des = status.get(position);
            if (!des.equals(tvWork.getText().toString())) {
                tvWork.setText(des);
                tvWork.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvWork);
                workPopAdapter.setSelectPosition(position);
                // Row 0 is the added "全部测评" row, so row n maps to the nth status code with "0" as
                // the catch-all. The codes list is built alongside the labels, so they stay aligned.
                mExamBuilder.setPageIndex(1).setExamInfoStatus(position == 0 ? String.valueOf(position) : states.get(position - 1));
                refresh();
                // The filter request uses null for the catch-all row, while the list query uses
                // "0".
                mFilterRequestBean.setPaperState(position == 0 ? null : states.get(position - 1));
                presenter.getTestListFilter(mFilterRequestBean);
                dialog.show();
            }

        });
    }

    //初始化时间卡片信息
    private void initTime(List<ExamFilterTimeBean> timeList) {
        if (timeList == null) {
            timeList = new ArrayList<>();
        }
        // A synthetic first row labelled "全部时间". No month list is set on it.
        ExamFilterTimeBean lessonFilterTime = new ExamFilterTimeBean();
        lessonFilterTime.setYear("全部时间");
        timeList.add(0, lessonFilterTime);
        int size = timeList.size();
        // years and months are built side by side, so index i in both refers to the same
        // ExamFilterTimeBean.
        ArrayList<String> years = new ArrayList<>(size);
        ArrayList<ArrayList<String>> months = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ExamFilterTimeBean lessonReviewTime = timeList.get(i);
            years.add(lessonReviewTime.getYear());
            months.add((ArrayList<String>) lessonReviewTime.getMonthList());
        }
        timePopView = inflater.inflate(R.layout.choose_time, null);
        timePopView.findViewById(R.id.bottom).setOnClickListener(v -> {
            if (timePopWindow != null) {
                timePopWindow.dismiss();
            }
        });
        RecyclerView yearRv = (RecyclerView) timePopView.findViewById(R.id.rv_year);
        RecyclerView monthRv = (RecyclerView) timePopView.findViewById(R.id.rv_month);
        yearRv.setLayoutManager(new LinearLayoutManager(this));
        monthRv.setLayoutManager(new LinearLayoutManager(this));
        int initPosition = 0;
        // Restores the year selection from the year field. When year is null or no longer offered,
        // row 0 is used and the year filter is dropped.
        for (int i = 0, len = years.size(); i < len; i++) {
            if (years.get(i).equals(year)) {
                initPosition = i;
                break;
            }
        }
        if (initPosition == 0) {
            year = years.get(0);
            mExamBuilder.setYear(null);
        }
        PopTimeAdapter yearAdapter = new PopTimeAdapter(this, years, initPosition, true);
        yearRv.setAdapter(yearAdapter);
        // Starts with the months of the initially selected year and with no month highlighted
        // (-1).
        PopTimeAdapter monthAdapter = new PopTimeAdapter(this, months.get(initPosition), -1, false);
        monthRv.setAdapter(monthAdapter);
        // Picking a year only refreshes the month column. Only the "all time" row applies a filter
        // at once, and only when it is not already chosen. Then year and month are both cleared
        // from the query, so a year never stays filtered without its month.
        yearAdapter.setOnRecyclerItemClickListener((holder, adapter, position, type) -> {
            String selectYear = years.get(position);
            yearAdapter.setSelectPosition(position);
            monthAdapter.setSelectPosition(months.get(position), -1);
            if (timePopView != null) {
                if (position == 0 && !selectYear.equals(year)) {
                    tvLessonTime.setText(selectYear);
                    tvLessonTime.setSelected(false);
                    drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
                    mExamBuilder.setPageIndex(1).setYear(null).setMonth(null);
                    refresh();
                    dialog.show();
                    timePopWindow.dismiss();
                    year = selectYear;
                    month = null;
                }
            }
        });
        // Applies year and month together. The year comes from the year column's current
        // highlight, not from the year field, so a year picked earlier in this popup takes effect
        // here.
        monthAdapter.setOnRecyclerItemClickListener((holder, adapter, position, type) -> {
            int yearPosition = yearAdapter.getSelectPosition();
            String selectYear = yearAdapter.getmDatas().get(yearPosition);
            String selectMonth = (String) adapter.getmDatas().get(position);
            // Picking the combination already applied just closes the popup and sends no request.
            if (year.equals(selectYear) && month.equals(selectMonth)) {
                if (timePopWindow != null)
                    timePopWindow.dismiss();
            } else {
                year = selectYear;
                month = selectMonth;
                // The label joins the raw strings with 年 and 月.
                tvLessonTime.setText(year + "年" + month + "月");
                tvLessonTime.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
                monthAdapter.setSelectPosition(position);
                // Both strings must parse as integers for this line to finish. Unlike the other
                // two filters, this one sends no new filter-options request.
                mExamBuilder.setPageIndex(1).setYear(Integer.parseInt(year)).setMonth(Integer.parseInt(month)).setPageIndex(1);
                refresh();
                dialog.show();
                if (timePopWindow != null)
                    timePopWindow.dismiss();
            }
        });

    }

    //加载失败布局重新请求数据
    @Override
    public void onReload() {
        refresh();
    }

    /**
     * Does nothing until the filter options have loaded and the popup view exists. Each click
     * builds a new window and stores it in the field that onDismiss compares against.
     */
    @OnClick({R.id.rl_work, R.id.rl_subject, R.id.rl_lesson_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_work:
                if (workPopView == null) {
                    return;
                }
                AgentConstant.onEvent("5_zuoye_qbzy");
                tvWork.setSelected(true);
                drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvWork);
                // The window is as tall as the list area and drops below the divider line, so it
                // covers the list and not the filter bar.
                workPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(workPopView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, recyclerView.getHeight())
                        .setBackgroundColor(R.color.color_b0000000)
                        .setBgDarkAlpha(1.0f)
                        .enableBackgroundDark(true)
                        .enableOutsideTouchableDissmiss(true)
                        .setOnDismissListener(this)
                        .create();
                workPopWindow.showAsDropDown(line);
                // An ACTION_UP below the row area closes the window. For example, with workHeight
                // 300, a release at y=450 closes it. Returning false lets the popup handle the
                // touch as usual.
                workPopWindow.getPopupWindow().setTouchInterceptor((view1, event) -> {
                    int height = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP && height > workHeight) {
                        workPopWindow.dismiss();
                    }
                    return false;
                });
                break;
            case R.id.rl_subject:
                if (subjectPopView == null) {
                    return;
                }
                AgentConstant.onEvent("5_zuoye_qbkm");
                tvSubject.setSelected(true);
                drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvSubject);
                subjectPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(subjectPopView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, recyclerView.getHeight())
                        .setBackgroundColor(R.color.color_b0000000)
                        .setBgDarkAlpha(1.0f)
                        .enableBackgroundDark(true)
                        .enableOutsideTouchableDissmiss(true)
                        .setOnDismissListener(this)
                        .create();
                subjectPopWindow.showAsDropDown(line);
                subjectPopWindow.getPopupWindow().setTouchInterceptor((view1, event) -> {
                    int height = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP && height > subjectHeight) {
                        subjectPopWindow.dismiss();
                    }
                    return false;
                });
                break;
            case R.id.rl_lesson_time:
                if (timePopView == null) {
                    return;
                }
                AgentConstant.onEvent("5_zuoye_qbsj");
                tvLessonTime.setSelected(true);
                drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvLessonTime);
                // The time popup has no touch interceptor. It closes on an outside touch, through
                // its bottom view, or after a selection.
                timePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(timePopView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, recyclerView.getHeight())
                        .setBackgroundColor(R.color.color_b0000000)
                        .setBgDarkAlpha(1.0f)
                        .enableBackgroundDark(true)
                        .enableOutsideTouchableDissmiss(true)
                        .setOnDismissListener(this)
                        .create();
                timePopWindow.showAsDropDown(line);
                break;
        }
    }

    //收起卡片，恢复向下箭头
    @Override
    public void onDismiss(CustomPopWindow popWindow) {
        if (popWindow == workPopWindow) {
            tvWork.setSelected(false);
            drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvWork);
        } else if (popWindow == subjectPopWindow) {
            tvSubject.setSelected(false);
            drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
        } else if (popWindow == timePopWindow) {
            tvLessonTime.setSelected(false);
            drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * Load-more is enabled again because a final page turns it off in getTestSuccess. The page
     * always goes back to 1.
     */
    private void refresh() {
        smartLayout.setEnableLoadMore(true);
        ExamListRequestBean requestBean = mExamBuilder.setPageIndex(1)
                .build();
        presenter.getTestList(requestBean);
    }

    /**
     * The page index is raised before the request goes out. getTestError lowers it again if the
     * request fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        int pageIndex = mExamBuilder.getPageIndex();
        ExamListRequestBean requestBean = mExamBuilder.setPageIndex(pageIndex + 1)
                .build();
        presenter.getTestList(requestBean);
    }

    /**
     * Whether the rows are replaced or appended depends on the builder's page index when the
     * answer arrives.
     */
    @Override
    public void getTestSuccess(ExamListBean examListBean) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mExamBuilder.getPageIndex() == 1) {
            List<ExamItemBean> list = examListBean.getList();
            if (ListUtils.isEmpty(list)) {
                ExamListRequestBean examListRequestBean = mExamBuilder.build();
                // Decides whether any filter is active: a status other than null or "0", a year,
                // or a subject. Month is not checked because it is set and cleared only together
                // with year. When a filter is active, the in-page empty view rl_empty is shown
                // under layout status 2. With no filter, status 1 is used and rl_empty is hidden.
                if (examListRequestBean.getExamInfoStatus() != null && !"0".equals(examListRequestBean.getExamInfoStatus()) ||
                        examListRequestBean.getYear() != null || examListRequestBean.getExamSubject() != null) {
                    loadLayout.setStatus(2);
                    rLStageEmpty.setVisibility(View.VISIBLE);
                } else {
                    loadLayout.setStatus(1);
                    rLStageEmpty.setVisibility(View.GONE);
                }
                stageTestAdapter.clearDatas();
            } else {
                loadLayout.setStatus(2);
                rLStageEmpty.setVisibility(View.GONE);
                stageTestAdapter.clearAddDatas(list);
            }
            smartLayout.finishRefresh();
        } else {
            // Later pages are appended with no empty check.
            stageTestAdapter.addDatas(examListBean.getList());
            smartLayout.finishLoadMore();
        }

        // Runs for any page. Once there is no next page, the footer is shown and load-more stays
        // off until refresh turns it on again.
        if (!examListBean.isHasNextPage()) {
            stageTestAdapter.setShowFooter(true);
            smartLayout.setEnableLoadMore(false);
        }

    }

    /**
     * Skips everything once the activity is destroyed, because the answer can arrive after that.
     */
    @Override
    public void getTestError(String errorMsg) {
        if (isDestroyed()) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A failed first page sets the loading layout to status -1, which allows onReload. A
        // failed later page rolls the index back. For example, if page 3 fails the index returns
        // to 2, and the next load-more asks for page 3 again.
        if (mExamBuilder.getPageIndex() == 1) {
            loadLayout.setStatus(-1);
            smartLayout.finishRefresh();
        } else {
            mExamBuilder.setPageIndex(mExamBuilder.getPageIndex() - 1);
            smartLayout.finishLoadMore();
        }
        ToastUtil.showShortToast(errorMsg);
    }

    //初始化标题过滤器信息
    @Override
    public void getTestFilterSuccess(ExamFilterBean examFilterBean) {
        if (examFilterBean == null) return;
        initWork(examFilterBean.getPaperState());
        initSubject(examFilterBean.getSubject());
        initTime(examFilterBean.getTime());
    }

    @Override
    public void getTestFilterError(String errorMsg) {
    }
}
