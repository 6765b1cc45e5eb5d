/*
 * Shows a paged list of simulation papers for one request type and user, filled by
 * WorkSimulationListPresenter into a RecyclerView inside a pull-to-refresh layout.
 * onActivityCreated sets up the views and builds requestBean from any stored filter record, so it
 * must run before the first onReload. The first load waits until the fragment is visible. onReload
 * restarts at page 1, and load-more raises pageNo. The presenter replies through
 * onFilterPageSuccess or onFilterPageFailed, which replace or append rows and decide when paging
 * stops. bookFilterRefresh reloads only when the stored filter differs from the current request.
 */
package com.zenvevio.course.am.mock.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WorkSimulationListAdapter;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.db.bean.SimulationFilterRecordBean;
import com.zenvevio.course.am.db.helper.SimulationFilterRecordDaoHelper;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationCoverActivity;
import com.zenvevio.course.am.mock.bean.SimulationItemBean;
import com.zenvevio.course.am.mock.bean.WorkSimulationListBean;
import com.zenvevio.course.am.mock.bean.WorkSimulationListRequestBean;
import com.zenvevio.course.am.mock.presenter.WorkSimulationListPresenter;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationListView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 课后练习模拟卷
 */
public class WorkSimulationListFragment extends BaseMvpFragment<WorkSimulationListPresenter> implements WorkSimulationListView, LoadingLayout.onReloadListener {

    /**
     * Argument key for the request type, read back in onCreate into typeId.
     */
    public static final String EXTRA_REQUEST_TYPE = "extra_request_type";
    public static final String EXTRA_USER_ID = "user_id";

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;

