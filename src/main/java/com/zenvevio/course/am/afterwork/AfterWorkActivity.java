/*
 * Shows the homework list with paging and three filters, each kept as an entry in the single
 * params map. Every request goes through load(page), which records pageNo, adds the paging entries
 * and asks the presenter. The presenter answers through showContent or onFail, and pageNo decides
 * whether the rows replace or extend the list. The popups change params and their label, then
 * reload from page 1. A HomeWorkRefreshBean from the RxBus only sets needRefresh, and onResume
 * turns that into one reload.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.PopListAdapter;
import com.zenvevio.course.am.afterwork.adapter.PopTimeAdapter;
import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.bean.ShowHomeworkBean;
import com.zenvevio.course.am.afterwork.presenter.HomeWorkPresenterImp;
import com.zenvevio.course.am.afterwork.view.HomeWorkView;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Homework list ("练习本"): GET homework/list, paged, filtered by state (all / to do / done),
 * subject and year/month. A homework still to be answered opens the answering page, a finished
 * one its report. The list reloads when an answering page reports a change (HomeWorkRefreshBean).
 */
public class AfterWorkActivity extends BaseActivity implements HomeWorkView, LoadingLayout.onReloadListener {

    /**
     * Extra keys written by enterWithHomeworkJump and read back in onCreate; both sides must use
     * these same constants.
     */
    private static final String EXTRA_SUBJECT = "subject";
    private static final String EXTRA_TOAST = "toast";
    private static final int PAGE_SIZE = 10;
    /**
     * A state's index is also the status value sent: 待完成 sends 1, 已完成 sends 2, and index 0 removes
     * status so that all homework comes back.
     */
    private static final List<String> STATES = Arrays.asList("全部作业", "待完成", "已完成");

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;
    @BindView(R.id.ly_category)
    LinearLayout lyCategory;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_appointment_wrap)
    RelativeLayout rlAppointmentWrap;

    /**
     * Built with this activity as its view, so results come back to showContent and onFail.
     */
    private final HomeWorkPresenterImp presenter = new HomeWorkPresenterImp(this);
    /**
     * One map reused for every request, so a chosen filter stays in effect across refreshes and
     * later pages until a popup removes it; each load overwrites pageNo and pageSize.
     */
    private final HashMap<String, Object> params = new HashMap<>();
    private HomeWorkAdapter adapter;
    /**
     * Filled from the first response that carries subjects, with 全部学科 added at index 0 so that
     * index means no subject filter; empty before that.
     */
    private List<String> subjects = new ArrayList<>();
    /**
     * Page of the latest request, set before the request is sent and read when its answer arrives.
     */
    private int pageNo = 1;
    /**
     * Index of the current pick in STATES and in subjects, handed to the popups to mark the
     * selected row.
     */
    private int stateIndex;
    private int subjectIndex;
    /**
     * Most recent popup; item clicks close it through this field, and showPop overwrites it each
     * time.
     */
    private CustomPopWindow popWindow;
    private boolean needRefresh;

    /** Opens the list on the subject the lesson's homework belongs to, showing the reason first. */
    public static void enterWithHomeworkJump(Context context, ShowHomeworkBean bean) {
        // With a null bean the list opens unfiltered and without a toast. Title and message are
        // joined with nulls read as empty, so title 'A' and message null give 'A'.
        Intent intent = new Intent(context, AfterWorkActivity.class);
        if (bean != null) {
            intent.putExtra(EXTRA_SUBJECT, bean.getSubject());
            String toast = (bean.getToastTitle() == null ? "" : bean.getToastTitle())
                    + (bean.getToastMessage() == null ? "" : bean.getToastMessage());
            intent.putExtra(EXTRA_TOAST, toast);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_after_work;
    }

    @Override
    protected boolean useRxBus() {
        return true;
    }

    @Override
    protected void onEvent(Object o) {
        super.onEvent(o);
        // Only flags the change; reloading waits for onResume, so several events while another
        // page is in front still cause a single reload.
        if (o instanceof HomeWorkRefreshBean) {
            needRefresh = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "练习本");
        rlAppointmentWrap.setVisibility(View.GONE);
        String subject = getIntent().getStringExtra(EXTRA_SUBJECT);
        if (!TextUtils.isEmpty(subject)) {
            // Put into params before the first load, so the very first request is already filtered
            // by this subject.
            params.put("subject", subject);
            tvSubject.setText(subject);
        }
        String toast = getIntent().getStringExtra(EXTRA_TOAST);
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.showShortToast(toast);
        }
        findViewById(R.id.rl_work).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_subject).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_lesson_time).setOnClickListener(this::onViewClicked);

        loadLayout.setOnReloadListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeWorkAdapter(this, new ArrayList<>());
        // Chooses the page by progress: 3 of 5 answered opens the answering page, while 5 of 5, or
        // more answered than the total, opens the report.
        adapter.setOnRecyclerItemClickListener((holder, a, position, type) -> {
            HomeWorkBean.DataListBean bean = adapter.getmDatas().get(position);
            if (bean.getAnsweredAmount() < bean.getQuestionAmount()) {
                WorkAnswerDetailActivity.enter(this, bean.getHomeworkId());
            } else {
                WorkReportActivity.enter(this, bean.getHomeworkId());
            }
        });
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh starts again at page 1; load-more asks for the page after pageNo, for
        // example page 3 once page 2 has arrived.
        smartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load(pageNo + 1);
            }
        });
        // Status 0 is set before every full reload; showContent later sets 1 when there is nothing
        // to show and 2 otherwise, and onFail sets -1 for a failed first page.
        loadLayout.setStatus(0);
        load(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            load(1);
        }
    }

    private void load(int page) {
        // pageNo is set first because the callbacks take no page argument and rely on it to tell a
        // first page from a later one.
        pageNo = page;
        params.put("pageNo", page);
        params.put("pageSize", PAGE_SIZE);
        presenter.getData(this, params);
    }

    @Override
    public void onReload() {
        loadLayout.setStatus(0);
        load(1);
    }

    @Override
    public void showContent(HomeWorkBean bean) {
        smartLayout.finishRefresh();
        smartLayout.finishLoadMore();
        // A null result shows status 1 on any page, even when rows from earlier pages are still in
        // the adapter.
        if (bean == null) {
            loadLayout.setStatus(1);
            return;
        }
        if (bean.getSubjects() != null) {
            subjects = new ArrayList<>(Arrays.asList(bean.getSubjects()));
            subjects.add(0, "全部学科");
        }
        // A missing list counts as an empty page, so a first page without one clears the rows.
        List<HomeWorkBean.DataListBean> list = bean.getList() == null ? new ArrayList<>() : bean.getList();
        if (pageNo == 1) {
            adapter.clearAddDatas(list);
        } else {
            adapter.addDatas(list);
        }
        // Load-more stays on while more pages exist: with pageCount 3 it is on after pages 1 and 2
        // and off after page 3, and a pageCount of 0 or 1 turns it off after the first page.
        smartLayout.setEnableLoadMore(pageNo < bean.getPageCount());
        // Judged by all the rows held rather than by this page, so an empty later page still shows
        // the list.
        loadLayout.setStatus(adapter.getmDatas().isEmpty() ? 1 : 2);
    }

    @Override
    public void onFail(String error) {
        smartLayout.finishRefresh();
        smartLayout.finishLoadMore();
        // Only a failed first page replaces the list with status -1. A failed later page keeps the
        // rows and steps pageNo back, so when page 3 fails pageNo becomes 2 and the next load-more
        // asks for page 3 again.
        if (pageNo == 1) {
            loadLayout.setStatus(-1);
        } else {
            pageNo--;
        }
        ToastUtil.showShortToast(error);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_work) {
            showListPop(new ArrayList<>(STATES), stateIndex, position -> {
                stateIndex = position;
                tvWork.setText(STATES.get(position));
                if (position == 0) params.remove("status");
                else params.put("status", position);
            });
        } else if (id == R.id.rl_subject) {
            // Subjects arrive only with a successful response, so before that the subject filter
            // does not open.
            if (subjects.isEmpty()) return;
            showListPop(new ArrayList<>(subjects), subjectIndex, position -> {
                subjectIndex = position;
                tvSubject.setText(subjects.get(position));
                if (position == 0) params.remove("subject");
                else params.put("subject", subjects.get(position));
            });
        } else if (id == R.id.rl_lesson_time) {
            showTimePop();
        }
    }

    private interface OnPick {
        void onPick(int position);
    }

    /**
     * On a pick the callback updates params and the label first, then the popup closes and page 1
     * reloads, so the request already carries the new filter.
     */
    private void showListPop(ArrayList<String> items, int selected, OnPick onPick) {
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        PopListAdapter popAdapter = new PopListAdapter(this, items, selected);
        popAdapter.setOnRecyclerItemClickListener((holder, a, position, type) -> {
            onPick.onPick(position);
            popWindow.dismiss();
            loadLayout.setStatus(0);
            load(1);
        });
        rv.setAdapter(popAdapter);
        showPop(rv);
    }

    private void showTimePop() {
        LinearLayout content = new LinearLayout(this);
        RecyclerView yearRv = new RecyclerView(this);
        RecyclerView monthRv = new RecyclerView(this);
        content.addView(yearRv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(monthRv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        yearRv.setLayoutManager(new LinearLayoutManager(this));
        monthRv.setLayoutManager(new LinearLayoutManager(this));
        // The years offered are all time, this year and the year before: with thisYear Y the list
        // is 全部时间, Y, Y-1.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<String> years = new ArrayList<>();
        years.add("全部时间");
        years.add(String.valueOf(thisYear));
        years.add(String.valueOf(thisYear - 1));
        ArrayList<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) months.add(String.valueOf(m));
        PopTimeAdapter yearAdapter = new PopTimeAdapter(this, years, 0, true);
        // Months start empty, with -1 meaning no selection, and are filled only once a specific
        // year is chosen.
        PopTimeAdapter monthAdapter = new PopTimeAdapter(this, new ArrayList<>(), -1, false);
        yearRv.setAdapter(yearAdapter);
        monthRv.setAdapter(monthAdapter);
        yearAdapter.setOnRecyclerItemClickListener((holder, a, position, type) -> {
            yearAdapter.setSelectPosition(position);
            // 全部时间 clears year and month together and reloads at once; picking a year only fills
            // the month list, so no request is sent until a month is picked.
            if (position == 0) {
                tvLessonTime.setText(years.get(0));
                params.remove("year");
                params.remove("month");
                popWindow.dismiss();
                loadLayout.setStatus(0);
                load(1);
            } else {
                monthAdapter.setSelectPosition(months, -1);
            }
        });
        monthAdapter.setOnRecyclerItemClickListener((holder, a, position, type) -> {
            // The year comes from the year list's selection and month row 0 is '1', so picking the
            // third row with year Y shows Y年3月 and sends year Y and month 3 as strings.
            String year = years.get(yearAdapter.getSelectPosition());
            String month = months.get(position);
            tvLessonTime.setText(year + "年" + month + "月");
            params.put("year", year);
            params.put("month", month);
            popWindow.dismiss();
            loadLayout.setStatus(0);
            load(1);
        });
        showPop(content);
    }

    private void showPop(View content) {
        content.setBackgroundColor(getResources().getColor(R.color.white));
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(content)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .create();
        popWindow.showAsDropDown(line);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /** One homework: name, subject and teacher, answered / total questions. */
    static class HomeWorkAdapter extends BaseRecyclerAdapter<HomeWorkBean.DataListBean> {

        HomeWorkAdapter(Context context, List<HomeWorkBean.DataListBean> datas) {
            super(context, datas);
        }

        @Override
        protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater.inflate(R.layout.item_after_work, parent, false));
        }

        @Override
        protected void onBind(BaseViewHolder holder, int position, int itemViewType) {
            HomeWorkBean.DataListBean bean = mDatas.get(position);
            // The teacher name follows the subject after two spaces, and only when present. The
            // count reads like 3/5, and the state label 去完成 or 查看报告 follows the same
            // answered-versus-total rule as the item click.
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.tv_title)).setText(bean.getName());
            ((TextView) v.findViewById(R.id.tv_subject)).setText(bean.getSubject()
                    + (bean.getTeaName() == null ? "" : "  " + bean.getTeaName()));
            ((TextView) v.findViewById(R.id.tv_count)).setText(bean.getAnsweredAmount() + "/" + bean.getQuestionAmount());
            ((TextView) v.findViewById(R.id.tv_state)).setText(
                    bean.getAnsweredAmount() < bean.getQuestionAmount() ? "去完成" : "查看报告");
        }

        @Override
        public int getDefItemViewType(int position) {
            // Every row uses the one layout, so a single view type 0 is returned.
            return 0;
        }
    }
}
