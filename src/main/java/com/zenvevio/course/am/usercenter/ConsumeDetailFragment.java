/*
 * Shows the consumption history as a paged list with pull-to-refresh and load-more. Requests go
 * through the presenter with one shared params map whose pageNo tracks the page being loaded.
 * showContent and showFail receive the results and use pageNo to decide whether to replace or
 * append rows, which spinner to stop and which state the loading layout shows.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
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
import com.zenvevio.course.am.usercenter.adapter.ConsumeDetailAdapter;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;
import com.zenvevio.course.am.usercenter.presenter.ConsumeDetailPresenterImp;
import com.zenvevio.course.am.usercenter.view.ConsumeDetailView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消费明细
 */

public class ConsumeDetailFragment extends BaseMvpFragment<ConsumeDetailPresenterImp> implements LoadingLayout.onReloadListener, ConsumeDetailView {
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 1-based; page 1 means a full replace, and higher pages append.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * One map reused by every request, so the pageNo written into it by refresh or load-more is
     * also what onReload sends.
     */
    private HashMap<String, Object> params;
    /**
     * Total pages from the last response, compared with pageNo to stop load-more.
     */
    private int pageCount;
    private ConsumeDetailAdapter adapter;
    private LinearLayoutManager mLayoutManager;



    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_consume_detail)
                .builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);

        // The adapter must exist before the first request can return into showContent.
        initRecyclerView();

        params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        presenter.consumeDetail(params);
        // 0: loading
        loadLayout.setStatus(0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.consume_details;
    }

    @Override
    protected ConsumeDetailPresenterImp createPresenter() {
        // Passes this fragment as the ConsumeDetailView, whose showContent and showFail receive
        // the results.
        return new ConsumeDetailPresenterImp(getContext(), this);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_10, true));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances pageNo before the request. A failed load-more steps it back, so a retry
                // asks for the same page.
                pageNo++;
                params.put("pageNo",pageNo);
                presenter.consumeDetail(params);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                params.put("pageNo",pageNo);
                presenter.consumeDetail(params);
                // Load-more may have been turned off after the last page; refresh starts over, so
                // it is turned back on.
                smartRefreshLayout.setEnableLoadMore(true);

            }
        });

       adapter = new ConsumeDetailAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showContent(ConsumeDetailDataBean bean) {
        pageCount = bean.getPageCount();
        ArrayList<ConsumeDetailDataBean.ListBean> list = bean.getList();

        // Runs while pageNo still names the returned page, so the matching refresh or load-more
        // spinner is stopped.
        hide();
        if (pageNo == 1) {
            if (ListUtils.isEmpty(list)) {
                // 1: empty
                loadLayout.setStatus(1);
                adapter.clearDatas();
            } else {
                // 2: content
                loadLayout.setStatus(2);
                adapter.clearAddDatas(list);
            }
        } else {
            adapter.addDatas(list);
        }

        // With pageCount 3, loading page 3 gives 3 >= 3 and disables load-more; a pageCount of 0
        // disables it on page 1.
        if (pageNo >= pageCount) {
            smartRefreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void showFail(String msg) {
        // A failure on page 1 switches the whole layout to its error state.
        try {
            // hide runs before pageNo is stepped back, so it stops the load-more spinner rather
            // than the refresh one.
            hide();
            if (pageNo == 1) {
                // -1: error
                loadLayout.setStatus(-1);
            } else {
                pageNo--;
            }
        }catch (Exception e){
        }

    }

    private void hide() {
        if (pageNo == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onReload() {
        // Resends params unchanged; after a page-1 failure pageNo stays 1, so this requests page 1
        // again.
        presenter.consumeDetail(params);
    }
}
