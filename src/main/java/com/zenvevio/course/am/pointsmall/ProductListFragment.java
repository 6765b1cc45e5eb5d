/*
 * Shows one group of points-mall items as a paged list with pull-to-refresh and load-more. The
 * group id comes from the fragment arguments and is sent as giftGroup, together with pageSize and
 * pageNo, in one parameter map that every request reuses. productListSuccess records the page
 * count, replaces the rows for page 1 and appends rows for later pages, while productListFail
 * steps pageNo back. Tapping a row opens ProductDetailActivity with the item's id and name.
 */
package com.zenvevio.course.am.pointsmall;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.course.am.pointsmall.holder.ProjectListHolder;
import com.zenvevio.course.am.pointsmall.presenter.ProductListPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.ProductListPresenterImp;
import com.zenvevio.course.am.pointsmall.view.ProductListView;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.customview.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListFragment extends BaseButterKnifeFragment implements ProductListView
        , SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;

    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeToRefresh;
    private EfficientRecyclerAdapter projectListAdapter;
    private ArrayList<ProductBean.CommodityInfosBean.ListBean> dataList = new ArrayList<>();

    private ProductListPresenter presenter;
    private HashMap<String, Object> map;

    /**
     * pageNo is the page last requested, starting at 1. allPage is the total page count from the
     * latest response and stays 0 until a response arrives.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private int allPage;
    private int groupId = 1;

    /**
     * Use this factory instead of the constructor so that groupId travels in the argument bundle
     * and survives recreation.
     */
    public static ProductListFragment getInstance(int groupId) {
        ProductListFragment sf = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("groupId", groupId);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_list_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, groupId keeps its default of 1.
            groupId = bundle.getInt("groupId");
        }

        initRecycler();
        presenter = new ProductListPresenterImp(this);
        // The map is kept and changed in place by onRefresh and onMoreAsked, which only ever
        // update pageNo.
        map = new HashMap<>();
        map.put("giftGroup", groupId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        presenter.productList(getContext(), map);
    }

    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_ee_1, false));
        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        // The adapter is built around the initial empty list. Later pages reach it through clear
        // and addAll, not through reassigning dataList.
        projectListAdapter = new EfficientRecyclerAdapter<ProductBean.CommodityInfosBean.ListBean>(R.layout.points_mall_item, ProjectListHolder.class, dataList);
        projectListAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<ProductBean.CommodityInfosBean.ListBean>() {
            @Override
            public void onItemClick(EfficientAdapter<ProductBean.CommodityInfosBean.ListBean> adapter, View view, ProductBean.CommodityInfosBean.ListBean bean, int position) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    // Both values are turned into strings and read back by ProductDetailActivity
                    // under the same extra names.
                    intent.putExtra("proId", "" + bean.getCommodityId());
                    intent.putExtra("producttitle", "" + bean.getCommodityName());
                    startActivity(intent);
                }
            }
        });
        mSuperRecyclerView.setAdapter(projectListAdapter);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes productListSuccess clear the old rows before adding the new first
        // page.
        pageNo = 1;
        mSuperRecyclerView.setLoadingMore(false);
        map.put("pageNo", pageNo);
        presenter.productList(getContext(), map);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // pageNo is raised before the bound check. For example, with allPage 3 a request at pageNo
        // 3 moves it to 4, sends nothing, and leaves it at 4 until a refresh resets it.
        pageNo++;
        if (pageNo <= allPage) {
            map.put("pageNo", pageNo);
            presenter.productList(getContext(), map);
        } else {
            hideMoreAsk();
            // The no-more-data snackbar appears only once the last visible position is past 5, so
            // a short list just stops loading.
            if (maxLastVisiblePosition > 5) {
                hasNoData();
            }
        }
    }

    private void hideMoreAsk() {
        // The loading footer is hidden after 500 ms rather than at once, and only if the view
        // still exists and load-more is still showing.
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSuperRecyclerView != null && mSuperRecyclerView.isLoadingMore()) {
                    mSuperRecyclerView.hideMoreProgress();
                }
            }
        }, 500);
    }

    private void hasNoData() {
        final Snackbar snackbar = Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT);
        snackbar.setAction("返回顶部", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snackbar action scrolls smoothly back to the first row.
                mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
            }
        });
        snackbar.show();
    }

    @Override
    public void productListSuccess(ProductBean bean) {
        // The page count is taken from every response, so the bound in onMoreAsked uses the latest
        // total.
        allPage = bean.getCommodityInfos().getPageCount();
        dataList = bean.getCommodityInfos().getList();
        if (projectListAdapter != null) {
            if (pageNo == 1) {
                projectListAdapter.clear();
            }
            projectListAdapter.addAll(dataList);
            projectListAdapter.notifyDataSetChanged();
        }
        // Both spinners are checked because a response may answer either a refresh or a load-more.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (mSuperRecyclerView.isLoadingMore()) {
            mSuperRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void productListFail(String message) {
        // Nothing happens once the activity is gone, since the toast needs it.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            // Rolls back a failed load-more. For example, a failed page 2 returns pageNo to 1, so
            // the next load-more asks for page 2 again; page 1 is never lowered.
            if (pageNo > 1) pageNo--;
            if (swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            }
            if (mSuperRecyclerView.isLoadingMore()) {
                mSuperRecyclerView.hideMoreProgress();
            }
            ToastDialog.showToast(getActivity(), message);
        }
    }
}