    /**
     * Lets the visibility hook trigger only one automatic load; it is reset nowhere else.
     */
    private boolean isFirstLoad = true;
    private WorkSimulationListAdapter adapter;
    /**
     * One-based page of the latest request; it is reset by onReload, raised by load-more and
     * lowered again on a failed load-more.
     */
    private int pageNo = 1;
    /**
     * Total page count from the last successful response, used to stop load-more.
     */
    private int pageCount;
    /**
     * Single mutable request reused for every call; the filter and page number are changed in
     * place before each request.
     */
    private WorkSimulationListRequestBean requestBean;
    private int typeId;
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simulation_list;
    }

    public static WorkSimulationListFragment instance(int requestType, String userId) {
        WorkSimulationListFragment fragment = new WorkSimulationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_REQUEST_TYPE, requestType);
        bundle.putInt("extra_request_type", requestType);
        bundle.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WorkSimulationListPresenter createPresenter() {
        return new WorkSimulationListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments typeId stays 0 and userId stays null, and both still feed the filter
        // record lookup.
        Bundle args = getArguments();
        if (args != null) {
            typeId = args.getInt(EXTRA_REQUEST_TYPE);
            userId = args.getString(EXTRA_USER_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the first-load check on resume, because the visibility hint may have arrived
        // while the views were not yet bound.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the views are bound loadingLayout is null, so nothing happens and isFirstLoad
        // stays true for the later call from onResume.
        if (isFirstLoad && getUserVisibleHint() && loadingLayout != null) {
            // 0: loading
            loadingLayout.setStatus(0);
            isFirstLoad = false;
            onReload();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        // The loading state shows until the first response switches it to success or error.
        loadingLayout.setStatus(0);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        adapter = new WorkSimulationListAdapter(mActivity, new ArrayList<SimulationItemBean>());
        recyclerView.setAdapter(adapter);
        // The row click ignores an empty list or a stale position. Otherwise it opens the paper's
        // cover screen by id and logs an event with the user type and the paper id.
        adapter.setOnRecyclerItemClickListener((holder, adapter, position, viewId) -> {
            if (ListUtils.isEmpty(adapter.getmDatas())) {
                return;
            }
            if (position >= adapter.getmDatas().size()) {
                return;
            }
            SimulationItemBean bean = (SimulationItemBean) adapter.getmDatas().get(position);
            WorkSimulationCoverActivity.enter(mActivity, bean.getId());

            Map<String, String> event = new HashMap<>();
            event.put("type", AgentUserStatus.getUserType());
            event.put("paperId", String.valueOf(bean.getId()));
            AgentConstant.onEvent("5_monishijuan_sjlb", event);
        });

        smartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the request is sent; a failed load-more rolls it back in
                // onFilterPageFailed, so the next load-more asks for that page again.
                pageNo++;
                requestBean.setPageNum(pageNo);
                presenter.getSimulationList(requestBean);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onReload();
            }
        });

        // With no stored filter, grade, subject, year and area are all sent as 0. The request
        // always starts at page 1 with a page size of 10.
        SimulationFilterRecordBean filterBean = SimulationFilterRecordDaoHelper.get(typeId, userId);
        if (filterBean == null) {
            requestBean = new WorkSimulationListRequestBean(typeId, 0, 0, 0, 0, 1, 10);
        } else {
            requestBean = new WorkSimulationListRequestBean(typeId, filterBean.getGradeId(), filterBean.getSubjectId(), filterBean.getYear(), filterBean.getAreaId(), 1, 10);
        }
    }

    @Override
    public void onFilterPageSuccess(WorkSimulationListBean data) {
        pageCount = data.getPageCount();
        // last page reached: mark finished only if the first page is full or later pages were loaded
        if (pageNo + 1 > pageCount &&
                (pageNo==1 && !ListUtils.isEmpty(data.getList()) && data.getList().size() >= 10
                || pageNo > 1)) {

            // For example, with pageCount 3 a success on page 3 gives 4 > 3 with pageNo > 1, so
            // the list is marked finished. A single page of 6 items is not marked, because the
            // first page must hold at least 10 items.
            adapter.setLoadFinished(true);
        }

        // Page 1 ends the refresh, shows the content and replaces all rows; later pages end
        // load-more and append.
        if (pageNo == 1) {
            smartLayout.finishRefresh();
            // 2: success
            loadingLayout.setStatus(2);
            adapter.clearAddDatas(data.getList());
        } else {
            smartLayout.finishLoadMore();
            adapter.addDatas(data.getList());
        }

        // For example, pageCount 0 (no results) disables load-more at once, since 1 >= 0; onReload
        // turns it back on.
        if (pageNo >= pageCount) {
            smartLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onFilterPageFailed(String failedMsg) {
        // Only a failed first page switches to the error state; a failed later page keeps the rows
        // already shown.
        if (pageNo == 1) {
            // -1: error
            loadingLayout.setStatus(-1);
            smartLayout.finishRefresh();
        } else {
            pageNo--;
            smartLayout.finishLoadMore();
        }
    }

    @Override
    public void onReload() {
        // Shared by first load, pull-to-refresh, the loading layout's reload and
        // bookFilterRefresh. It resets paging and the finished flag, sends the request and
        // re-enables load-more.
        pageNo = 1;
        requestBean.setPageNum(pageNo);
        adapter.setLoadFinished(false);
        presenter.getSimulationList(requestBean);
        smartLayout.setEnableLoadMore(true);
    }

    /**
     * Re-reads the stored filter for this type and user and returns if none exists. When any of
     * the four fields differs from requestBean, it copies them in, shows loading and reloads from
     * page 1. Equal filters cause no request.
     */
    public void bookFilterRefresh() {
        SimulationFilterRecordBean filterBean = SimulationFilterRecordDaoHelper.get(typeId, userId);
        if (filterBean == null) {
            return;
        }
        if (!(filterBean.getGradeId() == requestBean.getGradeId() &&
                filterBean.getSubjectId() == requestBean.getSubjectId() &&
                filterBean.getYear() == requestBean.getYear() &&
                filterBean.getAreaId() == requestBean.getAreaId())) {
            loadingLayout.setStatus(0);
            requestBean.setGradeId(filterBean.getGradeId());
            requestBean.setSubjectId(filterBean.getSubjectId());
            requestBean.setYear(filterBean.getYear());
            requestBean.setAreaId(filterBean.getAreaId());
            onReload();
        }
    }
}
