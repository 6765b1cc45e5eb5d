/*
 * Shows the user's orders as a paged list that refreshes on pull and loads more at the bottom,
 * fetching each page through a presenter that reports back via orderSuccess or orderFail. One
 * request map holds pageNo and pageSize, and every trigger changes pageNo in it before calling
 * presenter.orderList: onCreate, pull-to-refresh, reload and load-more. A first-page result
 * replaces the adapter contents or switches the loading layout to its empty view, and later pages
 * are appended. The pageCount from the latest response limits load-more, and tapping a row opens
 * OrderInfoActivity with that row's bean.
 */
package com.zenvevio.course.am.pointsmall;

import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.course.am.pointsmall.holder.MyOrderAdapter;
import com.zenvevio.course.am.pointsmall.presenter.MyOrderPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.MyOrderPresenterImp;
import com.zenvevio.course.am.pointsmall.view.MyOrderView;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements LoadingLayout.onReloadListener, SwipeRefreshLayout.OnRefreshListener, OnMoreListener, MyOrderView {

    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The page the activity is requesting or has just received; orderSuccess and orderFail use it
     * to tell a first-page result from a later one.
     */
    private int pageNo = 1;
    /**
     * Set from each successful response; it stays 0 until the first success arrives, so a
     * load-more before then finds pageNo above it.
     */
    private int pageCount;//总页数
    private int pageSize = 10;
    /**
     * Request parameters shared by all requests, with keys "pageNo" and "pageSize"; callers write
     * pageNo into it before sending.
     */
    private HashMap<String, Object> map;
    private MyOrderPresenter presenter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeToRefresh;
    private MyOrderAdapter orderAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarBack(toolbar, "我的订单");

        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.order_empty)
                .builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);

        layoutManager = new LinearLayoutManager(this);
        superrecyclerView.setLayoutManager(layoutManager);
        //自定义下拉刷新颜色
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent,
                R.color.textColorLight);
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_10_f4f5f7, true));
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);

        orderAdapter = new MyOrderAdapter(this, new ArrayList<>());
        superrecyclerView.setAdapter(orderAdapter);

        orderAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType) {
                // The base adapter stores its items untyped, so the row's bean is read back by
                // position and cast.
                ProductOrderBean.DataBean data = (ProductOrderBean.DataBean) adapter.getmDatas().get(position);
                OrderInfoActivity.enter(MyOrderActivity.this,data);
            }
        });

        // The button inside the empty view closes this screen.
        loadLayout.getEmptyView().findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        presenter = new MyOrderPresenterImp(this);
        map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Shows the loading state before the first request. The other statuses used here are empty,
        // success for content and error for failure.
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        presenter.orderList(this, map);
    }

    @Override
    public void onReload() {
        // Resends the map unchanged, so it retries whatever page the last request asked for.
        presenter.orderList(this, map);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 sends the response through the replace branch of orderSuccess
        // instead of appending.
        pageNo = 1;
        map.put("pageNo", pageNo);
        presenter.orderList(this, map);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Increments before the check; with pageCount 3 and pageNo 3, pageNo becomes 4, the
        // snackbar shows and no request is sent.
        pageNo++;
        if (pageNo > pageCount) {
            noMoreData();
            superrecyclerView.hideMoreProgress();
            return;
        }
        map.put("pageNo", pageNo);
        presenter.orderList(this, map);
    }

    @Override
    public void orderSuccess(ProductOrderBean bean) {
        // Refreshed on every success, so the load-more limit follows the latest server count.
        pageCount = bean.getPageCount();
        if (pageNo == 1) {
            // An empty first page shows the empty view and returns before the adapter is touched.
            if (bean.getData().isEmpty()) {
                loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
                return;
            }
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            orderAdapter.clearAddDatas(bean.getData());
        } else {
            orderAdapter.addDatas(bean.getData());
        }
        // Both the refresh and load-more indicators are cleared, because either gesture may have
        // started this request.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        if (superrecyclerView.isLoadingMore())
            superrecyclerView.hideMoreProgress();
    }

    @Override
    public void orderFail(String message) {
        // The response can arrive after the screen has closed, so nothing is updated once the
        // activity is destroyed.
        if (this == null || isDestroyed()) return;
        // A failed first page shows the error view; a failed later page rolls pageNo back, so
        // pageNo 3 failing becomes 2 and the next load-more asks for 3 again.
        if (pageNo == 1)
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        else
            pageNo--;
        ToastDialog.showToast(this, message);
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        if (superrecyclerView.isLoadingMore())
            superrecyclerView.hideMoreProgress();
    }

    /**
     * Tells the user the last page is reached, with a snackbar action that smooth-scrolls the list
     * back to position 0.
     */
    private void noMoreData() {
        final Snackbar snackbar = Snackbar.make(superrecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT).setAction(
                "返回第一条数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutManager.smoothScrollToPosition(superrecyclerView.getRecyclerView(), null, 0);
                    }
                });
        snackbar.show();
    }
}
