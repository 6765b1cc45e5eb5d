/*
 * Shows a list of records from DoSubjectPresenter with pull-to-refresh and a reload action. Views
 * are configured in onActivityCreated. Loading starts in onResume, which runs again each time the
 * fragment returns to the foreground and only when DbUtils returns a stored user. Refresh and
 * reload both issue the same unpaged request, and results come back through showContent or onFail.
 */
package com.zenvevio.course.am.afterwork;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.DoSubjectAdapter;
import com.zenvevio.course.am.afterwork.bean.DoSubjectBean;
import com.zenvevio.course.am.afterwork.presenter.DoSubjectPresenter;
import com.zenvevio.course.am.afterwork.presenter.DoSubjectPresenterImp;
import com.zenvevio.course.am.afterwork.view.DoSubjectView;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

import java.util.ArrayList;

/**
 * 做题记录
 */

public class DoSubjectFragment extends BaseButterKnifeFragment implements DoSubjectView,
        SwipeRefreshLayout.OnRefreshListener,LoadingLayout.onReloadListener {
    @Bind(R.id.load_layout)
    LoadingLayout loadingLayout;
    @Bind(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    /**
     * Kept with swipeToRefresh and adapter so that the presenter callbacks can update the list
     * after setup.
     */
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeToRefresh;
    private DoSubjectAdapter adapter;
    private DoSubjectPresenter doSubjectPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_do_subject;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        //noinspection ConstantConditions
        loadingLayout.setOnReloadListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color
                        .colorPrimary,R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.setRefreshListener(this);
        adapter = new DoSubjectAdapter(getContext(), new ArrayList<DoSubjectBean>());
        superrecyclerView.setAdapter(adapter);
        // Created last, so the fragment must reach onActivityCreated before onResume, onRefresh or
        // onReload call it.
        doSubjectPresenter = new DoSubjectPresenterImp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取已做科目
        UserTable user = DbUtils.getUser();
        // Without a stored user no request is sent, and the layout stays in its initial state.
        if (user != null) {
            doSubjectPresenter.getData(getContext());
        }
    }

    @Override
    public void showContent(ArrayList<DoSubjectBean> dataBean) {
        // The binder's unbind nulls this field, so a response arriving after that is dropped
        // instead of touching views that are gone.
        if (loadingLayout == null) {
            return;
        }
        swipeToRefresh.setRefreshing(false);
        // An empty result switches only the status to 1 and does not clear the adapter, so earlier
        // rows stay in it; any other result uses status 2 and replaces all rows.
        if (dataBean.isEmpty()) {
            loadingLayout.setStatus(1);
        } else {
            loadingLayout.setStatus(2);
            adapter.clearAddDatas(dataBean);
        }
    }

    @Override
    public void onFail(String message) {
        if (loadingLayout != null) {
            loadingLayout.setStatus(-1);
        }
        // Null-checked because a failure can arrive before onActivityCreated has fetched the swipe
        // view.
        if (swipeToRefresh != null && swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        doSubjectPresenter.getData(getContext());
    }

    @Override
    public void onReload() {
       // Reload from the error state is the same full request as a pull-to-refresh.
       this.onRefresh();
    }
}
