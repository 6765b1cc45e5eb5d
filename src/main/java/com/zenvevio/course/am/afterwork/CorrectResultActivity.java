/*
 * Shows a paged list loaded through a presenter, with subject, view-status and year-month filters
 * above it. One shared parameter map carries every request. Each filter writes its own key, resets
 * pageNo to 1 and calls presenter.getData again. Pull-to-refresh resets only the page, and
 * load-more advances it until it passes pageCount. Results arrive in showContent, which replaces
 * the adapter data on page 1 and appends on later pages, or in onFail, which undoes a load-more
 * page bump. The subject list and month picker come from a page-1 response, so those filters do
 * nothing until one succeeds.
 */
package com.zenvevio.course.am.afterwork;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.CorrectResultAdapter;
import com.zenvevio.course.am.afterwork.adapter.HomeWorkItemDecoration;
import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.afterwork.presenter.HomeWorkPresenter;
import com.zenvevio.course.am.afterwork.presenter.HomeWorkPresenterImp;
import com.zenvevio.course.am.afterwork.view.HomeWorkView;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;
import com.zenvevio.course.am.reviewlesson.popwindow.ReviewPopWindow;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.TextDrawableUtil;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 批改结果
 */

public class CorrectResultActivity extends BaseActivity implements SwipeRefreshLayout
        .OnRefreshListener, OnMoreListener, View.OnClickListener, HomeWorkView,LoadingLayout.onReloadListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout mLoadLayout;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.rl_series)
    RelativeLayout rlSeries;
    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;
    @BindView(R.id.rl_lesson_time)
    RelativeLayout rlLessonTime;
    @BindView(R.id.ly_category)
    LinearLayout lyCategory;
    private CorrectResultAdapter correctResultAdapter;
    private LinearLayoutManager layoutManager;
    private TimePickerView pvTime;
    private String subject;
    private ReviewPopWindow subjectPopWindow;
    private ArrayList<SubjectBean> subjectList;
    private ReviewPopWindow statePopWindow;
    private TextDrawableUtil drawableUtil;
    /**
     * pageNo is the 1-based page last requested, and pageSize is sent unchanged with every
     * request; pageCount is overwritten by each successful response and caps load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int pageCount;
    private String year = "";
    private String month = "";
    /**
     * Request parameters shared by every fetch; callers update single keys and resend the whole
     * map, so filters chosen earlier stay in force across later requests.
     */
    private HashMap<String, Object> map;
    private ProgressDialog dialog;
    private SwipeRefreshLayout swipeToRefresh;
    private ArrayList<SubjectBean> subjectStateList;
    /**
     * Index of the chosen entry in subjectStateList (0, 1 or 2); it is sent as-is under the
     * "viewStatus" key.
     */
    private int viewStatus;
    private HomeWorkPresenter presenter;

    /**
     * Starts this screen without extras, so every filter begins from the defaults written into the
     * map in onCreate.
     */
    public static void enter(Context context) {
        Intent intent = new Intent(context, CorrectResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_correct_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "批改结果");
        drawableUtil = new TextDrawableUtil(this);
        LoadingConfig config = new LoadingConfig.Builder().builder();
        mLoadLayout.setLoadingConfig(config);
        //noinspection ConstantConditions
        mLoadLayout.setOnReloadListener(this);
        presenter = new HomeWorkPresenterImp(this);
        map = new HashMap<>();
        // typeVal is fixed at 1, and nothing in this class changes it afterwards.
        map.put("typeVal", 1);
        map.put("subject", "");
        map.put("viewStatus", viewStatus);
        map.put("year", year);
        map.put("month", month);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // init must run before the first fetch so that the adapter and the swipe view exist when
        // showContent arrives.
        init();
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载数据中...");
        // First load asks for page 1 with empty filters; the progress dialog is dismissed in
        // showContent or onFail.
        presenter.getData(this, map);
        dialog.show();
    }

    private void init() {
        layoutManager = new LinearLayoutManager(this);
        mSuperRecyclerView.setLayoutManager(layoutManager);
        mSuperRecyclerView.setRefreshListener(this);
        // Registers this activity for load-more with a threshold of 1, so onMoreAsked fires as the
        // list nears its end.
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSuperRecyclerView.setRefreshingColorResources(R.color
                        .colorPrimary,R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        // Kept so that showContent and onFail can stop the pull-to-refresh spinner.
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        correctResultAdapter = new CorrectResultAdapter(this, new ArrayList<>());
        mSuperRecyclerView.addItemDecoration(new HomeWorkItemDecoration(ScreenUtils.dp2px(this, 8)));
        mSuperRecyclerView.setAdapter(correctResultAdapter);
        rlSubject.setOnClickListener(this);
        rlSeries.setOnClickListener(this);
        rlLessonTime.setOnClickListener(this);
        // The status entries are built locally rather than fetched, and their list order is what
        // becomes viewStatus.
        subjectStateList = new ArrayList<>();
        SubjectBean subjectBean = new SubjectBean();
        SubjectBean  subjectBean1 = new SubjectBean();
        SubjectBean  subjectBean2 = new SubjectBean();
        subjectBean.setSubjectName("不限");
        subjectBean.setCategoryCheck(false);
        subjectBean1.setSubjectName("未查看");
        subjectBean1.setCategoryCheck(false);
        subjectBean2.setSubjectName("已查看");
        subjectBean2.setCategoryCheck(false);
        subjectStateList.add(subjectBean);
        subjectStateList.add(subjectBean1);
        subjectStateList.add(subjectBean2);
    }

    @Override
    public void onRefresh() {
        // Only the page is reset; subject, viewStatus, year and month in the map keep their
        // current values.
        pageNo = 1;
        map.put("pageNo", pageNo);
        presenter.getData(this, map);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page is bumped before the check. With pageCount 3 and page 3 showing, pageNo becomes
        // 4, which is greater than 3, so no request is sent and a snackbar is shown instead.
        ++pageNo;
        if (pageNo > pageCount) {
            noMoreData();
            mSuperRecyclerView.hideMoreProgress();
        } else {
            map.put("pageNo", pageNo);
            presenter.getData(this, map);
        }
    }

    private void noMoreData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT).setAction("返回第一条数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snackbar action smooth-scrolls back to adapter position 0.
                layoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
            }
        }).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_subject://科目
                // subjectList is null until showContent handles a page-1 response, so a tap before
                // then opens nothing.
                if (subjectList != null && subjectList.size() > 0) {
                    subjectPopWindow = new ReviewPopWindow(CorrectResultActivity.this, subjectList, new ReviewPopWindow.DataCallBack() {
                        @Override
                        public void GetDataFromServer(int cateindex, int position) {
                            SubjectBean bean = subjectList.get(position);
                            subject = bean.getSubjectName();
                            if (subject != null) {
                                // The label, colour, arrow and check marks change only when the
                                // chosen name differs from the shown text, but the refetch below
                                // runs either way.
                                if (subject != null && !subject.equals(tvSubject.getText())) {
                                    tvSubject.setText(subject);
                                    // The two-argument getColor with a theme exists only from API
                                    // 23, so older devices use the one-argument form.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        tvSubject.setTextColor(getResources().getColor(R.color.red_fb5156, null));
                                    } else {
                                        tvSubject.setTextColor(getResources().getColor(R.color.red_fb5156));
                                    }
                                    drawableUtil.setRightDrawable(R.mipmap.arrow_down_red, tvSubject);

                                    // Exactly one entry, the chosen position, is left checked so
                                    // the popup can mark the current choice next time it is built.
                                    for (int i = 0; i < subjectList.size(); i++) {
                                        SubjectBean subject1 = subjectList.get(i);
                                        if (i == position) {
                                            subject1.setCategoryCheck(true);
                                        } else {
                                            subject1.setCategoryCheck(false);
                                        }
                                        subjectList.set(i, subject1);
                                    }
                                }
                            }
                            // A new subject always restarts from page 1, and showContent then
                            // replaces the list instead of appending.
                            subjectPopWindow.dismiss();
                            map.put("subject", subject);
                            pageNo = 1;
                            map.put("pageNo", pageNo);
                            presenter.getData(CorrectResultActivity.this, map);
                            dialog.show();
                        }
                    });
                    subjectPopWindow.showAsDropDown(lyCategory);
                }
                break;
            case R.id.rl_lesson_time://时间
                // pvTime is built only in initPvTime, so the time row does nothing until a page-1
                // response has arrived.
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.rl_series://状态
                if (subjectStateList != null && subjectStateList.size() > 0) {
                    statePopWindow = new ReviewPopWindow(CorrectResultActivity.this, subjectStateList, new ReviewPopWindow.DataCallBack() {
                        @Override
                        public void GetDataFromServer(int cateindex, int position) {
                            // The popup position is stored directly as the status sent to the
                            // server, for example the third entry sends 2.
                            viewStatus = position;
                            SubjectBean subject = subjectStateList.get(position);
                            if (subject != null) {
                                if (subject != null && subject.getSubjectName() != null && !subject.getSubjectName().equals(tvSeries.getText())) {
                                    tvSeries.setText(subject.getSubjectName());
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        tvSeries.setTextColor(getResources().getColor(R.color.red_fb5156, null));
                                    } else {
                                        tvSeries.setTextColor(getResources().getColor(R.color.red_fb5156));
                                    }
                                    drawableUtil.setRightDrawable(R.mipmap.arrow_down_red, tvSeries);

                                    for (int i = 0; i < subjectStateList.size(); i++) {
                                        SubjectBean subject1 = subjectStateList.get(i);
                                        if (i == position) {
                                            subject1.setCategoryCheck(true);
                                        } else {
                                            subject1.setCategoryCheck(false);
                                        }
                                        subjectStateList.set(i, subject1);
                                    }
                                }
                            }
                            statePopWindow.dismiss();
                            map.put("viewStatus", viewStatus);
                            pageNo = 1;
                            map.put("pageNo", pageNo);
                            presenter.getData(CorrectResultActivity.this, map);
                            dialog.show();
                        }
                    });
                    statePopWindow.showAsDropDown(lyCategory);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void showContent(HomeWorkBean bean) {
        // A pull-to-refresh or load-more request never shows the dialog, so it is dismissed only
        // if it is showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        mLoadLayout.setStatus(2);
        pageCount = bean.getPageCount();
        // pageNo still holds the page just requested, which decides whether to replace or append.
        if (pageNo == 1) {
            correctResultAdapter.clearAddDatas(bean.getList());
            // The picker is rebuilt on every page-1 response, so its start of range follows the
            // latest year and month the server returns.
            initPvTime(bean.getYear(), bean.getMonth());
            // Subjects are taken only from the first page-1 response that supplies them; later
            // responses leave the list and its check marks unchanged.
            if (subjectList == null || subjectList.isEmpty()) {
                subjectData(bean.getSubjects());
            }
            swipeToRefresh.setRefreshing(false);
        } else {
            correctResultAdapter.addDatas(bean.getList());
            mSuperRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onFail(String message) {
        // Ignores failures that arrive after the activity is destroyed, when its views and dialog
        // should no longer be touched.
        if (CorrectResultActivity.this != null && !CorrectResultActivity.this.isDestroyed()){
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // A page-1 failure switches the whole layout to status -1 and relies on onReload to
            // retry. A load-more failure steps pageNo back, so a failed request for page 3 returns
            // it to 2 and the next onMoreAsked asks for 3 again.
            if (pageNo == 1) {
                mLoadLayout.setStatus(-1);
            } else {
                pageNo--;
            }

            ToastDialog.showToast(this, message);
            if (swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            }
            if (mSuperRecyclerView.isLoadingMore()) {
                mSuperRecyclerView.hideMoreProgress();
            }
        }
    }

    public void modifySuccess() {

    }

    public void modifyFail(String message) {

    }

    private void initPvTime(int startYear, int startMonth) {
        //当前
        Calendar selectedDate = Calendar.getInstance();
        //开始
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so a server month of 3 becomes index 2; the range starts on
        // day 1 of that month.
        startDate.set(startYear, startMonth - 1, 1);
        //结束
        Calendar endDate = Calendar.getInstance();
        int curYear = endDate.get(Calendar.YEAR);
        int curMonth = endDate.get(Calendar.MONTH);
        int curDay = endDate.get(Calendar.DAY_OF_MONTH);
        // The end of the range is today. set() leaves the time of day unchanged.
        endDate.set(curYear, curMonth, curDay);
        pvTime = new TimePickerView.Builder(CorrectResultActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen month is written as zero-padded strings, so a March selection sends
                // "03" together with the four-digit year.
                year = TimeUtils.getTime(date, "yyyy");
                month = TimeUtils.getTime(date, "MM");
                map.put("year", year);
                map.put("month", month);
                pageNo = 1;
                map.put("pageNo", pageNo);
                presenter.getData(CorrectResultActivity.this, map);
                dialog.show();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setBgColor(0xfff5f5f5)
                .setTitleBgColor(0xffffffff)
                .setDividerColor(0xffdddddd)
                .setTitleColor(0xff333333)
                .setLineSpacingMultiplier(2f)
                .setLabel("", "", "", "", "", "")// 设置空字符串以隐藏单位提示 hide label
                .setContentSize(16)
                .setTitleSize(16)
                .setDate(selectedDate)// 没有默认时间，就选择当前时间
                .setRangDate(startDate, endDate)
                .build();

    }

    /**
     * Converts the server's name array into unchecked SubjectBean entries in the same order,
     * replacing any earlier list.
     */
    private void subjectData(String[] subjects) {
        subjectList = new ArrayList<>();
        for (int i = 0; i < subjects.length; i++) {
            SubjectBean subjectBean = new SubjectBean();
            subjectBean.setSubjectName(subjects[i]);
            subjectBean.setCategoryCheck(false);
            subjectList.add(subjectBean);
        }
    }

    @Override
    public void onReload() {
        // Retries with the current pageNo and filters, which after a page-1 failure is page 1.
        map.put("pageNo", pageNo);
        presenter.getData(this, map);
        dialog.show();
    }
}
