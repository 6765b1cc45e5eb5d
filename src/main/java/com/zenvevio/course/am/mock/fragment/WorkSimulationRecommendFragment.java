/*
 * Shows a hot section and a recommended list of simulation papers with pull-to-refresh and no
 * paging. Each reload sends two presenter requests whose results fill separate parts of
 * SimulationRecommendAdapter. Only the recommend request ends the refresh and sets the loading or
 * error state. A failed hot request just shows a toast. As in the list fragment, the first load
 * waits until the fragment is visible and its views exist.
 */
package com.zenvevio.course.am.mock.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.mock.ui.adapter.SimulationRecommendAdapter;
import com.zenvevio.course.am.mock.bean.SimulationHotBean;
import com.zenvevio.course.am.mock.bean.SimulationRecommendBean;
import com.zenvevio.course.am.mock.presenter.SimulationRecommendPresenter;
import com.zenvevio.course.am.mock.ui.view.SimulationRecommendView;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.utils.ToastUtil;

import java.util.List;

/**
 * 课后练习模拟卷
 */
public class WorkSimulationRecommendFragment extends BaseMvpFragment<SimulationRecommendPresenter> implements SimulationRecommendView, LoadingLayout.onReloadListener {

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;

    /**
     * Lets the visibility hook start only one automatic load.
     */
    private boolean isFirstLoad = true;
    private SimulationRecommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simulation_list;
    }

    public static WorkSimulationRecommendFragment instance() {
        return new WorkSimulationRecommendFragment();
    }

    @Override
    protected SimulationRecommendPresenter createPresenter() {
        return new SimulationRecommendPresenter(mActivity, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the first-load check on resume for a fragment that became visible before its
        // views were bound.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null loadingLayout means the views are not bound yet; isFirstLoad then stays true so a
        // later call can load.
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
        loadingLayout.setStatus(0);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        adapter = new SimulationRecommendAdapter();
        recyclerView.setAdapter(adapter);
        // Paging is off, so all data comes from the refresh requests.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(refreshLayout -> onReload());
    }

    @Override
    public void onReload() {
        // The two requests are independent, so their results may arrive in either order and update
        // the adapter separately.
        presenter.getSimulationHot();
        presenter.getSimulationRecommend();
    }

    @Override
    public void getSimulationHotSuccess(List<SimulationHotBean> data) {
        adapter.setHotData(data);
    }

    @Override
    public void getSimulationHotFailed(String failedMsg) {
        // A hot failure leaves the loading state and refresh indicator to the recommend result.
        ToastUtil.showShortToast(failedMsg);
    }

    @Override
    public void getSimulationRecommendSuccess(SimulationRecommendBean data) {
        // The refresh indicator and the page state follow this request alone, regardless of the
        // hot result.
        smartLayout.finishRefresh();
        // 2: success
        loadingLayout.setStatus(2);
        adapter.setListData(data);
    }

    @Override
    public void getSimulationRecommendFailed(String failedMsg) {
        // On failure the previous adapter data is kept and the error state is shown; the loading
        // layout's reload calls onReload again.
        smartLayout.finishRefresh();
        // -1: error
        loadingLayout.setStatus(-1);
    }


}
