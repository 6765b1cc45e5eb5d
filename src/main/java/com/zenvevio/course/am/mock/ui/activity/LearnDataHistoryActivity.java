/*
 * Shows the user's reading history as a three-column grid that can be refreshed by pulling down
 * but has no load-more. onCreate sets up the toolbar, the loading layout, the refresh layout and
 * the adapter, then asks the presenter for data. The presenter answers through getDataSuccess or
 * getDataFail. Pull-to-refresh and the loading layout's reload both repeat the same request, and
 * each success replaces the whole adapter list rather than appending. Tapping a cell opens that
 * item's book detail URL in LearnDataWebActivity.
 */
package com.zenvevio.course.am.mock.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.CommonUtils;
import com.zenvevio.course.am.mock.bean.LearnDataBean;
import com.zenvevio.course.am.mock.presenter.LearnDataHistoryPresenter;
import com.zenvevio.course.am.mock.ui.adapter.LearnDataRItemAdapter;
import com.zenvevio.course.am.mock.ui.view.LearnDataHistoryView;

import java.util.List;

public class LearnDataHistoryActivity extends BaseMvpActivity<LearnDataHistoryPresenter> implements LearnDataHistoryView, LoadingLayout.onReloadListener {

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Created in onCreate with no data and filled only by getDataSuccess; the click handler reads
     * items back from it by position.
     */
    private LearnDataRItemAdapter itemAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learn_data_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar,"阅读历史");
        CommonUtils.setTitleCenter(toolbar);

        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        // The layout starts at status 0 before the first request; the callbacks later move it to
        // 1, 2 or -1.
        loadingLayout.setStatus(0);

        // Only one page is ever requested, so load-more is off and the callbacks only have to
        // finish the refresh indicator.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getLearnData();
            }
        });

        itemAdapter = new LearnDataRItemAdapter(this, null);
        rvItem.setLayoutManager(new GridLayoutManager(this, 3));
        rvItem.setAdapter(itemAdapter);
        itemAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void itemOnClickListener(BaseViewHolder viewHolder, BaseRecyclerAdapter adapter, int position, long itemId) {
                // The position indexes the adapter's current list, which getDataSuccess replaced
                // wholesale, so it matches the cell that was tapped.
                LearnDataBean.StudyInfoVOPageBean.ListBean itemBean = itemAdapter.getmDatas().get(position);
                LearnDataWebActivity.enter(LearnDataHistoryActivity.this, itemBean.getBookDetailUrl(), "");
            }
        });

        // Initial load; it runs after the adapter is attached, so the success callback always has
        // an adapter to fill.
        presenter.getLearnData();
    }

    @Override
    protected LearnDataHistoryPresenter createPresenter() {
        return new LearnDataHistoryPresenter(this);
    }

    @Override
    public void getDataSuccess(List<LearnDataBean.StudyInfoVOPageBean.ListBean> listData) {
        // An empty or null list gives status 1 instead of 2, but the adapter is still given the
        // result so cells from an earlier load are cleared.
        if (ListUtils.isEmpty(listData)) {
            loadingLayout.setStatus(1);
        } else {
            loadingLayout.setStatus(2);
        }
        itemAdapter.clearAddDatas(listData);
        smartLayout.finishRefresh();
    }

    @Override
    public void getDataFail(String msg) {
        // The refresh header is finished here and on success, so it stops spinning after a pull.
        smartLayout.finishRefresh();
        // Status -1, with this activity as the reload listener, lets the user retry through
        // onReload.
        loadingLayout.setStatus(-1);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onReload() {
        presenter.getLearnData();
    }
}
