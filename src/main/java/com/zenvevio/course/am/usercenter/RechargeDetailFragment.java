/*
 * Shows a paged list of recharge records with pull-to-refresh and load-more. Every request goes
 * through the presenter with one shared params map holding pageSize and pageNo. Results come back
 * to showSuccess or showFail, which end the refresh or load-more animation and set the
 * LoadingLayout status. Page 1 replaces the adapter's data and later pages append to it. Load-more
 * is turned off once pageNo passes pageCount, and onResume reloads page 1 each time the fragment
 * resumes.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.usercenter.adapter.RechargeDetailAdapter;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;
import com.zenvevio.course.am.usercenter.presenter.RechargeDetailPresenterImp;
import com.zenvevio.course.am.usercenter.view.RechargeDetailView;

import java.util.ArrayList;
import java.util.HashMap;

public class RechargeDetailFragment extends BaseMvpFragment<RechargeDetailPresenterImp>
        implements RechargeDetailView, LoadingLayout.onReloadListener {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;

    private ProgressDialog dialog;
    /**
     * Handed to the adapter when it is created.
     */
    private ArrayList<RechargeDetailDataBean.ListBean> list = new ArrayList<>();
    /**
     * One-based; reset to 1 by onResume and refresh() and raised by load-more.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private int pageCount;
    private RechargeDetailDataBean.ListBean dataBean;
    /**
     * Created in onActivityCreated and reused for every request; pageNo is overwritten before each
     * new page fetch.
     */
    private HashMap<String, Object> params;
    private RechargeDetailAdapter adapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        LoadingConfig loadingConfig = new LoadingConfig.Builder().emptyViewId(R.layout.empty_recharge_detail).builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);
        params = new HashMap<>();
        params.put("pageSize", pageSize);
        // Starting status; afterwards 1 is used for an empty first page, 2 when rows are shown and
        // -1 on failure.
        loadLayout.setStatus(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_detail_layout;
    }

    @Override
    protected RechargeDetailPresenterImp createPresenter() {
        return new RechargeDetailPresenterImp(this);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_10, true));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more, which showSuccess may have turned off after the last page.
                smartRefreshLayout.setEnableLoadMore(true);
                refresh();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                params.put("pageNo", pageNo);
                presenter.rechargeDetail(params);
            }
        });
        adapter = new RechargeDetailAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityCreated, so params exists here.
        pageNo = 1;
        params.put("pageNo", pageNo);
        presenter.rechargeDetail(params);
    }

    private void refresh() {
        pageNo = 1;
        params.put("pageNo", pageNo);
        presenter.rechargeDetail(params);
    }

    @Override
    public void showSuccess(RechargeDetailDataBean rechargeDetailDataBean) {
        pageCount = rechargeDetailDataBean.getPageCount();
        ArrayList<RechargeDetailDataBean.ListBean> dataBeans = rechargeDetailDataBean.getList();
        hide();
        // Example: a first page with no rows shows the configured empty view and clears the
        // adapter, while a non-empty one replaces the rows.
        if (pageNo == 1) {
            if (ListUtils.isEmpty(dataBeans)) {
                loadLayout.setStatus(1);
                adapter.clearDatas();
            } else {
                loadLayout.setStatus(2);
                adapter.clearAddDatas(dataBeans);
            }
        } else {
            loadLayout.setStatus(2);
            adapter.addDatas(dataBeans);
        }
        // Example: with pageCount 3, fetching page 3 keeps load-more on, and only the next fetch
        // of page 4 turns it off.
        if (pageNo > pageCount) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showFail(String failReason) {
        // Any exception from ending the animation or setting the status is swallowed.
        try {
            hide();
            loadLayout.setStatus(-1);
        } catch (Exception e) {
        }

    }

    private void hide() {
        // pageNo decides which animation is ended, matching whether the request was a refresh or a
        // load-more.
        if (pageNo == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onReload() {
        // Repeats the last request with the current params, so the same pageNo is fetched again.
        presenter.rechargeDetail(params);
    }
}
