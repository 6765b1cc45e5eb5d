/*
 * Shows hot and recommended papers in one refresh-only list, loaded the first time the fragment
 * becomes visible. It reports each paper shown on screen to analytics once. onReload sends two
 * independent presenter requests. The recommend result alone ends the refresh and sets the loading
 * status. The hot result fills its part of the adapter and sets up exposure tracking on channel 1.
 * That channel is checked after a short delay and whenever scrolling stops, and it is released in
 * onDestroyView.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.exposure.ExposureManager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.mock.bean.SimulationHotBean;
import com.zenvevio.course.am.mock.bean.SimulationRecommendBean;
import com.zenvevio.course.am.mock.presenter.SimulationRecommendPresenter;
import com.zenvevio.course.am.mock.ui.adapter.SimulationRecommendAdapter;
import com.zenvevio.course.am.mock.ui.view.SimulationRecommendView;

import java.util.LinkedList;
import java.util.List;

public class WorkSimulationRecommendFragment extends BaseMvpFragment<SimulationRecommendPresenter>
        implements LoadingLayout.onReloadListener, SimulationRecommendView {

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private SimulationRecommendAdapter adapter;
    private boolean isFirstLoad = true;

    /**
     * Needs no arguments; everything is fetched by the presenter.
     */
    public static WorkSimulationRecommendFragment instance() {
        return new WorkSimulationRecommendFragment();
    }


    @Override
    protected SimulationRecommendPresenter createPresenter() {
        return new SimulationRecommendPresenter(mActivity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simulation_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same deferred-first-load pattern as the paper list: the visible hint is re-applied so a
        // fragment that became visible before binding still loads.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && getUserVisibleHint()) {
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
        adapter = new SimulationRecommendAdapter();
        recyclerView.setAdapter(adapter);

        // Load-more stays off because both requests return their full data at once.
        smartLayout.setEnableLoadMore(false);

        smartLayout.setOnRefreshListener(refreshLayout -> onReload());
    }

    @Override
    public void onReload() {
        // The two calls are not ordered or joined; a hot failure only shows a toast, so the
        // loading status and refresh state depend on the recommend result alone.
        presenter.getSimulationHot();
        presenter.getSimulationRecommend();
    }

    @Override
    public void getSimulationHotSuccess(List<SimulationHotBean> list) {
        adapter.setHotData(list);
        initTopicExposureCallback();
        // The 100 ms delay lets the list lay out the new hot rows before channel 1 checks which
        // items are on screen.
        recyclerView.postDelayed(() -> {
            ExposureManager.exposure(1);
        }, 100);
    }

    private ExposureManager.ExposureCallBack exposureCallBack;
    /**
     * Paper ids already reported in this round; null means the scroll listener and exposure
     * callback have not been set up yet.
     */
    LinkedList<String> WorkSimulationRecommendTeamData;

    private void initTopicExposureCallback() {
        // After the first setup, a later hot result only clears the reported ids, so papers can be
        // reported again without adding a second scroll listener or callback.
        if (WorkSimulationRecommendTeamData != null) {
            WorkSimulationRecommendTeamData.clear();
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is re-checked only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.exposure(1);
                }
            }
        });
        WorkSimulationRecommendTeamData = new LinkedList<>();
        // The callback skips events while the fragment is not visible, events without the 试卷id
        // entry, and ids already in the list; otherwise it records the id and sends the event with
        // the full data map.
        exposureCallBack = data -> {
            if (WorkSimulationRecommendTeamData == null) {
                return;
            }
            if (!getUserVisibleHint()) {
                return;
            }
            String topic = data.get("试卷id");
            if (topic == null || WorkSimulationRecommendTeamData.contains(topic)) {
                return;
            }
            WorkSimulationRecommendTeamData.add(topic);
            AgentConstant.onEvent("testpaper_recommend_show", data);
        };
        // Registered under channel 1, the same id used by the exposure calls and by release in
        // onDestroyView.
        ExposureManager.getInstance().putExposureCallBack(1, exposureCallBack);
    }

    @Override
    public void getSimulationHotFailed(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getSimulationRecommendSuccess(SimulationRecommendBean bean) {
        smartLayout.finishRefresh();
        // Status 2 is set on success, and the failure path below sets -1; the adapter then
        // receives the whole bean.
        loadingLayout.setStatus(2);
        adapter.setListData(bean);
    }

    @Override
    public void getSimulationRecommendFailed(String msg) {
        smartLayout.finishRefresh();
        loadingLayout.setStatus(-1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases channel 1 with the view.
        ExposureManager.getInstance().release(1);
    }
}
