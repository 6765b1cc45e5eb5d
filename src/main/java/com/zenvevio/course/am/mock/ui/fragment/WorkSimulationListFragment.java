/*
 * Shows a paged list of papers for one type id and user, filtered by a saved filter record. The
 * first load is deferred until the fragment is visible. The factory stores the type id and user id
 * in the arguments, and onCreate reads them back. onActivityCreated then builds the adapter, the
 * refresh and load-more listeners and the shared requestBean. onReload, setUserVisibleHint and
 * bookFilterRefresh all depend on that setup. Every request goes through
 * presenter.getSimulationList with the same requestBean. onFilterPageSuccess and
 * onFilterPageFailed use the shared pageNo to tell a first-page result from a load-more result.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WorkSimulationListAdapter;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.SimulationFilterRecordBean;
import com.zenvevio.course.am.db.helper.SimulationFilterRecordDaoHelper;
import com.zenvevio.course.am.mock.bean.SimulationItemBean;
import com.zenvevio.course.am.mock.bean.WorkSimulationListBean;
import com.zenvevio.course.am.mock.bean.WorkSimulationListRequestBean;
import com.zenvevio.course.am.mock.presenter.WorkSimulationListPresenter;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationCoverActivity;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 试卷列表
 */
public class WorkSimulationListFragment extends BaseMvpFragment<WorkSimulationListPresenter>
        implements LoadingLayout.onReloadListener, WorkSimulationListView {

    public static final String EXTRA_REQUEST_TYPE = "extra_request_type";
    public static final String EXTRA_USER_ID = "user_id";
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Makes the automatic load on becoming visible happen only once per instance; later loads come
     * from refresh, reload or a filter change.
     */
    private boolean isFirstLoad = true;
    private int typeId;
    private String userId;
    /**
     * One-based number of the page most recently requested; the result callbacks read it to decide
     * between replacing and appending.
     */
    private int pageNo = 1;
    /**
     * Total page count reported by the last successful response; zero until the first one arrives.
     */
    private int pageCount;
    private WorkSimulationListRequestBean requestBean;
    private WorkSimulationListAdapter adapter;

    /**
     * The type id and user id travel in the arguments bundle, so the fragment can be rebuilt from
     * them; onCreate reads them back under the same keys.
     */
    public static WorkSimulationListFragment instance(int typeId, String userId) {
        WorkSimulationListFragment fragment = new WorkSimulationListFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_REQUEST_TYPE, typeId);
        args.putInt(EXTRA_REQUEST_TYPE, typeId);
        args.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WorkSimulationListPresenter createPresenter() {
        return new WorkSimulationListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simulation_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getInt(EXTRA_REQUEST_TYPE);
            userId = bundle.getString(EXTRA_USER_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the visible hint on resume so a fragment that was marked visible before its
        // views existed still gets its first load.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && getUserVisibleHint()) {
            // If the views are not bound yet, isFirstLoad stays true, so a later call (for example
            // from onResume) can still trigger the first load.
            if (loadingLayout != null) {
                loadingLayout.setStatus(0);
                isFirstLoad = false;
                onReload();
            }
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //loading
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);
        loadingLayout.setStatus(0);
        //列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WorkSimulationListAdapter(mActivity, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // The guards skip clicks when the adapter has no data or the position lies past the data
        // list, so the cast to SimulationItemBean only runs on a real row; a valid click opens the
        // paper's cover screen and logs the user type and paper id.
        adapter.setOnRecyclerItemClickListener((view, baseRecyclerAdapter, position, viewType) -> {
            if (ListUtils.isEmpty(baseRecyclerAdapter.getmDatas())) {
                return;
            }
            if (position >= baseRecyclerAdapter.getmDatas().size()) {
                return;
            }
            SimulationItemBean dataBean = (SimulationItemBean) baseRecyclerAdapter.getmDatas().get(position);
            WorkSimulationCoverActivity.Companion.enter(mActivity, dataBean.getId());
            Map<String, String> trackMap = new HashMap<>();
            trackMap.put("type", AgentUserStatus.getUserType());
            trackMap.put("paperId", String.valueOf(dataBean.getId()));
            AgentConstant.onEvent("5_monishijuan_sjlb", trackMap);
        });

        smartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page counter advances before the request; onFilterPageFailed steps it back
                // if that page fails.
                pageNo++;
                requestBean.setPageNum(pageNo);
                presenter.getSimulationList(requestBean);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onReload();
            }
        });


        // The initial request uses the saved filter for this type and user when one exists, and
        // otherwise zeros for grade, subject, year and area; it always starts at page 1 with 10
        // per page.
        SimulationFilterRecordBean simulationFilterRecordBean = SimulationFilterRecordDaoHelper.get(typeId, userId);
        if (simulationFilterRecordBean == null) {
            requestBean = new WorkSimulationListRequestBean(typeId, 0, 0, 0, 0, 1, 10);
        } else {
            requestBean = new WorkSimulationListRequestBean(typeId, simulationFilterRecordBean.getGradeId(),
                    simulationFilterRecordBean.getSubjectId(), simulationFilterRecordBean.getYear(), simulationFilterRecordBean.getAreaId(), 1, 10);
        }
    }


    @Override
    public void onFilterPageSuccess(WorkSimulationListBean responseBean) {
        pageCount = responseBean.getPageCount();
        // on the last page, mark the list finished unless the first page holds fewer than a full page
        if (pageNo + 1 > pageCount) {
            // Because && binds tighter than ||, this reads as "first page with at least 10 items,
            // or any later page"; for example, pageCount 1 with 7 items leaves the flag unset,
            // while page 3 of 3 sets it.
            if (pageNo == 1 && !ListUtils.isEmpty(responseBean.getList()) && responseBean.getList().size() >= 10 || pageNo > 1) {
                adapter.setLoadFinished(true);
            }
        }
        // A first-page result ends the refresh and replaces the adapter contents; status 2 is set
        // first and then overridden with 1 when the list is null or empty, and in that case the
        // old rows are left in place.
        if (pageNo == 1) {
            smartLayout.finishRefresh();
            loadingLayout.setStatus(2);
            if (responseBean.getList() == null || responseBean.getList().isEmpty()) {
                loadingLayout.setStatus(1);
            } else {
                adapter.clearAddDatas(responseBean.getList());
            }
        } else {
            // A later page ends the load-more animation and appends to the existing rows.
            smartLayout.finishLoadMore();
            adapter.addDatas(responseBean.getList());
        }
        // Load-more is switched off once the current page reaches the reported count, which also
        // happens when pageCount is 0; onReload switches it back on.
        if (pageNo >= pageCount) {
            smartLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onFilterPageFailed(String message) {
        // A failed first page puts the loading layout into status -1; a failed later page undoes
        // the increment from onLoadMore, so the next load-more asks for the same page again.
        if (pageNo == 1) {
            loadingLayout.setStatus(-1);
            smartLayout.finishRefresh();
        } else {
            pageNo--;
            smartLayout.finishLoadMore();
        }
    }

    @Override
    public void onReload() {
        // Pull-to-refresh, the loading layout's reload, the first visible load and filter changes
        // all come here; each restarts from page 1 with the finished flag cleared and load-more
        // enabled.
        pageNo = 1;
        requestBean.setPageNum(pageNo);
        adapter.setLoadFinished(false);
        presenter.getSimulationList(requestBean);
        smartLayout.setEnableLoadMore(true);
    }

    /**
     * Re-reads the saved filter and reloads only when at least one of grade, subject, year or area
     * differs from the current request; if no record exists, nothing happens.
     */
    public void bookFilterRefresh() {
        SimulationFilterRecordBean simulationFilterRecordBean = SimulationFilterRecordDaoHelper.get(typeId, userId);
        if (simulationFilterRecordBean == null) {
            return;
        }
        if (!(simulationFilterRecordBean.getGradeId() == requestBean.getGradeId()
                && simulationFilterRecordBean.getSubjectId() == requestBean.getSubjectId()
                && simulationFilterRecordBean.getYear() == requestBean.getYear()
                && simulationFilterRecordBean.getAreaId() == requestBean.getAreaId())) {
            loadingLayout.setStatus(0);
            // The shared requestBean is updated in place, so the later load-more requests keep
            // using the new filter.
            requestBean.setGradeId(simulationFilterRecordBean.getGradeId());
            requestBean.setSubjectId(simulationFilterRecordBean.getSubjectId());
            requestBean.setYear(simulationFilterRecordBean.getYear());
            requestBean.setAreaId(simulationFilterRecordBean.getAreaId());
            onReload();
        }
    }
}
